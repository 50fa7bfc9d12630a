/*
 * Plain JUnit checks of the Calculations formulas, using eps as the tolerance for computed values.
 * Guarded cases use a delta of 0.0, so a zero divisor must give exactly 0.0. The machine cost
 * tests also pin the clamping of hours, days and percentages, using values just past each limit.
 */
package com.sylatro.cuttingtoolstest.domain

import org.junit.Assert.assertEquals
import org.junit.Test

class CalculationsTest {
    private val calc = Calculations()
    private val eps = 1e-6

    @Test
    fun speedAndRpmAreInverseAndGuardZeroDiameter() {
        // 1000·250/(π·50) ≈ 1591.549431. Feeding that rpm back into speed with the same first
        // argument must return 250.
        assertEquals(1591.549431, calc.rpm(50.0, 250.0), eps)
        assertEquals(250.0, calc.speed(50.0, calc.rpm(50.0, 250.0)), eps)
        assertEquals(0.0, calc.rpm(0.0, 250.0), 0.0)
    }

    @Test
    fun feedsPerMinuteRevolutionAndToothGuardZeroDivisors() {
        // 1500·0.2 = 300, and feedRev divides it back to 0.2. A zero first argument gives exactly
        // 0 instead of dividing by zero.
        assertEquals(300.0, calc.feedMinTurning(1500.0, 0.2), eps)
        assertEquals(0.2, calc.feedRev(1500.0, 300.0), eps)
        assertEquals(0.0, calc.feedRev(0.0, 300.0), 0.0)
        // 4·1500·0.1 = 600, and feedTooth must recover 0.1 from it.
        assertEquals(600.0, calc.feedMinMilling(4.0, 1500.0, 0.1), eps)
        assertEquals(0.1, calc.feedTooth(4.0, 1500.0, 600.0), eps)
        assertEquals(0.0, calc.feedTooth(0.0, 1500.0, 600.0), 0.0)
        assertEquals(750.0, calc.feedMinThreading(500.0, 1.5), eps)
        // A TPI value becomes a pitch of 25.4/16 = 1.5875, which times 500 gives 793.75. A TPI of
        // 0 gives 0.
        assertEquals(25.4 * 500.0 / 16.0, calc.feedMinThreadingTpi(500.0, 16.0), eps)
        assertEquals(0.0, calc.feedMinThreadingTpi(500.0, 0.0), 0.0)
    }

    @Test
    fun toolLifeTimeAndRemovalRate() {
        // 30·2 = 60 minutes, and toolLifePcs divides that back to 30 pieces.
        assertEquals(60.0, calc.toolLifeMin(30.0, 2.0), eps)
        assertEquals(30.0, calc.toolLifePcs(60.0, 2.0), eps)
        assertEquals(0.0, calc.toolLifePcs(60.0, 0.0), 0.0)
        assertEquals(2.0, calc.machiningTime(60.0, 30.0), eps)
        assertEquals(0.0, calc.machiningTime(60.0, 0.0), 0.0)
        assertEquals(100.0, calc.mrrTurning(2.0, 0.2, 250.0), eps)
        assertEquals(36.0, calc.mrrMilling(3.0, 20.0, 600.0), eps)
        // With these inputs, (20 − 100/20)·100·0.2/4 = 75. A zero first argument gives 0.
        assertEquals((20.0 - 100.0 / 20.0) * 100.0 * 0.2 / 4, calc.mrrHolemaking(20.0, 10.0, 100.0, 0.2), eps)
        assertEquals(0.0, calc.mrrHolemaking(0.0, 10.0, 100.0, 0.2), 0.0)
    }

    @Test
    fun toolAndMachiningCosts() {
        assertEquals(4 * 90.0 / 3 / (1 + 2 * 0.8), calc.toolCostSolid(90.0, 2.0), eps)
        // insert only, holder only, both, neither
        assertEquals(4 * 12.0 * 2 / 3 / 4.0, calc.toolCostIndexable(300.0, 0.0, 12.0, 4.0, 2.0), eps)
        // Holder only, with insert edges 0: 300/100 = 3.
        assertEquals(300.0 / 100.0, calc.toolCostIndexable(300.0, 100.0, 12.0, 0.0, 2.0), eps)
        // Both parts together: the insert part 4·12·1.5/3/4 = 6 plus the holder part 3 gives 9.
        assertEquals(6.0 + 3.0, calc.toolCostIndexable(300.0, 100.0, 12.0, 4.0, 1.5), eps)
        assertEquals(0.0, calc.toolCostIndexable(300.0, 0.0, 12.0, 0.0, 2.0), 0.0)
        assertEquals(2.0, calc.toolCostPcs(60.0, 30.0), eps)
        assertEquals(0.0, calc.toolCostPcs(60.0, 0.0), 0.0)
        // 60·3·2/60/30 = 0.2, and a zero third argument gives 0.
        assertEquals(60.0 * 3.0 * 2.0 / 60 / 30.0, calc.toolChangeCost(60.0, 3.0, 30.0, 2.0), eps)
        assertEquals(0.0, calc.toolChangeCost(60.0, 3.0, 0.0, 2.0), 0.0)
        assertEquals(3.0, calc.machiningCost(90.0, 2.0), eps)
        // The total is the plain sum 2 + 1.5 + 3.
        assertEquals(6.5, calc.totalCost(2.0, 1.5, 3.0), eps)
    }

    @Test
    fun machineCostClampsHoursDaysAndPercentages() {
        // 250 days · 8 h · 2 shifts · 80% = 3200 h.
        assertEquals(250 * 16.0 * 0.8, calc.machineWorkingHours(8.0, 250.0, 2.0, 80.0), eps)
        // 30 h, 400 days, 3 shifts and 150% are all past their limits, so the result is capped at
        // 365·24 = 8760 h.
        assertEquals(365 * 24.0, calc.machineWorkingHours(30.0, 400.0, 3.0, 150.0), eps)
        assertEquals(0.0, calc.machineWorkingHours(-1.0, 250.0, 1.0, 80.0), 0.0)
        assertEquals(10000.0, calc.machineAmortization(100000.0, 10.0), eps)
        assertEquals(0.0, calc.machineAmortization(100000.0, 0.0), 0.0)
        assertEquals(0.0, calc.machineCredit(100000.0, 0.0, 10.0), 0.0)
        // Interest above 100% gives the same credit as exactly 100%.
        assertEquals(calc.machineCredit(100000.0, 5.0, 100.0), calc.machineCredit(100000.0, 5.0, 250.0), eps)
        val monthly = 1.0 + 0.1 / 12.0
        // The expected value uses a monthly rate of 10%/12 over 5·12 = 60 months.
        assertEquals(100000.0 * 0.1 * (1 + 1 / (Math.pow(monthly, 60.0) - 1)), calc.machineCredit(100000.0, 5.0, 10.0), eps)
        assertEquals(20.0 * 15.0 * 12.0, calc.machineRent(20.0, 15.0), eps)
        assertEquals(10.0 * 0.2 * 3200.0, calc.machinePower(10.0, 0.2, 3200.0), eps)
        assertEquals(3000.0 * 12.0, calc.machineSalary(3000.0, 0.0), eps)
        assertEquals(3000.0 * 12.0 * 2.0, calc.machineSalary(3000.0, 2.0), eps)
        assertEquals(36000.0, calc.machineSocial(36000.0, 100.0), eps)
        // Social charges are capped at 100%, so 120% gives the salary amount itself.
        assertEquals(36000.0, calc.machineSocial(36000.0, 120.0), eps)
        assertEquals(5000.0, calc.machineService(100000.0, 36000.0, 5.0), eps)
        // With a price of 0 the service cost falls back to the salary: 36000·5% = 1800. With a
        // price it uses 100000·5% = 5000.
        assertEquals(1800.0, calc.machineService(0.0, 36000.0, 5.0), eps)
        // 130% is capped at 100% of the price.
        assertEquals(100000.0, calc.machineService(100000.0, 36000.0, 130.0), eps)
        // (1+2+3+4+5+6+7+4)/4 = 32/4 = 8, and 0 hours gives exactly 0.
        assertEquals(8.0, calc.machineCost(1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 7.0, 4.0, 4.0), eps)
        assertEquals(0.0, calc.machineCost(1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 7.0, 4.0, 0.0), 0.0)
    }
}

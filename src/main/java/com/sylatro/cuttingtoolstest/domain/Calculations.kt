/*
 * Stateless arithmetic helpers for machining figures: cutting speed and rpm, feeds, material
 * removal rates, tool life, tool and machining cost per piece, and machine cost items. Most
 * divisions return 0.0 when the divisor is 0.0 instead of Infinity or NaN, and the percentage
 * inputs are capped at 100 but not floored at 0.
 */
package com.sylatro.cuttingtoolstest.domain

import kotlin.math.PI
import kotlin.math.pow

class Calculations {


    /**
     * Returns twelve times the monthly annuity payment: ir/100 multiplies the principal while
     * ir/100/12 is compounded over 12·cp months. Example: mp 12000, ir 12 and cp 1 give 1.01^12 −
     * 1 ≈ 0.126825, then 1 + 1/0.126825 ≈ 8.8849, and 12000 × 0.12 × 8.8849 ≈ 12794.3, which is
     * 1066.19 per month.
     */
    fun machineCredit(mp: Double, cp: Double, ir: Double): Double {     // machinePrice = (parameter)
        // creditPeriod = (parameter) in years
        // interestRate = (parameter) in %
        val interestRateInt = if (ir <= 100) ir else 100.0
        return if (cp != 0.0 && ir != 0.0) {
            mp * interestRateInt / 100.0 * (1.0 + 1.0 /
                    (((1.0 + interestRateInt / 100.0 / 12.0).pow(12.0 * cp)) - 1.0))
        } else {
            0.0
        }
    }

    fun feedMinMilling(z: Double, n: Double, fz: Double): Double {
        // teeth = (parameter)
        return n * z * fz
    }

    fun feedMinThreading(n: Double, p: Double): Double {
        return n * p
    }

    /**
     * 25.4 / tpi turns threads per inch into a pitch in millimetres; 1000 rpm at 20 TPI gives
     * 1270.
     */
    fun feedMinThreadingTpi(n: Double, tpi: Double): Double {
        return if (tpi == 0.0) {0.0} else {25.4 * n / tpi}
    }

    fun feedMinTurning(n: Double, fo: Double): Double {
        return n * fo
    }

    fun feedRev(n: Double, fm: Double): Double {
        return if (n == 0.0) 0.0 else fm / n
    }

    fun feedTooth(z: Double, n: Double, fm: Double): Double {
        return if (z == 0.0 || n == 0.0) {
            0.0
        } else {
            fm / z / n
        }
    }

    fun machineAmortization(mp: Double, ap: Double): Double {
        return if (ap == 0.0) {0.0} else {mp / ap }
    }

    /**
     * Divides the sum of the eight amounts by wf; with yearly amounts and yearly working hours the
     * result is a cost per hour, and a wf of 0 yields 0.0.
     */
    fun machineCost(aa: Double, ac: Double, ar: Double, ap: Double, asa: Double,
                    aso: Double, aad: Double, ase: Double, wf: Double): Double {
            return if (wf == 0.0) {0.0} else {(aa + ac + ar + ap + asa + aso + aad + ase) / wf}
    }

    fun machinePower(pw: Double, cpw: Double, wf: Double): Double {
        return pw * cpw * wf
    }

    fun machineRent(s: Double, sp: Double): Double {
        return s * sp * 12.0
    }

    fun machineSalary(sa: Double, ns: Double): Double {
        // salary = (parameter) per month
        // ns of 0 counts as one
        if (ns == 0.0) {
            return sa * 12.0
        } else {
            return sa * 12.0 * ns
        }
    }

    fun machineService(mp: Double, asa: Double, se: Double): Double {
        // serviceExpenses = (parameter) in %
        val serviceExpensesInt = if (se <= 100) se else 100.0
        return if (mp == 0.0) {asa * serviceExpensesInt / 100}
               else {mp * serviceExpensesInt / 100}
    }

    fun machineSocial(asa: Double, so: Double): Double {
        // socialExpenses = (parameter) in %
        val socialExpensesInt = if (so <= 100) so else 100.0
        return asa * socialExpensesInt / 100
    }

    /**
     * Clamps the shift hours to 0–24 and the days to 0–365, multiplies by the shift count, caps
     * that product at 24 hours per day, and caps ur only from above. Example: 8 h, 250 days, 2
     * shifts, 85 % gives 16 × 250 × 0.85 = 3400; three 10 h shifts would be cut to 24 h.
     */
    fun machineWorkingHours(nh: Double, nd: Double, ns: Double, ur: Double): Double {
        // shiftHours = (parameter) in hours, limited to a day
        // workingDays = (parameter) in days, limited to a year
        // ur = (parameter) in %
        val shiftHoursInt = when {
            nh < 0.0 -> 0.0
            nh > 24.0 -> 24.0
            else -> nh
        }
        val workingDaysInt = when {
            nd < 0.0 -> 0.0
            nd > 365.0 -> 365.0
            else -> nd
        }
        val shiftDuration = shiftHoursInt * ns     // hours per day
        val workingDuration = if (shiftDuration > 24.0) {
            24.0 } else {shiftDuration}
        val urInt = if (ur <= 100.0) {ur} else {100.0}
        return workingDaysInt * workingDuration * urInt / 100.0
    }

    fun machiningCost(h: Double, to: Double): Double {      // hourlyCost = (parameter)
        // time of one operation in minutes
        return to * h / 60.0
    }

    fun machiningTime(tm: Double, tp: Double): Double {
        return if (tp == 0.0) {0.0} else {tm / tp}
    }

    fun mrrHolemaking(d: Double, di: Double, v: Double, fo: Double): Double {
        // Equals the ring area π(d² − di²)/4 times fo times rpm(d, v), divided by 1000: the π
        // cancels and (d² − di²)/d becomes d − di²/d. A di of 0 reduces it to d·v·fo/4.
        return if (d == 0.0) {0.0} else {(d - (di * di / d)) * v * fo / 4}
    }

    fun mrrMilling(ap: Double, ae: Double, fm: Double): Double {
        return ap * ae * fm / 1000
    }

    fun mrrTurning(ap: Double, fo: Double, v: Double): Double {
        return ap * fo * v
    }

    fun rpm(d: Double, v: Double): Double {
        // Inverse of speed: d 20 and v 62.83 give about 1000; a d of 0 returns 0.0 rather than
        // dividing.
        return if (d == 0.0) {0.0} else {1000 * v / PI / d}
    }

    fun speed(d: Double, n: Double): Double {
        return PI * d * n / 1000
    }

    fun toolChangeCost(h: Double, tc: Double, tp: Double, z: Double): Double {
        // Prices tc minutes at the hourly rate h, times z, spread over tp pieces; h 60, tc 2, z 1,
        // tp 100 gives 0.02.
        return if (tp == 0.0) {0.0} else {h * tc * z / 60 / tp}
    }

    fun toolCostIndexable(ch: Double, hd: Double, ci: Double, ne: Double, z: Double): Double {
        // Each term is used only when its divisor is non-zero, and both divisors at zero give 0.0.
        // Example: ci 12, z 2, ne 4 gives 4·12·2/3/4 = 8; adding ch 300 over hd 100 makes 11.
        return if (hd != 0.0 || ne != 0.0) {      // z = amount of teeth in cutting tool
                if (hd == 0.0) {
                (4 * ci * z) / 3 / ne } else if (ne == 0.0) {ch / hd}
                else {(4 * ci * z) / 3 / ne + ch / hd}
                } else {0.0}
    }

    fun toolCostPcs(ct: Double, tp: Double): Double {
        return if (tp == 0.0) {0.0} else {ct / tp}
    }

    /**
     * No zero guard here: nr 0 gives 4·cs/3, and cs 150 with nr 5 gives 200 / 5 = 40.
     */
    fun toolCostSolid(cs: Double, nr: Double): Double { // costSolid
        // numberRegrinding
        return 4 * cs / 3 / (1 + nr * 0.8)
    }

    fun toolLifeMin(tp: Double, to: Double): Double {   // tools in pcs
        // time of one operation
        return tp * to
    }

    fun toolLifePcs(tm: Double, to: Double): Double {   // time of one operation
        return if (to == 0.0) {0.0} else {tm / to}
    }

    fun totalCost(ctp: Double, cch: Double, cm: Double): Double {
        // costToolPc
        // costChangeTool
        // costMachining
        return ctp + cch + cm
    }

}

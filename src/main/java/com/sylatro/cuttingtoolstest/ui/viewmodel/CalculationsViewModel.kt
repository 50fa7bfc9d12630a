/*
 * Turns machining and cost inputs into display strings by passing the arithmetic to Calculations
 * and rounding the result, either to a whole number with roundToInt or to fixed decimals with
 * String.format in the default locale. The check functions report whether a set of entered values
 * already agree with each other, comparing them after the same kind of rounding used for display.
 * The ViewModel also holds a machine hourly cost string and a LiveData flag. setMachineCost raises
 * the flag and resetMachineCost lowers it, so observers can tell when a new cost has arrived.
 */
package com.sylatro.cuttingtoolstest.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sylatro.cuttingtoolstest.domain.Calculations
import kotlin.math.roundToInt

internal class CalculationsViewModel: ViewModel() {
    private val calc = Calculations()
    /**
     * Stays set after resetMachineCost; only the flag is lowered.
     */
    var machineCostPerHour: String? = null
    /**
     * Starts false; the setters assign value directly, so they must be called on the main thread.
     */
    val machineCostIsUpdated = MutableLiveData(false)


    fun setMachineCost(value: String) {
        machineCostPerHour = value
        machineCostIsUpdated.value = true
    }

    fun resetMachineCost() {
        machineCostIsUpdated.value = false
    }

    /**
     * Accepts a comma or a dot as the decimal mark and rounds to the given digits; "3,456" with 2
     * gives "3.46" in a locale that uses a dot, and unparsable input gives "".
     */
    fun numberFilter(inputNumber: String, digits: Int): String {
        return try {
            String.format(
                "%." + digits + "f", inputNumber.replace(',', '.').toDouble()
            )
        } catch (e: Exception) { "" }
    }

    /**
     * roundToInt rounds halves up, so 149.5 is shown as 150 and 149.4 as 149.
     */
    fun calculateSpeed(d: Double, n: Double): String {
        return calc.speed(d, n).roundToInt().toString()
    }

    fun calculateRpm(d: Double, v: Double): String {
        return calc.rpm(d, v).roundToInt().toString()
    }

    /**
     * True when either direction agrees after rounding both sides to integers; a computed speed of
     * 150.4 and an entered 150.2 both become 150 and match.
     */
    fun checkSpeedRpm(d: Double, v: Double, n: Double): Boolean {
        return calc.speed(d, n).roundToInt() == v.roundToInt()
                || calc.rpm(d, v).roundToInt() == n.roundToInt()
    }

    fun calculateFeedMin(n: Double, fo: Double): String {
        return calc.feedMinTurning(n, fo).roundToInt().toString()
    }

    fun calculateFeedMinMilling(z: Double, n: Double, fz: Double): String {
        return calc.feedMinMilling(z, n, fz).roundToInt().toString()
    }

    fun calculateFeedMinThreadingPitch(n: Double, p: Double): String {
        return calc.feedMinThreading(n, p).roundToInt().toString()
    }

    fun calculateFeedMinThreadingTpi(n: Double, tpi: Double): String {
        return calc.feedMinThreadingTpi(n, tpi).roundToInt().toString()
    }

    fun calculateFeedTooth(z: Double, n: Double, fm: Double): String {
        return String.format("%.2f", calc.feedTooth(z, n, fm))
    }

    fun calculateFeedRev(n: Double, fm: Double): String {
        return String.format("%.2f", calc.feedRev(n, fm))
    }

    /**
     * Compares the minute feed as integers or the revolution feed as two-decimal strings, the same
     * precision that calculateFeedMin and calculateFeedRev show; comparing strings avoids exact
     * floating-point equality.
     */
    fun checkFeedRpm(n: Double, fo: Double, fm: Double): Boolean {
        return (calc.feedMinTurning(n, fo).roundToInt() ==  fm.roundToInt()
                || String.format("%.2f", calc.feedRev(n, fm)) == String.format("%.2f", fo))
    }

    /**
     * The same two-way check for milling: feedMinMilling as integers, or feedTooth against fz at
     * two decimals.
     */
    fun checkFeedRpmMilling(z: Double, n: Double, fz: Double, fm: Double): Boolean {
        return (calc.feedMinMilling(z, n, fz).roundToInt() ==  fm.roundToInt()
                || String.format("%.2f", calc.feedTooth(z, n, fm)) == String.format("%.2f", fz))
    }

    /**
     * Threading checks only one direction, the integer feed per minute; the TPI variant below
     * works the same way.
     */
    fun checkFeedRpmThreadingPitch(n: Double, p: Double, fm: Double): Boolean {
        return calc.feedMinThreading(n, p).roundToInt() == fm.roundToInt()
    }

    fun checkFeedRpmThreadingTpi(n: Double, tpi: Double, fm: Double): Boolean {
        return calc.feedMinThreadingTpi(n, tpi).roundToInt() == fm.roundToInt()
    }

    /**
     * Tool life values are shown with one decimal, and checkToolLife compares at that precision.
     */
    fun calculateToolLifeMin(tp: Double, to: Double): String {
        return String.format("%.1f", calc.toolLifeMin(tp, to))
    }

    fun calculateToolLifePcs(tm: Double, to: Double): String {
        return String.format("%.1f", calc.toolLifePcs(tm, to))
    }

    fun calculateMachiningTime(tm: Double, tp: Double): String {
        return String.format("%.2f", calc.machiningTime(tm, tp))
    }

    /**
     * Matches when any one of the three values, recomputed from the other two, agrees with the
     * entered value at one decimal.
     */
    fun checkToolLife(tm: Double, tp: Double, to: Double): Boolean {
        return (String.format("%.1f", calc.toolLifeMin(tp, to)) == String.format("%.1f", tm)
                || String.format("%.1f", calc.toolLifePcs(tm, to)) == String.format("%.1f", tp)
                || String.format("%.1f", calc.machiningTime(tm, tp)) == String.format("%.1f", to))
    }

    fun calculateMrrTurning(ap: Double, fo: Double, v: Double): String {
        return String.format("%.1f", calc.mrrTurning(ap, fo, v))
    }

    fun calculateMrrMilling(ap: Double, ae: Double, fm: Double): String {
        return String.format("%.1f", calc.mrrMilling(ap, ae, fm))
    }

    fun calculateMrrHolemaking(d: Double, di: Double, v: Double, fo: Double): String {
        return String.format("%.1f", calc.mrrHolemaking(d, di, v, fo))
    }

    fun calculateToolCostIndexable(ch: Double, hd: Double, ci: Double, ne: Double, z: Double): String {
        return String.format("%.2f", calc.toolCostIndexable(ch, hd, ci, ne, z))
    }

    fun calculateToolCostSolid(cs: Double, nr: Double): String {
        return String.format("%.2f", calc.toolCostSolid(cs, nr))
    }

    fun calculateToolCostPcs(ct: Double, tp: Double): String {
        return String.format("%.2f", calc.toolCostPcs(ct, tp))
    }

    fun calculateToolChangeCost(h: Double, tc: Double, tp: Double, z: Double): String {
        return String.format("%.2f", calc.toolChangeCost(h, tc, tp, z))
    }

    fun calculateMachiningCost(h: Double, to: Double): String {
        return String.format("%.2f", calc.machiningCost(h, to))
    }

    fun calculateTotalCost(ctp: Double, cch: Double, cm: Double): String {
        return String.format("%.2f", calc.totalCost(ctp, cch, cm))
    }

    /**
     * Working hours are shown as a whole number, while the other machine cost figures keep two
     * decimals.
     */
    fun calculateWorkingHours(nh: Double, nd: Double, ns: Double, ur: Double): String {
        return calc.machineWorkingHours(nh, nd, ns, ur).roundToInt().toString()
    }

    fun calculateAmortization(mp: Double, ap: Double): String {
        return String.format("%.2f", calc.machineAmortization(mp, ap))
    }

    fun calculateCredit(mp: Double, cp: Double, ir: Double): String {
        return String.format("%.2f", calc.machineCredit(mp, cp, ir))
    }

    fun calculateRent(s: Double, sp: Double): String {
        return String.format("%.2f", calc.machineRent(s, sp))
    }

    fun calculatePower(pw: Double, cpw: Double, wf: Double): String {
        return String.format("%.2f", calc.machinePower(pw, cpw, wf))
    }

    fun calculateSalary(sa: Double, ns: Double): String {
        return String.format("%.2f", calc.machineSalary(sa, ns))
    }

    fun calculateSocial(asa: Double, so: Double): String {
        return String.format("%.2f", calc.machineSocial(asa, so))
    }

    fun calculateService(mp: Double, asa: Double, se: Double): String {
        return String.format("%.2f", calc.machineService(mp, asa, se))
    }

    /**
     * Passes the nine inputs on in the same order, so the parameter order must stay the same as in
     * Calculations.machineCost.
     */
    fun calculateMachineCost(
        aa: Double, ac: Double, ar: Double, ap: Double,
        asa: Double, aso: Double, aad: Double, ase: Double,
        wf: Double,
    ): String {
        return String.format("%.2f", calc.machineCost(
            aa, ac, ar, ap, asa, aso, aad, ase, wf
        ))
    }
}

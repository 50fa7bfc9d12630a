/*
 * Holds one machine's cost calculation as a single Room table row, pairing input values such as
 * price, shifts, credit, rent, power and salary with the result fields that sit after them. Every
 * value is stored as a String that defaults to empty, so numbers must be parsed wherever they are
 * used.
 */
package com.sylatro.cuttingtoolstest.data.machineDb

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Without a tableName, Room names the table after the class, and an id left at 0 lets Room
 * generate the key on insert.
 */
@Entity
data class Machine(
    @PrimaryKey(autoGenerate = true)
    @Transient // Excluded from serialization
    var id: Long = 0L,
    var machinePrice: String = "",
    var workingHours: String = "",
    var numberOfShifts: String = "",
    var workingDays: String = "",
    var utilizationRate: String = "",
    var resultWorkingHoursYear: String = "",
    var amortizationPeriod: String = "",
    var resultAmortizationYear: String = "",
    var creditPeriod: String = "",
    var creditInterest: String = "",
    var resultCreditYear: String = "",
    var machineFloorArea: String = "",
    var rentPrice: String = "",
    var resultRentYear: String = "",
    var powerConsumption: String = "",
    var powerPrice: String = "",
    var resultPowerYear: String = "",
    var salary: String = "",
    var resultSalaryYear: String = "",
    var socialCharges: String = "",
    var resultSocialYear: String = "",
    var administrativeExpenses: String = "",
    var serviceExpenses: String = "",
    var resultServiceYear: String = "",
    var resultMachineCost: String = ""
)

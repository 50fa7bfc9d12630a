/*
 * Exposes the machine list and forwards insert and delete to the DAO. The list is fetched once and
 * kept up to date by Room.
 */
package com.sylatro.cuttingtoolstest.data.machineDb

import androidx.lifecycle.LiveData

class MachineRepository(private val machineDao: MachineDao) {

    val allMachines: LiveData<List<Machine>> = machineDao.getAllMachines()

    suspend fun insertMachine(machine: Machine) {
        machineDao.insert(machine)
    }

    suspend fun deleteMachine(machine: Machine) {
        machineDao.delete(machine)
    }

}

/*
 * Exposes the stored machines as a live list from the repository, and sends inserts and deletes to
 * it in coroutines. It can tell whether any machine is stored, and it deletes only the first
 * machine in the current list.
 */
package com.sylatro.cuttingtoolstest.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.sylatro.cuttingtoolstest.data.machineDb.Machine
import com.sylatro.cuttingtoolstest.data.machineDb.MachineDatabase
import com.sylatro.cuttingtoolstest.data.machineDb.MachineRepository

import kotlinx.coroutines.launch

class MachineDatabaseViewModel(application: Application): AndroidViewModel(application) {

    private val machineRepository: MachineRepository

    val machineLiveList: LiveData<List<Machine>>

    init {
        val dao = MachineDatabase.getMachineDatabase(getApplication()).machineDao()
        machineRepository = MachineRepository(dao)
        machineLiveList = machineRepository.allMachines
    }

    fun machineIsAdded(): Boolean {
        // Returns false both when the list is empty and when its value has not loaded yet.
        return !machineLiveList.value.isNullOrEmpty()
    }

    fun addMachine(machine: Machine) =
        viewModelScope.launch {
            machineRepository.insertMachine(machine)
        }

    private fun deleteMachine(machine: Machine) =
        viewModelScope.launch {
            machineRepository.deleteMachine(machine)
        }

    //Deletes the first machine in the list, if there is any
    fun deleteMachine() {
        // Reads the current list value, so it does nothing until the list has loaded.
        if (!machineLiveList.value.isNullOrEmpty()) {
            deleteMachine(machineLiveList.value!![0])
        }
    }
}

package com.sylatro.cuttingtoolstest

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingDatabase
import com.sylatro.cuttingtoolstest.data.machineDb.MachineDatabase
import com.sylatro.cuttingtoolstest.data.millingDb.MillingDatabase
import com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingDatabase
import com.sylatro.cuttingtoolstest.data.turningDb.TurningDatabase
import org.robolectric.Shadows.shadowOf

// The databases and the view model factory are singletons that outlive one test's application:
// forget them after each test
fun resetDatabases() {
    AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    for (type in listOf(TurningDatabase::class.java, MillingDatabase::class.java, HolemakingDatabase::class.java,
        ThreadingDatabase::class.java, MachineDatabase::class.java)) {
        val field = type.getDeclaredField("INSTANCE").apply { isAccessible = true }
        field.set(null, null)
    }
}

// Runs the main looper until the condition holds (Room answers from its own threads)
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(10)
    }
}

// Observes the LiveData and waits for a value that satisfies the condition
fun <T> LiveData<T>.await(condition: (T) -> Boolean = { true }): T {
    observeForever { }
    waitUntil { value?.let(condition) == true }
    return value!!
}

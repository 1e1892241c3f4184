/*
 * Sends scan progress to the ScanFragment's view model. Each callback looks up the view model and
 * posts new values to it. Names for each change type and the log entries are kept in lists on the
 * view model, and what gets posted is the new list size or a copy of the log list.
 */
package unnamed

import com.zenrevo.mh_ark.ui.fragment.mdsetting.scan.ScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanCallbacks(val fragment: ScanFragment) {

    fun addMessage(type: ChangeType, name: String) {
        val vm = fragment.getViewModel()
        val firstNames = vm.firstTypeNames
        val secondNames = vm.secondTypeNames
        val thirdNames = vm.thirdTypeNames
        // Uses ordinal, so reordering ChangeType's constants changes which list a name goes to;
        // ordinal 3 is ignored.
        when (type.ordinal) {
            0 -> {
                firstNames.add(name)
                vm.firstTypeCount.postValue(firstNames.size)
            }
            1 -> {
                secondNames.add(name)
                vm.secondTypeCount.postValue(secondNames.size)
            }
            2 -> {
                thirdNames.add(name)
                vm.thirdTypeCount.postValue(thirdNames.size)
            }
            3 -> {}
            else -> DebugUtils.fail()
        }
    }

    companion object {
        @JvmStatic
        fun addLogEntry(callbacks: ScanCallbacks, type: LogLevel, message: String) {
            val currentTimeMillis = System.currentTimeMillis()
            val vm = callbacks.fragment.getViewModel()
            val list = vm.logEntries
            list.add(LogEntry(currentTimeMillis, type, message))
            // Posts a copy so observers never see entries added later.
            vm.logEntriesData.postValue(list.toList())
        }
    }

    fun setProgressPercent(fraction: Float) {
        // For example, 0.456f becomes 45, because toInt drops the fraction.
        fragment.getViewModel().progress.postValue((fraction * 100.0f).toInt())
    }

    fun finishScan(time: Long) {
        val vm = fragment.getViewModel()
        vm.finishTime = time
        vm.scanning.postValue(false)
        vm.finished.postValue(true)
    }

    suspend fun checkAndWait() {
        val delayIfNeeded = MhDataRepository.delayIfNeeded()
        // Moves to the main dispatcher only when the repository reports a positive delay.
        if (delayIfNeeded > 0) withContext(Dispatchers.Main, DispatcherHolder(2, 5, null))
    }
}

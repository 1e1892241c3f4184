package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import java.util.concurrent.CopyOnWriteArrayList

/**
 * ScanFragment's view model: the warehouse being scanned (argument "warehouse_bean"), the progress,
 * the deleted/added/updated comic names and counts, the log, and the scan's state. ScanCallbacks
 * and MHScanUtil write it from the scan; ScanFragment observes it. The names each caller uses are
 * joined here: first/second/third type = delete/add/update (ChangeType order), logEntriesData =
 * logs.
 */
class SampleClock(savedState: SavedStateHandle) : ViewModel() {

    /** The navigation arguments: the warehouse to scan. */
    class Args(@JvmField val warehouse: WarehouseEntity)

    val args = Args(savedState.get<WarehouseEntity>("warehouse_bean")!!)

    /** Fires when the page's labels must be shown again. */
    val resetEvent = MutableLiveData<Unit>()

    /** The progress bar state; ScanCallbacks posts whole percents. */
    val progress = ProgressLiveData()

    val firstTypeNames = CopyOnWriteArrayList<String>()
    val secondTypeNames = CopyOnWriteArrayList<String>()
    val thirdTypeNames = CopyOnWriteArrayList<String>()

    val firstTypeCount = MutableLiveData(0)
    val secondTypeCount = MutableLiveData(0)
    val thirdTypeCount = MutableLiveData(0)

    val deleteCount: LiveData<Int> get() = firstTypeCount
    val addCount: LiveData<Int> get() = secondTypeCount
    val updateCount: LiveData<Int> get() = thirdTypeCount

    val deleteFiles = MutableLiveData(firstTypeNames)
    val addFiles = MutableLiveData(secondTypeNames)
    val updateFiles = MutableLiveData(thirdTypeNames)

    /** The log lines, oldest first, and the copies posted to the page. */
    val logEntries = ArrayList<LogEntry>()
    val logEntriesData = MutableLiveData<List<LogEntry>>(emptyList())
    val logs: LiveData<List<LogEntry>> get() = logEntriesData

    var scanStartTime = 0L
    var finishTime = 0L

    /** True from MHScanUtil.scan's start; scanning goes false and finished true at the end. */
    val scanState = MutableLiveData(false)
    val scanning: MutableLiveData<Boolean> get() = scanState
    @JvmField
    val finished = MutableLiveData(false)

    /** The time the finished scan took, in seconds. */
    val scanDate: LiveData<String> = finished.map { done ->
        if (done == true) String.format("%.1fs", (finishTime - scanStartTime) / 1000.0) else ""
    }

    /** Progress bar values (max, indeterminate, current). */
    class ScanProgress(@JvmField val max: Int, @JvmField val isIndeterminate: Boolean, @JvmField val progress: Int)

    class ProgressLiveData : MutableLiveData<ScanProgress>(ScanProgress(100, true, 0)) {
        /** A whole percent from 0 to 100. */
        fun postValue(percent: Int) {
            postValue(ScanProgress(100, false, percent))
        }
    }
}

/*
 * Walks the entries of an open zip handle by index and passes each entry whose name does not
 * contain /. to the scanner. Scanning stops at the end of the entries, at the first entry that is
 * null or encrypted, or when the scanner returns false. The index and count are saved before each
 * scanner call, so a resume continues with the next entry.
 */
package unnamed

import com.zenrevo.mhview.databean.other.MHZipNativeFile
import com.zenrevo.mhview.utils.filehelper.MHZipFastHelper

class ZipEntryScanCoroutine(@JvmField val scanner: TriFunction, completion: Continuation?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var zipHandle: Any? = null

    @JvmField
    var fileCount: Long = 0

    @JvmField
    var fileIndex: Long = 0

    @JvmField
    var resumeLabel = 0

    override fun create(value: Any?, completion: Continuation): Continuation? {
        val coroutine = ZipEntryScanCoroutine(scanner, completion)
        coroutine.zipHandle = value
        return coroutine
    }

    override fun invoke(record: Any?, completion: Any?): Any? {
        return (create(record, completion as Continuation) as ZipEntryScanCoroutine).invokeSuspend(Unit)
    }

    // Hands every non-hidden entry to the scanner until it returns false or an entry is encrypted.
    override fun invokeSuspend(result: Any?): Any? {
        // The value given to create must be a ScanRecord, or this cast throws.
        val record = zipHandle as ScanRecord
        val label = resumeLabel
        val count: Long
        var index: Long
        if (label != 0) {
            if (label != 1) {
                DebugUtils.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            count = fileCount
            val previous = fileIndex
            Checks.throwOnFailure(result)
            if (!(result as Boolean)) {
                return Unit
            }
            // A resumed true result moves past the entry that was just scanned, so index 3 resumes
            // at 4.
            index = previous + 1L
        } else {
            Checks.throwOnFailure(result)
            count = MHZipFastHelper.getEntryCount(record.handle)
            index = 0L
        }
        while (index < count) {
            val file: MHZipNativeFile? = MHZipFastHelper.getNativeFile(record.handle, index)
            if (file == null || file.isEncryption()) {
                break
            }
            // Names containing /. such as a/.hidden/b are skipped without calling the scanner, but
            // the index still advances.
            if (!StringSearch.contains(file.getName(), "/.", false)) {
                zipHandle = record
                fileIndex = index
                fileCount = count
                resumeLabel = 1
                val scanned = scanner.apply(record, file, this)
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (scanned === suspended) {
                    return suspended
                }
                if (!(scanned as Boolean)) {
                    break
                }
            }
            index += 1L
        }
        return Unit
    }
}

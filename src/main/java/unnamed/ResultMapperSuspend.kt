/*
 * Turns a flag into a result in one of two ways, chosen by mode.
 */
package unnamed

class ResultMapperSuspend(
    private val repository: DataStore,
    private val id: Int,
    private val mode: Int   // branch selector
) : SuspendLambda {

    override suspend fun mapResult(flag: Boolean): Any? {
        // Mode 0 wraps repository.update in runCatching. Success pairs the result with the flag,
        // and failure pairs an ErrorState with the flag. Any other mode fetches and builds a
        // ProgressCounter.
        return if (mode == 0) {
            runCatching { repository.update(flag) }.fold(
                onSuccess = { Pair(it, flag) },
                onFailure = { throwable ->
                    var n = id
                    if (flag) {
                        n = repository.countProvider().count()
                    }
                    Pair(
                        ErrorState(
                            n,
                            throwable
                        ), flag
                    )
                }
            )
        } else {
            val result = repository.fetch()
            var n = id
            if (flag) {
                n = repository.countProvider().count()
            }
            // A null fetch result hashes to 0 here.
            ProgressCounter(result?.hashCode() ?: 0, n, result)
        }
    }
}

/*
 * Runs one fetch as a named task and hands its Response to a shared ResultCache. Any error thrown
 * by fetch becomes a Response that carries the throwable and code 2.
 */
package unnamed;

public final class FetchAndCacheTask extends Task {
    public final Fetcher fetcher;
    public final ResultCache cache;

    public FetchAndCacheTask(String str, Fetcher fetcher, ResultCache resultCache) {
        super(str);
        this.fetcher = fetcher;
        this.cache = resultCache;
    }

    @Override
    public final long execute() {
        try {
            Response response;
            Fetcher fetcher = this.fetcher;
            try {
                response = fetcher.fetch();
            } catch (Throwable e) {
                response = new Response(fetcher, null, e, 2);
            }
            ResultCache resultCache = this.cache;
            // Only publish the result while this fetcher is still tracked.
            if (resultCache.pending.contains(fetcher)) {
                resultCache.results.put(response);
            }
            // Every run that completes returns -1.
            return -1L;
        } catch (Throwable t) {
            // Anything escaping the body, such as a failure in put, is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

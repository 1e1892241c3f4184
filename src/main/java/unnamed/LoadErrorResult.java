/*
 * Failed page-load result that carries the exception that caused it. Equality and hashing combine
 * the inherited endOfPaginationReached flag with the exception.
 */
package unnamed;

public final class LoadErrorResult extends LoadResult {
    public final Exception exception;

    public LoadErrorResult(Exception root) {
        super(false);
        this.exception = root;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LoadErrorResult)) {
            return false;
        }
        LoadErrorResult loadErrorResult = (LoadErrorResult) other;
        // Throwable does not override equals, so two errors are equal only when they hold the same
        // exception object.
        if (this.endOfPaginationReached != loadErrorResult.endOfPaginationReached || !this.exception.equals((Object) loadErrorResult.exception)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode() + Boolean.hashCode(this.endOfPaginationReached);
    }

    @Override
    public final String toString() {
        return "Error(endOfPaginationReached=" + this.endOfPaginationReached + ", error=" + this.exception + ")";
    }
}

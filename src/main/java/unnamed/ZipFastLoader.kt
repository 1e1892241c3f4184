/*
 * Suspend block that passes a byte range, password and callback, together with the session, to
 * MHZipFastHelper.load.
 */
package unnamed

import com.zenrevo.mhview.utils.filehelper.MHZipFastHelper

class ZipFastLoader(
    private val offset: Long,
    private val length: Long,
    private val password: String,
    private val callback: ResultCallback,
) : suspend (LoaderScope) -> Unit {
    override suspend fun invoke(session: LoaderScope) {
        MHZipFastHelper.load(session, offset, length, password, callback)
    }
}

package unnamed

import android.net.Uri

/**
 * A file of a remote (WebDAV) warehouse: read through MHFile's block cache and downloaded in
 * ranges, not opened through a file descriptor.
 */
val Uri.isWebFile: Boolean
    get() = scheme.equals("http", true) || scheme.equals("https", true)

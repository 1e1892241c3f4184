package unnamed

/**
 * An open zip of the native reader: pointer is the zip handle the MHZipFastHelper natives take,
 * key the native file it was opened on (MHFile.getDownloadInfo names the blocks a read still
 * needs by it).
 */
class ZipHandle(@JvmField val pointer: Long, @JvmField val key: Long)

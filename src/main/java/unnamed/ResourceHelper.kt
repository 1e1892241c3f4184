package unnamed

/**
 * Process-wide resource helper held by MH.resourceHelper. No code of the first commit calls a
 * member of it.
 */
class ResourceHelper

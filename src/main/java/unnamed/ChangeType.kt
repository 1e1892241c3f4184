package unnamed

/**
 * What a scan did to a comic (ScanCallbacks.addMessage counts each kind for ScanFragment: deleted,
 * added, updated).
 */
enum class ChangeType {
    DELETE,
    ADD,
    UPDATE,
}

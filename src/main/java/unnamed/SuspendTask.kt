package unnamed

// Always fails with a NullPointerException
val throwingTask: suspend () -> Unit = {
    throw NullPointerException()
}

/**
 * The count is discarded; only completion or failure matters.
 */
val countItemsTask: suspend () -> Unit = {
    MhDataRepository.countItems()
}

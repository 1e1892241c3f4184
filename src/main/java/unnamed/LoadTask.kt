package unnamed

import kotlinx.coroutines.Job

/** A running page request of MHView (its job) and when it started. */
class LoadTask(@JvmField val job: Job, @JvmField val time: Long)

package app.coroutines

import kotlinx.coroutines.CancellationException

/** Cancels the job a collectLatest collector launched for the previous value when a new value comes. */
class JobReplacedException : CancellationException("Child of the scoped flow was cancelled")

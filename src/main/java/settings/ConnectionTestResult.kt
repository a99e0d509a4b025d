package settings

/** The outcome of a model connection test: whether it answered, and its reply or error text. */
data class ConnectionTestResult(val ok: Boolean, val message: String)

package settings

/** Outcome of the settings screen's connection test: whether the ping got a reply, and the reply or the error text. */
data class ConnectionTestResult(val success: Boolean, val message: String)

/*
 * Records the stack trace of every uncaught exception through AppDiagnostics. It then hands the
 * exception to the handler that was installed before, if any.
 */
package app.chat.ui3

import com.misatia.chat.AstroApp
import com.misatia.chat.data.AppDiagnostics
import app.chat.util.MathUtil

class CrashReportHandler(
    private val app: AstroApp,
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        AppDiagnostics.record(app, MathUtil.stackTraceString(e))
        // When there is no earlier handler, the exception is only recorded.
        defaultHandler?.uncaughtException(t, e)
    }
}

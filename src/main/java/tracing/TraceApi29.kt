package tracing

import android.os.Trace
import androidx.annotation.RequiresApi

/** The platform's Trace from API 29 (androidx.tracing's package-private TraceApi29Impl). */
@RequiresApi(29)
object TraceApi29 {
    @JvmStatic fun isEnabled(): Boolean = Trace.isEnabled()
}

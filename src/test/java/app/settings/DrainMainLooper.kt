package app.settings

import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Runs what a test left queued on the main looper before Robolectric resets it. A Compose dispatch
 * dropped by that reset leaves Compose's main dispatcher (one per JVM) waiting for good, and the
 * UI tests after it then never see their stores' updates; so before each test the dispatcher's
 * own callback runs once, which sends on what it holds and lets it post again.
 */
class DrainMainLooper : ExternalResource() {
    override fun before() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback")
            .apply { isAccessible = true }.get(main)
        (callback as Runnable).run()
        (callback as Choreographer.FrameCallback).doFrame(System.nanoTime())
    }

    override fun after() {
        shadowOf(Looper.getMainLooper()).idle()
    }
}

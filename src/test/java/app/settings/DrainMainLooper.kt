package app.settings

import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Runs what a test left queued on the main looper before Robolectric resets it. A Compose dispatch
 * dropped by that reset leaves Compose's main dispatcher (one per JVM) waiting for good, and the
 * UI tests after it then never see their stores' updates.
 */
class DrainMainLooper : ExternalResource() {
    override fun after() {
        shadowOf(Looper.getMainLooper()).idle()
    }
}

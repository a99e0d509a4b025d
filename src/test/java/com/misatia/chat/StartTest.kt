/*
 * Launches MainActivity under AstroApp, idles the main looper, draws the decor view into a bitmap
 * of at least 1×1, and writes it as a PNG in the screenshots directory. It then checks that the
 * window has a width, that the app-level crash handler is installed, and that FaceStore gets the
 * built-in face.
 */
package com.misatia.chat

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.chat.ui3.CrashReportHandler
import com.misatia.chat.data.FaceStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import java.io.File
import java.io.FileOutputStream

/** Starts the app as a user does and saves what shows to target/screenshots/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AstroApp::class)
class StartTest {
    @Test
    fun startShowsFirstScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        // coerceAtLeast(1) stops createBitmap from throwing on a zero-size view, so a zero width
        // is reported by the width assertion instead.
        val bmp = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        val out = File(System.getProperty("screenshots.dir", "target/screenshots"), "start.png")
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(decor.width > 0)
        // AstroApp ran first: its crash handler is in place and the avatar refresher seeds the built-in face.
        assertTrue(activity.application is AstroApp)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashReportHandler)
        // Polls up to 50 times, 100 ms apart, which is about 5 s. run sleeps and returns false, so
        // any() keeps going until a face loads.
        val seeded = (1..50).any { runBlocking { FaceStore.load(activity, "liqinghan") } != null || run { Thread.sleep(100); false } }
        assertTrue(seeded)
    }
}

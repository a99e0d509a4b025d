package app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import java.io.File
import java.io.FileOutputStream

@Suppress("UNCHECKED_CAST")
/** Draws the window of [rule]'s activity into `screenshots.dir` (target/screenshots) as the PNG [name]. */
fun saveWindowScreenshot(rule: AndroidComposeTestRule<*, out ComponentActivity>, name: String) {
    rule.runOnUiThread {
        val decor = rule.activity.window.decorView
        val bmp = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        decor.draw(canvas)
        // Popups (a message menu) are windows of their own: drawn over the decor where they sit.
        val views = android.view.WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
            .get(android.view.WindowManagerGlobal.getInstance()) as List<android.view.View>
        for (view in views.filter { it !== decor && it.isShown }) {
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); view.draw(canvas); canvas.restore()
        }
        val out = File(System.getProperty("screenshots.dir", "target/screenshots"), name)
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

package app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import java.io.File
import java.io.FileOutputStream

/** Draws the window of [rule]'s activity into `screenshots.dir` (target/screenshots) as the PNG [name]. */
fun saveWindowScreenshot(rule: AndroidComposeTestRule<*, out ComponentActivity>, name: String) {
    rule.runOnUiThread {
        val decor = rule.activity.window.decorView
        val bmp = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        val out = File(System.getProperty("screenshots.dir", "target/screenshots"), name)
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

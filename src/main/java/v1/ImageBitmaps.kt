@file:Suppress("ClassName")

// androidx.compose.ui.graphics names the memory star map uses: f_2 is an image bitmap (the glow
// sprites), c_2.a the Android canvas behind a Compose canvas.
package v1

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.nativeCanvas

typealias f_2 = ImageBitmap

object c_2 {
    @JvmStatic
    fun a(canvas: Canvas): android.graphics.Canvas = canvas.nativeCanvas
}

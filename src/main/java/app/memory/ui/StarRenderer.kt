/*
 * Supplies what the memory star map draws: a colour per category, a radial glow bitmap made from a
 * colour, additive drawing of that bitmap centred on a packed offset, and a seeded position for
 * each star. createGlowSprite builds the bitmap for one colour and size, and drawGlow stretches it
 * to any radius, so one sprite can serve many stars. starPosition and categoryColor share the same
 * category names, and any other name falls to a default.
 */
package app.memory.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader

import com.misatia.chat.data.MemoryStar
import x1.*
import v1.*

// Category colours, glow sprites and seeded star placement for the memory view
object StarRenderer {

    val ComposableLambda2: i1.g_2 = i1.g_2(-3703890, false,
        GlowLambda(1, 0.toByte()))
    val ComposableLambda3: i1.g_2 = i1.g_2(2145654362, false,
        GlowLambda(2, 0.toByte()))
    val ComposableLambda4: i1.g_2 = i1.g_2(623334296, false,
        GlowSpriteLambda(0))
    val ComposableLambda5: i1.g_2 = i1.g_2(1110408022, false,
        GlowSpriteLambda(1))
    val ComposableLambda1: i1.g_2 = i1.g_2(938596544, false,
        GlowLambda(0, 0.toByte()))

    /** The 回溯 picker's confirm content ("确定"). */
    @JvmField
    val glowTertiary: i1.g_2 = ComposableLambda3

    /** drawGlow as the star map renderer calls it: a glow [sprite] of [radius] around [center]. */
    fun drawGlow(scope: x1.e_2, color: v1.f_2, center: androidx.compose.ui.geometry.Offset, radius: Float, alpha: Float) =
        scope.drawGlow(color, center.packedValue, radius, alpha)

    fun categoryColor(category: String): Long = when (category) {
        "person" -> v1.e0_2.e(4283881727L) // cyan
        "hobby" -> v1.e0_2.e(4287323382L) // violet
        "promise" -> v1.e0_2.e(4294296939L) // amber
        "event" -> v1.e0_2.e(4285442303L) // blue
        else -> v1.e0_2.e(4291814143L) // soft mist
    }

    @JvmStatic
    fun createGlowSprite(color: Long, size: Int): v1.f_2 {
        // Size must be positive for createBitmap; the gradient runs from alpha 235 at the centre
        // through 110 at 42% of the radius to 0 at the edge, with CLAMP so the corners stay
        // transparent.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        val argb = v1.e0_2.D(color)
        val red = argb shr 16 and 0xff
        val green = argb shr 8 and 0xff
        val blue = argb and 0xff
        val half = size / 2f
        val shader = RadialGradient(
            half, half, half,
            intArrayOf(Color.argb(235, red, green, blue),
                Color.argb(110, red, green, blue),
                Color.argb(0, red, green, blue)),
            floatArrayOf(0f, 0.42f, 1f), Shader.TileMode.CLAMP)
        // Paint(1) sets the anti-alias flag.
        c.drawCircle(half, half, half, Paint(1).apply { this.shader = shader })
        return v1.f_2(bitmap)
    }

    fun x1.e_2.drawGlow(sprite: v1.f_2, center: Long, radius: Float, alpha: Float) {
        val paint = Paint(1)
        paint.alpha = (b9.l_2.r(alpha, 0f, 1f) * 255f).toInt()
        // ADD mode sums the sprite's colour with what is already drawn, so overlapping glows
        // brighten.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
        val canvas = v1.c_2.a(A().q())
        val bitmap = v1.e0_2.k(sprite)
        val xBits = (center shr 32).toInt()
        val yBits = (center and 0xffffffffL).toInt()
        val x = Float.fromBits(xBits)
        val y = Float.fromBits(yBits)
        // The sprite is stretched into a square of side 2*radius; e.g. centre (50, 80) with radius
        // 10 gives the rect 40, 70, 60, 90.
        canvas.drawBitmap(bitmap, null, android.graphics.RectF(x - radius,
            y - radius, x + radius, y + radius), paint)
    }

    fun starPosition(star: MemoryStar, width: Float, height: Float): Long {
        val i = star.id.hashCode()
        // Masking the sign bit keeps the hash non-negative, so % yields columns and rows 0..5; the
        // result depends only on the id's hash and the category.
        val hash = i and 0x7fffffff
        // slot in a 6x6 grid plus jitter, both taken from the id hash; the category shifts the star slightly
        val baseX = (hash % 6 + 0.14f + (hash ushr 8) % 997 / 997f * 0.72f) / 6f * width
        val categoryShift = when (star.category) {
            "hobby" -> 0.5f
            "person" -> -1.5f
            "event" -> -0.5f
            "promise" -> 1.5f
            else -> 2.5f
        }
        // E.g. hash 100, width 1000, hobby: column 4, jitter 0, base 4.14/6*1000 = 690, plus
        // 0.5*0.022*1000 = 11 gives 701, with limits 50 and 950 passed to b9.l_2.r.
        val x = b9.l_2.r(baseX + categoryShift * 0.022f * width, width * 0.05f, width * 0.95f)
        val y = b9.l_2.r(
            ((hash ushr 4) % 6 + 0.14f + (hash ushr 16) % 997 / 997f * 0.72f) / 6f * height + categoryShift * 0.018f * height,
            height * 0.12f, height * 0.88f)
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

}

@file:Suppress("ClassName")

// material3's checkbox drawing pieces under the shortened names ShakeEffect's drawCheckBox uses.
package app.chat.coroutines2

import androidx.compose.ui.graphics.AndroidPath

/** The check mark's paths: a = the check, b = its measure, c = the part of it drawn. */
class d0_2(
    @JvmField val a: AndroidPath = AndroidPath(),
    @JvmField val b: CheckPathMeasure = CheckPathMeasure(),
    @JvmField val c: AndroidPath = AndroidPath(),
)

/** A path measure: a = the platform measure; a(start, stop, dest) = getSegment into dest. */
class CheckPathMeasure(@JvmField val a: android.graphics.PathMeasure = android.graphics.PathMeasure()) {
    fun a(start: Float, stop: Float, dest: AndroidPath): Boolean = a.getSegment(start, stop, dest.internalPath, true)
}

/** The checkbox's corner radius (c, in dp). */
object h0_2 {
    @JvmField val c: Float = 2f
}

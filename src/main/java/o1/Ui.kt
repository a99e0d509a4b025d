@file:Suppress("ClassName")

// R8-shortened names of androidx.compose.ui (Modifier, Alignment) joined to the real library.
package o1

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias q_2 = Modifier
typealias i_2 = Alignment
typealias h_2 = Alignment.Horizontal
/** Alignment, as NavDisplay's restart (HomeScreenLambda tag 1) names its contentAlignment. */
typealias d_2 = Alignment

/** Modifier.Companion: a is the empty Modifier. */
object n_2 {
    @JvmField
    val a: Modifier.Companion = Modifier
}

/**
 * Alignment.Companion. From the calls: b = TopStart (Box's default), i = TopCenter, j = TopEnd,
 * k = CenterStart, l = Center, m = CenterEnd, n = BottomStart, o = BottomCenter, p = BottomEnd,
 * q = Top (Row's default), r = CenterVertically, s = Bottom, t = Start (Column's default),
 * u = CenterHorizontally, v = End.
 */
object b_2 {
    @JvmField val b: Alignment = Alignment.TopStart
    @JvmField val i: Alignment = Alignment.TopCenter
    @JvmField val j: Alignment = Alignment.TopEnd
    @JvmField val k: Alignment = Alignment.CenterStart
    @JvmField val l: Alignment = Alignment.Center
    @JvmField val m: Alignment = Alignment.CenterEnd
    @JvmField val n: Alignment = Alignment.BottomStart
    @JvmField val o: Alignment = Alignment.BottomCenter
    @JvmField val p: Alignment = Alignment.BottomEnd
    @JvmField val q: Alignment.Vertical = Alignment.Top
    @JvmField val r: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val s: Alignment.Vertical = Alignment.Bottom
    @JvmField val t: Alignment.Horizontal = Alignment.Start
    @JvmField val u: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val v: Alignment.Horizontal = Alignment.End
}

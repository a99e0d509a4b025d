/*
 * Packs many unrelated one-argument functions into one class. The kind fixed at construction picks
 * a branch each time invoke runs, and every branch returns Any?. Several kinds return an id for
 * use as a stable key, some rebuild scroll or other state objects from saved lists, and two build
 * the same 180 ms fade. Every kind not listed, whether above 28 or below 0, falls into the final
 * branch.
 */
package app.chat.ui7

import android.view.View
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import com.misatia.chat.R
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.ImageModelSlot
import com.misatia.chat.data.LocalReminder
import com.misatia.chat.data.MemoryStar
import com.misatia.chat.data.RoomMessage
import com.misatia.chat.data.Sticker
import kotlinx.serialization.json.JsonBuilder
import x0.*
import z2.*
import l3.*
import p2.*

/**
 * Shared one-argument lambda; [kind] selects which mapping is applied
 * (list keys, savers' restore functions, transitions and similar).
 */
@Suppress("UNCHECKED_CAST")
class ValueMapper(val kind: Int) : (Any?) -> Any? {

    // This secondary constructor ignores both arguments and always creates kind 7, which returns
    // Unit for any input.
    constructor(kind: Int, content: w.m_2) : this(7)

    // Each branch casts its input unchecked, so passing a value of the wrong type for the kind
    // throws ClassCastException.
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as MemoryStar).id
        // Kinds 1 and 16 are identical. They set ignoreUnknownKeys on the builder and return Unit,
        // so decoding then skips JSON fields that the target class lacks.
        1 -> {
            (value as JsonBuilder).ignoreUnknownKeys = true
            Unit
        }
        // day of week number to its Chinese character
        2 -> when (value as Int) {
            1 -> "\u4e00"
            2 -> "\u4e8c"
            3 -> "\u4e09"
            4 -> "\u56db"
            5 -> "\u4e94"
            6 -> "\u516d"
            else -> "\u65e5"
        }
        3 -> (value as LocalReminder).id
        4 -> (value as Sticker).id
        5 -> {
            // Kinds 5, 10 and 11 only check that the input is an Int and ignore its value,
            // returning null, an empty list and -1 respectively.
            value as Int
            null
        }
        6 -> {
            val list = value as List<Int>
            // Kinds 6 and 9 expect at least two ints: the first visible item index, then the
            // scroll offset. For example, [3, 40] restores a view at item 3 scrolled 40 pixels
            // into it. A shorter list throws IndexOutOfBoundsException.
            LazyListState(list[0], list[1])
        }
        7 -> Unit
        // Kinds 8 and 14 are identical; both return an agent's id.
        8 -> (value as AddedAgent).id
        9 -> {
            val list = value as List<Int>
            LazyGridState(list[0], list[1])
        }
        10 -> {
            value as Int
            emptyList<Any>()
        }
        11 -> {
            value as Int
            -1
        }
        // walks up the view tree until a navigation event dispatcher owner is tagged
        12 -> {
            var view: View? = (x0.r_2.B(value as x0.n1_2, x0.k0_2.a) as p2.u2_2).a
            var owner: Any? = null
            // The loop stops at the first view that carries the tag. It returns null when the next
            // step yields null or something that is not a View.
            while (view != null) {
                val tag = view.getTag(R.id.view_tree_navigation_event_dispatcher_owner)
                if (tag != null) {
                    owner = tag
                    break
                }
                view = z7.a_2.z(view) as? View
            }
            owner
        }
        13 -> {
            (value as x0.b1_2).a?.invoke()
            Unit
        }
        14 -> (value as AddedAgent).id
        15 -> (value as RoomMessage).id
        16 -> {
            (value as JsonBuilder).ignoreUnknownKeys = true
            Unit
        }
        // Kinds 17 and 18 build identical transitions: a 180 ms fade-in paired with a 180 ms
        // fade-out.
        17 -> ContentTransform(fadeIn(tween(180)), fadeOut(tween(180)))
        18 -> ContentTransform(fadeIn(tween(180)), fadeOut(tween(180)))
        19 -> (value as ImageModelSlot).id
        20 -> (value as z2.b_2) !is z2.s_2
        21 -> {
            // Formats two values as a half-open interval; for example, b = 2 and c = 5 gives "[2,
            // 5)".
            val range = value as z2.p_2
            "[" + range.b + ", " + range.c + ")"
        }
        22 -> {
            // Each of the four slots is restored on its own. A null or false entry becomes null,
            // and anything else goes through the restore function. The list needs at least four
            // elements.
            val list = value as List<Any?>
            val first = list[0]
            val restore = z2.c0_2.i.j_3 as (Any) -> Any?
            val a = if (first == false || first == null) null else restore(first) as z2.e0_2?
            val second = list[1]
            val b = if (second == false || second == null) null else restore(second) as z2.e0_2?
            val third = list[2]
            val c = if (third == false || third == null) null else restore(third) as z2.e0_2?
            val fourth = list[3]
            val d = if (fourth == false || fourth == null) null else restore(fourth) as z2.e0_2?
            z2.k0_2(a, b, c, d)
        }
        23 -> {
            // The text at index 0 must be non-null or !! throws, while the item list at index 1
            // may be null or false.
            val list = value as List<Any?>
            val second = list[1]
            val restore = z2.c0_2.b.j_3 as (Any) -> Any?
            val items = if (second == false || second == null) null else restore(second) as List<*>?
            val text = list[0] as String?
            z2.g_2(items, text!!)
        }
        24 -> k3.l_2(value as Int)
        25 -> {
            val list = value as List<Float>
            k3.p_2(list[0], list[1])
        }
        26 -> {
            // Unlike kinds 22 and 23, only null counts as absent here. An absent start or end, or
            // one that restores to null, throws through !!.
            val list = value as List<Any?>
            val first = list[0]
            val restore = z2.c0_2.x.i
            val start = (if (first != null) restore(first) as l3.p_2? else null)!!.a
            val second = list[1]
            val end = (if (second != null) restore(second) as l3.p_2? else null)!!.a
            k3.q_2(start, end)
        }
        27 -> d3.k_2(value as Int)
        28 -> k3.a_2(value as Float)
        else -> {
            // The fallback expects non-null ints at index 0 and index 1; a null in either place
            // throws NullPointerException.
            val list = value as List<Any?>
            val start = (list[0] as Int?)!!
            val end = (list[1] as Int?)!!
            z2.l0_2(z2.d0_2.b(start, end))
        }
    }
}

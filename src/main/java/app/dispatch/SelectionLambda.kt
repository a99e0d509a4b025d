/*
 * Bundles many small conversions behind one function type, picked by `kind` at construction and
 * applied to each value passed in. Text kinds 4 to 9 read the cursor from the packed selection and
 * return a TextRange offset from it, or null when no boundary exists. Other kinds cast, compare
 * characters, divide integers or query the package manager. A value of the wrong type throws
 * ClassCastException.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import app.binding.BindingKeys
import app.binding.BindingScope
import app.chat.ui2.FloatMath
import app.chat.ui2.OrientedValue
import app.result.spanList
import app.text.TextRange
import app.text.TextState
import app.text.ValueRange
import app.ui.Orientation
import app.util.Candidate
import com.daldemex.backdrop.backdrops.a
import com.daldemex.backdrop.backdrops.b
import draw.ComposeContent
import z2.c0_2
import z2.e0_2
import z2.e_2
import z2.g_2
import z2.j0_2
import z2.l0_2
import z2.m_2

class SelectionLambda(val kind: Int) : (Any?) -> Any?
{

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> Unit.also { (value as BindingScope).set(BindingKeys.selectedKey, Unit) }
            1 -> value as Int
            // Kinds 2 and 3 only check the value's type and return Unit.
            2 -> Unit.also { value as j0_2 }
            3 -> Unit.also { value as ValueRange }
            4 -> (value as TextState).let { result ->
                val source = result.content.text
                // The low 32 bits of the packed selection hold its end offset
                val cursor = (result.selection and 0xffffffffL).toInt().let { if (it <= 0) -1 else FloatMath.lineBreaker()?.previousBoundary(source, it - 1)?.takeIf { idx -> idx >= 0 } ?: Character.offsetByCodePoints(source, it, -1) }
                if (cursor == -1) null else TextRange((result.selection and 0xffffffffL).toInt() - cursor, 0)
            }
            5 -> (value as TextState).let { result ->
                val source = result.content.text
                val cursor = (result.selection and 0xffffffffL).toInt()
                val target = FloatMath.nextWordIndex(cursor, source)
                // Cursor 3 with a next word index of 8 gives TextRange(0, 5); the forward distance
                // goes in the second slot.
                if (target == -1) null else TextRange(0, target - (result.selection and 0xffffffffL).toInt())
            }
            // Kinds 6 to 9 follow the same pattern and return null when the limit is null.
            6 -> (value as TextState).let { s -> s.startLimit()?.toInt()?.let { limit -> TextRange((s.selection and 0xffffffffL).toInt() - limit, 0) } }
            7 -> (value as TextState).let { s -> s.endLimit()?.toInt()?.let { limit -> TextRange(0, limit - (s.selection and 0xffffffffL).toInt()) } }
            8 -> (value as TextState).let { s -> s.lastStart()?.toInt()?.let { ti -> TextRange((s.selection and 0xffffffffL).toInt() - ti, 0) } }
            9 -> (value as TextState).let { s -> s.lastEnd()?.toInt()?.let { ti -> TextRange(0, ti - (s.selection and 0xffffffffL).toInt()) } }
            10 -> (value as List<*>).let { list -> OrientedValue(if (list[1] as Boolean) Orientation.Vertical else Orientation.Horizontal, list[0] as Float) }
            11 -> (value as e_2).let { range ->
                val item = range.a
                // Two entries come back only when the item is m_2 and its a() result has one of
                // its four fields set; otherwise the range comes back alone.
                if (item is m_2) {
                    val styles = item.a()
                    if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
                        val style = (range.a as m_2).a()?.a ?: e0_2()
                        return spanList(arrayOf(range, e_2(range.b, range.c, style)))
                    }
                }
                spanList(arrayOf(range))
            }
            12 -> Unit.also { (value as BindingScope).set(BindingKeys.toggleKey, Unit) }
            13 -> b(value as ComposeContent)
            14 -> a(value as ComposeContent)
            15 -> (value as Context).let { statement ->
                statement.packageManager.queryIntentActivities(Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0).filter {
                    activity ->
                    statement.packageName == activity.activityInfo.packageName || (activity.activityInfo.exported && activity.activityInfo.permission?.let { perm -> statement.checkSelfPermission(perm) == 0 } ?: true)
                }
            }
            // Restores the saved text and selection; `false` or null entries restore to nothing
            16 -> (value as List<*>).let { list ->
                val first = list[0]
                // Because of `!!`, a false or null entry, or a null restore result, throws
                // NullPointerException.
                val text = (if (first == false || first == null) null else (c0_2.a.restore as (Any) -> Any?).invoke(first) as g_2?)!!
                val second = list[1]
                val range = (if (second == false || second == null) null else (c0_2.p.restore as (Any) -> Any?).invoke(second) as l0_2?)!!
                ValueRange(text, range)
            }
            17 -> value as Candidate
            18 -> (value as Char) == '-'
            19 -> (value as Char) == '-'
            20 -> (value as Char).let { c -> c == 'T' || c == 't' }
            21 -> (value as Char) == ':'
            22 -> (value as Char) == ':'
            23 -> (value as Char).let { c -> c in '0'..'9' }
            24 -> value as Int
            // Division truncates toward zero, so for an input of 10, kinds 25 to 28 give -3, 2, 3
            // and -2, and every other kind, including negative ones, gives -3 like kind 25.
            25 -> -(value as Int) / 3
            26 -> (value as Int) / 4
            27 -> (value as Int) / 3
            28 -> -(value as Int) / 4
            else -> -(value as Int) / 3
        }
    }
}

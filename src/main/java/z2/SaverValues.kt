@file:JvmName("SaverValues")

// What SettingsItemLambda's savers (kinds 11-28, compose-ui-text's save functions) read from
// compose's value classes, whose boxing and members carry names Java can't write. Values that
// are themselves value classes come back boxed, as the savers hand them on.
package z2

import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

@JvmField val UNSPECIFIED: Any = TextUnit.Unspecified

fun firstLine(indent: TextIndent): Any = indent.firstLine
fun restLine(indent: TextIndent): Any = indent.restLine
fun color(shadow: Shadow): Any = shadow.color
fun offset(shadow: Shadow): Any = shadow.offset
fun start(range: Any): Int = (range as TextRange).start
fun end(range: Any): Int = (range as TextRange).end
fun value(unit: Any): Float = (unit as TextUnit).value
fun type(unit: Any): Any = (unit as TextUnit).type

/** TextUnitType as its packed Long (Sp 1 shl 32, Em 2 shl 32, else 0). */
fun packedType(type: Any): Long = when (type as TextUnitType) {
    TextUnitType.Sp -> 0x1_0000_0000L
    TextUnitType.Em -> 0x2_0000_0000L
    else -> 0L
}

/** The Int inside an Int value class (TextAlign, TextDirection, LineBreak, FontSynthesis keep it internal); such a class hashes to its Int. */
fun intValue(value: Any): Int = value.hashCode()

/** c0_2.y's restore: 0 Em, 1 Sp (as kind 28 saves them), else Unspecified. */
fun unitType(saved: Any?): Any = when (saved) {
    0 -> TextUnitType.Em
    1 -> TextUnitType.Sp
    else -> TextUnitType.Unspecified
}

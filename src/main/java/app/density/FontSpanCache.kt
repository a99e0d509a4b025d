package app.density

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/** TextUnit's unit types in the order their packed high word counts them (TextUnitKt's private TextUnitTypes). */
object FontSpanCache {
    @JvmField val types: Array<TextUnitType> = arrayOf(TextUnitType.Unspecified, TextUnitType.Sp, TextUnitType.Em)
    @JvmStatic fun typeOf(unit: TextUnit): TextUnitType = unit.type
    @JvmStatic fun valueOf(unit: TextUnit): Float = unit.value
}

/** TextUnitType's equals, against a packed type word. */
object FontSpan {
    @JvmStatic fun isSameType(type: TextUnitType, packedType: Long): Boolean = type == TextUnitType(packedType)
}

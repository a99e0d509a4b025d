package app.density

import androidx.compose.ui.unit.TextUnitType

/** TextUnit's unit types in the order their packed high word counts them (TextUnitKt's private TextUnitTypes). */
object FontSpanCache {
    @JvmField val types: Array<TextUnitType> = arrayOf(TextUnitType.Unspecified, TextUnitType.Sp, TextUnitType.Em)
}

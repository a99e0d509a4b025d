package styling

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * TextStyle's constructor as the recovered Java calls it (R8 kept color, fontSize, fontWeight,
 * letterSpacing and lineHeight; the int between them is unused): a set bit of [mask] leaves that
 * field at its default (bit 0 color, 1 fontSize, 2 fontWeight, 7 letterSpacing, 17 lineHeight).
 */
object TextStyles {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun of(color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, unused: Int, lineHeight: Long, mask: Int): TextStyle =
        TextStyle(
            color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
            fontSize = if (mask and 2 != 0) TextUnit.Unspecified else unpack(fontSize),
            fontWeight = if (mask and 4 != 0) null else fontWeight,
            letterSpacing = if (mask and 0x80 != 0) TextUnit.Unspecified else unpack(letterSpacing),
            lineHeight = if (mask and 0x20000 != 0) TextUnit.Unspecified else unpack(lineHeight),
        )

    /**
     * material3 Typography with the five styles the app sets (default mask 14687 leaves the other
     * ten at material3's): headlineSmall, titleMedium, bodyLarge, bodyMedium and labelSmall.
     */
    @JvmStatic
    fun typography(headline: TextStyle, title: TextStyle, body: TextStyle, bodySmall: TextStyle, label: TextStyle): Typography =
        Typography(headlineSmall = headline, titleMedium = title, bodyLarge = body, bodyMedium = bodySmall, labelSmall = label)

    /** A packed TextUnit: the unit in bits 32-33 (1 sp, 2 em), the value's float bits below. */
    private fun unpack(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed ushr 32 and 3L) {
            1L -> value.sp
            2L -> value.em
            else -> TextUnit.Unspecified
        }
    }
}

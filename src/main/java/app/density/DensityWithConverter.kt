/*
 * Implements Density by handing sp and dp conversion to a JsonElementSerializer converter. Density
 * and fontScale are kept only as data properties.
 */
package app.density

import app.chat.util.MathUtil
import app.chat.util.TraceCompat
import app.fontscale.JsonElementSerializer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: JsonElementSerializer
) : Density {

    /**
     * Adds the converter's hash to a combined hash of density and fontScale.
     */
    override fun hashCode(): Int {
        return this.converter.hashCode() + MathUtil.combineHash(java.lang.Float.hashCode(this.density) * 31, 31, this.fontScale)
    }

    override fun TextUnit.toDp(): Dp = Dp(toDp_GaN1DYA(this))

    override fun Dp.toSp(): TextUnit = toSp_0xMU5do(value)

    fun toDp_GaN1DYA(sp: TextUnit): Float {
        // A TextUnit whose type does not match the constant throws. Otherwise its raw value goes
        // through convertSpToDp.
        return if (!FontSpan.isSameType(FontSpanCache.typeOf(sp), 4294967296L)) {
            throw IllegalStateException("Only Sp can convert to Px")
        } else {
            this.converter.convertSpToDp(FontSpanCache.valueOf(sp))
        }
    }

    fun toSp_0xMU5do(dp: Float): TextUnit {
        // Packs the result with the same type constant that toDp_GaN1DYA checks.
        return TraceCompat.pack(this.converter.convertDpToSp(dp), 4294967296L)
    }

    /**
     * Produces the same text a generated data class toString would.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("DensityWithConverter(density=")
        builder.append(this.density)
        builder.append(", fontScale=")
        builder.append(this.fontScale)
        builder.append(", converter=")
        builder.append(this.converter)
        builder.append(')')
        return builder.toString()
    }
}

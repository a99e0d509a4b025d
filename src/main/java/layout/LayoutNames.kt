/*
 * Static helpers over foundation's size, padding, height and arrangement modifiers. They take Dp
 * amounts as plain floats and convert them with .dp. In padded and padding, bits 1, 2, 4 and 8 of
 * the mask mark start, top, end and bottom as defaulted to 0.dp. In heightIn, bits 1 and 2 mark
 * min and max as Dp.Unspecified. Every helper returns a new Modifier chained onto the one passed
 * in, so callers must keep the result.
 */
@file:Suppress("FunctionName")

// androidx.compose.foundation.layout under the readable made-up names the files use. Dp values
// arrive as floats; the $default variants take the mask of the parameters left at their defaults.
package layout

import androidx.compose.foundation.layout.Arrangement as RealArrangement
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Lets other files in this package write Arrangement, while this file names the foundation object
 * RealArrangement.
 */
typealias Arrangement = RealArrangement

/** SizeKt / PaddingKt. */
object SizeModifiers {
    /**
     * The fraction is passed as given: 1f fills the whole max width and 0.5f fills half of it.
     */
    @JvmStatic fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** padding(start, top, end, bottom) $default (the callers pass ints or floats). */
    @JvmStatic
    fun padded(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): Modifier =
        modifier.padding(
            if (mask and 1 != 0) 0.dp else start.toFloat().dp, if (mask and 2 != 0) 0.dp else top.toFloat().dp,
            if (mask and 4 != 0) 0.dp else end.toFloat().dp, if (mask and 8 != 0) 0.dp else bottom.toFloat().dp,
        )
}

/** SizeKt: size(width, height), defaultMinSize(width, height). */
object Sizes {
    /**
     * Requests exactly width by height dp, still bounded by the incoming constraints; for example,
     * 24f and 24f give a 24 by 24 dp area.
     */
    @JvmStatic fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)
    /**
     * Only raises the minimum when the incoming constraints set none, so a parent's own minimum
     * still wins.
     */
    @JvmStatic fun defaultMinSize(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier =
        modifier.defaultMinSize(minWidth.dp, minHeight.dp)
}

/** PaddingKt (padding $default) and Spacer. */
object Layouts {
    /**
     * Same masking as SizeModifiers.padded but with float arguments; for example, mask 10 (bits 2
     * and 8) keeps start and end and zeroes top and bottom.
     */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp,
            if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp,
        )

    /** Spacer(modifier). */
    @JvmStatic
    fun gap(modifier: Modifier, composer: androidx.compose.runtime.Composer) = u.c_2.d(modifier, composer)
}

/** padding(all), heightIn $default, fillMaxWidth(). */
object LayoutModifiers {
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    /**
     * fillMaxWidth with its default fraction of 1.
     */
    @JvmStatic fun fillWidth(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    /**
     * Takes PaddingValues as is, so its layout direction decides how start and end resolve.
     */
    @JvmStatic fun padding(modifier: Modifier, padding: androidx.compose.foundation.layout.PaddingValues): Modifier = modifier.padding(padding)

    /**
     * Bit 1 leaves the minimum unspecified and bit 2 the maximum; for example, mask 1 with max
     * 200f allows any height up to 200 dp, and mask 2 with min 48f keeps at least 48 dp with no
     * upper bound.
     */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(if (mask and 1 != 0) Dp.Unspecified else min.dp, if (mask and 2 != 0) Dp.Unspecified else max.dp)
}

/** Arrangement values: the columns' (stacked, scrolling, columnDefault) are Top; spacedBy(dp). */
object Arrangements {
    /**
     * All three fields hold the same Top object, so the children stack from the top edge with no
     * space between them.
     */
    @JvmField val stacked: RealArrangement.Vertical = RealArrangement.Top
    @JvmField val scrolling: RealArrangement.Vertical = RealArrangement.Top
    @JvmField val columnDefault: RealArrangement.Vertical = RealArrangement.Top

    /**
     * Puts the given dp gap between neighbours and works for rows and columns alike.
     */
    @JvmStatic fun spacedBy(space: Float): RealArrangement.HorizontalOrVertical = RealArrangement.spacedBy(space.dp)
}

/** Modifier.weight(weight, fill) (LayoutWeightElement). */
fun WeightElement(weight: Float, fill: Boolean): Modifier = u.LayoutWeight.element(weight, fill)

/** ColumnScope.align(alignment) (HorizontalAlignElement). */
fun AlignElement(alignment: Alignment.Horizontal): Modifier = LayoutInternals.horizontalAlign(alignment)

/** ColumnKt.columnMeasurePolicy (the profile header's column). */
object ColumnMeasure {
    // Takes a composer and changed mask, so it can only run inside composition; it forwards to the
    // same call as ColumnLayout and Columns.
    @JvmStatic
    fun policy(arrangement: RealArrangement.Vertical, alignment: Alignment.Horizontal, composer: androidx.compose.runtime.Composer, changed: Int) =
        LayoutInternals.columnPolicy(arrangement, alignment, composer, changed)
}

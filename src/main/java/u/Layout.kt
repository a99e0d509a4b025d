@file:Suppress("FunctionName", "ClassName")

// R8-shortened names of androidx.compose.foundation.layout joined to the real library. Dp values
// arrive as plain floats (R8 unboxed them); the $default variants take the mask of the parameters
// left at their defaults.
package u

import androidx.compose.foundation.layout.widthIn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The measure policies rowMeasurePolicy / columnMeasurePolicy hand back. */
typealias y0_2 = MeasurePolicy
typealias t_2 = MeasurePolicy
typealias q_2 = MeasurePolicy
/** LayoutWeightElement and FillElement are library-internal; their values are plain Modifiers. */
typealias x_2 = Modifier

/** SizeKt. */
object b1_2 {
    /** fillMaxSize() (the shared FillWholeMaxSize element). */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** fillMaxWidth(fraction). */
    @JvmStatic
    fun d(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** height(dp). */
    @JvmStatic
    fun f(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun f(modifier: Modifier, height: Int): Modifier = modifier.height(height.dp)

    /** size(dp). */
    @JvmStatic
    fun n(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun n(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)

    /** width(dp). */
    @JvmStatic
    fun r(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    @JvmStatic
    fun r(modifier: Modifier, width: Int): Modifier = modifier.width(width.dp)

    /** size(width, height) as the cursor handle gives it (ScaleDefaults.ShowPlaceholder). */
    @JvmStatic
    fun o(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

    /** size(width, height). */
    @JvmStatic
    fun s(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

    /** widthIn(min, max) as the glass menus (SkyContent, ChatComposeLambda kind 1) call it, with whole dps. */
    @JvmStatic
    fun s(modifier: Modifier, min: Int, max: Int): Modifier = modifier.widthIn(min.dp, max.dp)

    /** heightIn(min, max) $default: mask bit 1 leaves min, bit 2 leaves max unspecified. */
    @JvmStatic
    fun h(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(if (mask and 1 != 0) Dp.Unspecified else min.dp, if (mask and 2 != 0) Dp.Unspecified else max.dp)

    /** sizeIn(minWidth, minHeight, maxWidth) $default (maxHeight always left out). */
    @JvmStatic
    fun q(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, mask: Int): Modifier =
        modifier.sizeIn(
            if (mask and 1 != 0) Dp.Unspecified else minWidth.dp,
            if (mask and 2 != 0) Dp.Unspecified else minHeight.dp,
            if (mask and 4 != 0) Dp.Unspecified else maxWidth.dp,
            Dp.Unspecified,
        )

    /** wrapContentSize() with its defaults. */
    @JvmStatic
    fun v(modifier: Modifier): Modifier = modifier.wrapContentSize()
}

/** Arrangement: a = Start, b = End, c = Top, g(dp) = spacedBy. */
object i_2 {
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val b: Arrangement.Horizontal = Arrangement.End

    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top

    @JvmStatic
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    @JvmStatic
    fun g(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

// Bridges for the Java holder c_2 (functions with Dp parameters have hyphenated JVM names).
object LayoutBridge {
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic
    fun paddingValues(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
        PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic
    fun systemBarsPadding(modifier: Modifier): Modifier = modifier.systemBarsPadding()

    @JvmStatic
    fun navigationBarsPadding(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}

/** BoxScope.align(alignment), called on the scope: `scope.a(alignment)`. */
fun BoxScope.a(alignment: Alignment): Modifier = with(this) { Modifier.align(alignment) }

/** LayoutWeightElement(weight, fill), i.e. Modifier.weight(weight, fill). */
fun i0_2(weight: Float, fill: Boolean): Modifier = LayoutWeight.element(weight, fill)

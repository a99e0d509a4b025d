package app.backdrop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.daldemex.backdrop.Backdrop

private fun color(packed: Long) = Color(packed.toULong())

/**
 * The light and dark colour sets, from ColorPalette's constants: the shared accent, success and
 * danger, then background, surface, surface variant, outline and the three text colours of each.
 */
object AstroThemeHolder {
    @JvmField
    val lightColors = AstroColors(
        false, color(ColorPalette.color13), color(ColorPalette.color14), color(ColorPalette.color15),
        color(ColorPalette.color16), color(ColorPalette.color17), color(ColorPalette.color18),
        color(ColorPalette.color19), color(ColorPalette.color01), color(ColorPalette.color02),
        color(ColorPalette.color03), color(ColorPalette.color14), color(ColorPalette.color04),
        color(ColorPalette.color05),
    )

    @JvmField
    val darkColors = AstroColors(
        true, color(ColorPalette.color06), color(ColorPalette.color07), color(ColorPalette.color08),
        color(ColorPalette.color09), color(ColorPalette.color10), color(ColorPalette.color11),
        color(ColorPalette.color12), color(ColorPalette.color01), color(ColorPalette.color02),
        color(ColorPalette.color03), color(ColorPalette.color14), color(ColorPalette.color04),
        color(ColorPalette.color05),
    )

    /** What screens read where no theme provides colours. */
    @JvmField
    val defaultColors = lightColors
}

val LocalAstroColors: ProvidableCompositionLocal<AstroColors> = staticCompositionLocalOf { AstroThemeHolder.defaultColors }

/** The backdrop glass surfaces blur, where a screen provides one. */
val LocalBackdrop: ProvidableCompositionLocal<Backdrop?> = staticCompositionLocalOf { null }

@Composable
@ReadOnlyComposable
fun currentAstroColors(): AstroColors = LocalAstroColors.current

@Composable
@ReadOnlyComposable
fun astroColors(): AstroColors = LocalAstroColors.current

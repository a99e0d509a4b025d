package app.backdrop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * The colour set of one theme, as the Kotlin screens read it (colours as Color). AstroColors.java
 * is the same class as the release build left it, with the colours as packed longs, which Kotlin
 * can't read as Color; Java reads each colour through its getter here.
 */
data class AstroColors(
    val isDark: Boolean,
    @get:JvmName("getBackground") val background: Color,
    @get:JvmName("getSurface") val surface: Color,
    @get:JvmName("getSurfaceVariant") val surfaceVariant: Color,
    @get:JvmName("getOutline") val outline: Color,
    @get:JvmName("getTextPrimary") val textPrimary: Color,
    @get:JvmName("getTextSecondary") val textSecondary: Color,
    @get:JvmName("getTextTertiary") val textTertiary: Color,
    @get:JvmName("getAccent") val accent: Color,
    @get:JvmName("getAccentSoft") val accentSoft: Color,
    @get:JvmName("getAccentPressed") val accentPressed: Color,
    @get:JvmName("getOnAccent") val onAccent: Color,
    @get:JvmName("getSuccess") val success: Color,
    @get:JvmName("getDanger") val danger: Color,
) {
    /** textPrimary and textSecondary packed, under the field names the recovered Java reads (f, g). */
    @JvmField val f: Long = textPrimary.value.toLong()
    @JvmField val g: Long = textSecondary.value.toLong()

    /** Names some screens read the theme's colours under. */
    val border: Color get() = outline
    val disabled: Color get() = surfaceVariant
    val glass: Color get() = surface
    val glassLight: Color get() = surface
    val card: Color get() = surface
    val chip: Color get() = surfaceVariant
    val surfaceMuted: Color get() = surfaceVariant
    val inputBackground: Color get() = surfaceVariant
    val accentMuted: Color get() = accentSoft
    val accentBackground: Color get() = accentSoft
    val primary: Color get() = accent
    val textMuted: Color get() = textTertiary
    val error: Color get() = danger
    /** An amber for hints that are not errors (TA 还有点小情绪). */
    val warning: Color get() = Color(0xFFE0A030)
    val onPrimary: Color get() = onAccent
    val sectionTitle: Color get() = textSecondary
    val buttonBackground: Color get() = accent
    val buttonContent: Color get() = onAccent

    // Packed colours under the names the Java content lambdas read as fields (DialogButtonAction,
    // ModelListContent).
    @JvmField val navigationIconColor: Long = textPrimary.value.toLong()
    @JvmField val textColor: Long = textPrimary.value.toLong()
    @JvmField val hintColor: Long = textSecondary.value.toLong()
    @JvmField val secondaryText: Long = textSecondary.value.toLong()
    @JvmField val statusText: Long = textSecondary.value.toLong()
    @JvmField val accentColor: Long = accent.value.toLong()
    @JvmField val dangerColor: Long = danger.value.toLong()

    companion object {
        /** The colours the surrounding theme provides. */
        @Composable
        @ReadOnlyComposable
        fun current(): AstroColors = LocalAstroColors.current
    }
}

/** The theme's colours under the name the list rows import (app.chat.ui.ListItemContent). */
typealias AppColors = AstroColors

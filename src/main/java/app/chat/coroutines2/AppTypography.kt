package app.chat.coroutines2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.text.TextStyle

/**
 * The app's text styles as its screens read them (fields, for the Java screens): a display line, a
 * title, a large number, a caption, a label and body text.
 */
class Typography(
    @JvmField val displayStyle: TextStyle,
    @JvmField val titleStyle: TextStyle,
    @JvmField val numberStyle: TextStyle,
    @JvmField val captionStyle: TextStyle,
    @JvmField val labelStyle: TextStyle,
    @JvmField val body: TextStyle,
) {
    companion object {
        /** The app's styles, taken from the surrounding material3 typography. */
        @JvmField
        val LOCAL: ProvidableCompositionLocal<Typography> = compositionLocalWithComputedDefaultOf {
            val m = r8_2.a.currentValue
            Typography(m.titleSmall, m.labelLarge, m.displaySmall, m.bodySmall, m.labelMedium, m.bodyMedium)
        }
    }
}

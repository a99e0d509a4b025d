@file:Suppress("UNCHECKED_CAST", "FunctionName")

package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The settings pages' composables under the class name their Java and Kotlin callers use. */
object AboutScreenKt {
    /** A section heading, with the caller's composer (ActionButtonLambda kinds 26 and 28). */
    @JvmStatic
    fun AboutScreen(title: String, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { SettingsHeading(title) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @JvmStatic
    @Composable
    fun showUsageCard(title: String, description: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
        app.settings.showUsageCard(title, description, checked, onCheckedChange)

    @JvmStatic
    @Composable
    fun showLabeledValue(title: String, description: String, onClick: () -> Unit) =
        app.settings.showLabeledValue(title, description, onClick)

    @JvmStatic
    @Composable
    fun showRangeLabels(title: String, value: Int, min: Int, max: Int, onValueChange: (Int) -> Unit) =
        app.settings.showRangeLabels(title, value, min, max, onValueChange)

    @JvmStatic
    @Composable
    fun showSectionDialog(title: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) =
        app.settings.showSectionDialog(title, onConfirm, onDismiss)
}

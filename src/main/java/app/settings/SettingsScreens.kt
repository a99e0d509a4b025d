package app.settings

import androidx.compose.runtime.internal.ComposableLambda
import app.memory.ui.dismissLabel

/** The settings dialogs' dismiss labels that SettingsItemRenderer kinds 22, 24, 27, 28 and its default show. */
object SettingsScreens {
    @JvmField val bodyStyle: ComposableLambda = dismissLabel
    @JvmField val errorContent: ComposableLambda = dismissLabel
    @JvmField val token33: ComposableLambda = dismissLabel
    @JvmField val ScreenLambdaC0: ComposableLambda = dismissLabel
    @JvmField val token57: ComposableLambda = dismissLabel
}

package garnerio

import androidx.compose.runtime.internal.ComposableLambda
import app.memory.ui.dismissLabel

/** The dialogs' dismiss labels that SettingsItemRenderer kinds 12 and 14 show. */
object GarneRioScreens {
    @JvmField val lambdaSlot13: ComposableLambda = dismissLabel
    @JvmField val lambdaSlot25: ComposableLambda = dismissLabel
}

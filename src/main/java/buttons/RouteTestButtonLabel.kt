package buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.backdrop.AstroColors
import app.chat.ui.SettingsSlotContent

/** The label of an image route test button: SettingsSlotContent's variants 14 (测风景) and 15 (测人物), a spinner while [busy]. */
@Composable
fun RouteTestButtonLabel(colors: AstroColors, busy: MutableState<Boolean>, variant: Int) = SettingsSlotContent(colors, busy, variant)()

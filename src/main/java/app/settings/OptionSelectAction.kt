package app.settings

import androidx.compose.runtime.MutableState

/**
 * The service form's chips (PresetSelector): mode 1 picks a provider and fills its preset base
 * URL, mode 0 picks a recommended model and names the service after the kind.
 */
@Suppress("UNCHECKED_CAST")
class OptionSelectAction(
    value: String,
    selection: MutableState<Any?>,
    linked: MutableState<Any?>,
    text: MutableState<Any?>,
    message: MutableState<Any?>,
    mode: Int,
) : () -> Unit by PresetSelector(
    value,
    selection as MutableState<String>,
    linked as MutableState<String>,
    text as MutableState<String>,
    message as MutableState<String?>,
    mode,
)

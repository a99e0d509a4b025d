package app.settings

import androidx.compose.runtime.MutableState
import com.misatia.chat.data.ApiConfig

/** The rules editor's reset (SettingsSlotContent kind 13, action 10): the rules go back to the default ones. */
class StateAction(val id: Int, val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = ApiConfig.DEFAULT_IMAGE_ROUTER_RULES
    }
}

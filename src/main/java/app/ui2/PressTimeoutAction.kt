package app.ui2

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

/** SettingsSyncCollector's long press (kind 0): marks the press held and shows the tooltip [state]. */
class PressTimeoutAction(
    private val pressed: MutableStateFlow<Any?>, private val state: TooltipState, completion: Continuation<*>?, private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pressed.value = true
        state.show(MutatePriority.UserInput)
    }
}

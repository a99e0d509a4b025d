/*
 * Turns a one-argument callback into a launched coroutine. The kind value picks the settings task
 * to start and how the argument is cast. Kind 0 starts a ChatSuspendLambda for a MarketPlugin.
 * Kinds 6, 7 and 9 start SettingsUpdateCoroutine with a String, and kind 8 starts SetVolumeTask
 * with a Float. All other kinds start SettingsToggleTask with a Boolean. invoke returns once the
 * coroutine is launched, without waiting for it.
 */
package app.chat.ui3

import android.content.Context
import com.misatia.chat.data.models.MarketPlugin
import app.chat.coroutines.ChatSuspendLambda
import app.chat.settings.SetVolumeTask
import app.chat.ui3.SettingsToggleTask
import app.chat.ui3.SettingsUpdateCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SettingsActionHandler(
    private val scope: CoroutineScope,
    private val context: Context,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * A value of the wrong type throws ClassCastException on the caller's thread, before anything
     * is launched.
     */
    override fun invoke(value: Any?) {

        val scope = this.scope
        val context = this.context
        // The kind is not passed through unchanged. For example, kind 3 starts toggle 5 and kind 5
        // starts toggle 2.
        when (kind) {
            0 -> {
                val plugin = value as MarketPlugin
                scope.launch(block = ChatSuspendLambda(context, plugin, null, 6, false))
            }
            1 -> {
                scope.launch(block = SettingsToggleTask(context, value as Boolean, null, 0))
            }
            2 -> {
                scope.launch(block = SettingsToggleTask(context, value as Boolean, null, 1))
            }
            3 -> {
                scope.launch(block = SettingsToggleTask(context, value as Boolean, null, 5))
            }
            4 -> {
                scope.launch(block = SettingsToggleTask(context, value as Boolean, null, 6))
            }
            5 -> {
                scope.launch(block = SettingsToggleTask(context, value as Boolean, null, 2))
            }
            6 -> {
                scope.launch(block = SettingsUpdateCoroutine(context, value as String, 4, null))
            }
            7 -> {
                scope.launch(block = SettingsUpdateCoroutine(context, value as String, 5, null))
            }
            8 -> {
                scope.launch(block = SetVolumeTask(context, value as Float, null))
            }
            9 -> {
                scope.launch(block = SettingsUpdateCoroutine(context, value as String, 6, null))
            }
            10 -> {
                scope.launch(block = SettingsToggleTask(context, value as Boolean, null, 3))
            }
            11 -> {
                scope.launch(block = SettingsToggleTask(context, value as Boolean, null, 4))
            }
            else -> {
                // Any kind above 11, or any negative kind, lands here as toggle 7.
                scope.launch(block = SettingsToggleTask(context, value as Boolean, null, 7))
            }
        }
    }
}

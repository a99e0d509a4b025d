/*
 * Applies a picked setting value: mode 0 casts it to a String and saves it as the default voice,
 * and any other mode casts it to a Boolean and sets the proactive flag.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.ProactiveStore
import com.misatia.chat.data.VoiceCloneStore

class SettingChangeHandler(private val context: Context, private val valueState: MutableState<Any?>, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(selectedValue: Any?) {
        var cast = selectedValue
        when (mode) {
            0 -> {
                // If the value has the wrong type, the cast throws before either the state or the
                // store changes.
                cast = cast as String
                valueState.value = cast
                VoiceCloneStore.setDefaultVoice(context, cast)
            }
            else -> {
                cast = cast as Boolean
                valueState.value = cast
                ProactiveStore.setEnabled(context, cast)
            }
        }
    }
}

/*
 * Runs one click action, chosen by the mode fixed at construction, usually by launching a suspend
 * block on a stored CoroutineScope with the stored context and state holders. Six constructors fix
 * modes 7, 4, 0, 1, 6 and 2. A seventh takes the mode as a parameter and is the only way to reach
 * modes 3 and 5. Every constructor fills the same six untyped fields, so invoke casts each field
 * back to what that mode's constructor stored. Several modes first check a state value, then
 * either write a message into a state or set a busy flag before launching.
 */
package app.memory.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.ChatSessionInfo
import com.misatia.chat.data.MemoryStar
import com.misatia.chat.data.VoiceAgent
import com.misatia.chat.data.WeatherInfo
import com.misatia.chat.data.models.Persona
import app.chat.ui.AgentChatLambda
import app.login.LoginForm
import app.route.RealtimeCallRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import l1.*

/** Shared click handler; [mode] selects which action runs on [invoke]. */
class ChatTask : () -> Unit {
    // Modes 0 and 4 launch ChatSessionLambda and mode 1 launches AgentChatLambda. Mode 2 updates a
    // holder in place with no launch, modes 3 and 6 check their input first, and mode 5 launches
    // only while no weather is stored. Mode 7, or any other value, runs the clone branch.
    val mode: Int
    // The field meanings shift with mode. scope is a CoroutineScope in every mode except 2, where
    // it is an l1.a_2. stateB holds a d2.a_2 in mode 0 and an arbitrary value in mode 2.
    val scope: Any?
    val context: Any?
    val stateA: Any?
    val first: Any?
    val second: Any?
    val stateB: Any?

    constructor(first: VoiceAgent?, scope: CoroutineScope?, stateA: MutableState<*>?, second: MutableState<*>?, stateB: MutableState<*>?, context: Context?) {
        this.mode = 7
        this.first = first
        this.scope = scope
        this.stateA = stateA
        this.second = second
        this.stateB = stateB
        this.context = context
    }

    constructor(scope: CoroutineScope?, context: Context?, first: String?, second: ChatSessionInfo?, stateA: MutableState<*>?, stateB: MutableState<*>?) {
        this.mode = 4
        this.scope = scope
        this.context = context
        this.first = first
        this.second = second
        this.stateA = stateA
        this.stateB = stateB
    }

    constructor(scope: CoroutineScope?, context: Context?, first: String?, second: MemoryStar?, stateB: d2.a_2?, stateA: MutableState<*>?) {
        this.mode = 0
        this.scope = scope
        this.context = context
        this.first = first
        this.second = second
        this.stateB = stateB
        this.stateA = stateA
    }

    constructor(scope: CoroutineScope?, first: Persona?, context: Context?, second: Function0<*>?, stateA: MutableState<*>?, stateB: MutableState<*>?) {
        this.mode = 1
        this.scope = scope
        this.first = first
        this.context = context
        this.second = second
        this.stateA = stateA
        this.stateB = stateB
    }

    // Generic constructor, used for modes 3 and 5. Its order puts stateA second and context third,
    // unlike the others, and context is typed Any? because mode 3 stores the error state there.
    constructor(scope: CoroutineScope?, stateA: MutableState<*>?, context: Any?, first: Any?, second: MutableState<*>?, stateB: MutableState<*>?, mode: Int) {
        this.mode = mode
        this.scope = scope
        this.stateA = stateA
        this.context = context
        this.first = first
        this.second = second
        this.stateB = stateB
    }

    constructor(scope: CoroutineScope?, stateA: MutableState<*>?, first: MutableState<*>?, second: MutableState<*>?, context: Context?, stateB: MutableState<*>?) {
        this.mode = 6
        this.scope = scope
        this.stateA = stateA
        this.first = first
        this.second = second
        this.context = context
        this.stateB = stateB
    }

    constructor(scope: l1.a_2?, context: l1.h_2?, second: l1.d_2?, first: String?, stateB: Any?, stateA: Array<Any?>?) {
        this.mode = 2
        this.scope = scope
        this.context = context
        this.second = second
        this.first = first
        this.stateB = stateB
        this.stateA = stateA
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (this.mode) {
            0 -> {
                (this.scope as CoroutineScope).launch(
                    block = ChatSessionLambda(
                        this.context as Context?,
                        this.first as String?,
                        this.second as MemoryStar?,
                        this.stateB as d2.a_2?,
                        this.stateA as MutableState<*>?,
                        null,
                        0,
                    ),
                )
            }
            1 -> {
                (this.scope as CoroutineScope).launch(
                    block = AgentChatLambda(
                        this.first as Persona?,
                        this.context as Context?,
                        this.second as Function0<*>?,
                        this.stateA as MutableState<*>?,
                        this.stateB as MutableState<*>?,
                        null,
                        0,
                    ),
                )
            }
            2 -> {
                // Re-registers the saveable entry when the registry or the key changed.
                val holder = this.scope as l1.a_2
                val saver = this.context as l1.h_2?
                val registry = this.second as l1.d_2?
                val key = this.first as String?
                val inputs = this.stateA as Array<Any?>?
                var changed = false
                // The registry is compared by reference and the key by equality, so an equal but
                // distinct key string counts as unchanged.
                if (holder.i !== registry) {
                    holder.i = registry
                    changed = true
                }
                if (holder.j != key) {
                    holder.j = key
                    changed = true
                }
                // These three are overwritten on every call, whether or not the registry or the
                // key changed.
                holder.b = saver
                holder.k = this.stateB
                holder.l = inputs
                val entry = holder.m
                // If there is no current entry, or nothing changed, the call ends after the
                // assignments. Otherwise I() runs on the old entry, m is cleared, and a() runs on
                // the holder, in that order.
                if (entry != null && changed) {
                    entry.I()
                    holder.m = null
                    holder.a()
                }
            }
            3 -> {
                val email = this.stateA as MutableState<*>
                val error = this.context as MutableState<Any?>
                // email.value must be a non-null String. For example, "   " counts as blank and
                // takes the error branch without launching.
                if ((email.value as String).isBlank()) {
                    error.value = "请输入邮箱"
                    // The error branch also sets the state in first to false. The other branch
                    // hands first to the launched block instead.
                    LoginForm.setBooleanState(this.first as MutableState<*>?, false)
                } else {
                    (this.second as MutableState<Any?>).value = true
                    error.value = null
                    (this.scope as CoroutineScope).launch(
                        block = AgentChatLambda(
                            email,
                            this.stateB as MutableState<*>?,
                            error,
                            this.first as MutableState<*>?,
                            this.second as MutableState<*>?,
                            null,
                        ),
                    )
                }
            }
            4 -> {
                (this.scope as CoroutineScope).launch(
                    block = ChatSessionLambda(
                        this.context as Context?,
                        this.first as String?,
                        this.second as ChatSessionInfo?,
                        this.stateA as MutableState<*>?,
                        this.stateB as MutableState<*>?,
                        null,
                    ),
                )
            }
            5 -> {
                // Fires only while stateA holds no WeatherInfo. Once a value is stored, further
                // calls do nothing. The same stateA is passed to the launched block.
                if (((this.stateA as MutableState<*>).value as WeatherInfo?) == null) {
                    (this.scope as CoroutineScope).launch(
                        block = ChatSessionLambda(
                            this.context as Context?,
                            this.first as c.f_2?,
                            this.second as MutableState<*>?,
                            this.stateB as MutableState<*>?,
                            this.stateA as MutableState<*>?,
                            null,
                        ),
                    )
                }
            }
            6 -> {
                // The key is trimmed before both the blank check and the launch, so "  abc " is
                // sent as "abc" and a key of only spaces takes the message branch.
                val apiKey = ((this.stateA as State<*>).value as String).trim()
                // On blank input, only the message state in first is written. The flag in second
                // is left as it was.
                if (apiKey.isBlank()) {
                    (this.first as MutableState<Any?>).value = "请先填硅基流动 API Key"
                } else {
                    (this.second as MutableState<Any?>).value = true
                    (this.scope as CoroutineScope).launch(
                        block = RealtimeCallRoute(
                            this.context as Context?,
                            apiKey,
                            this.stateB as MutableState<*>?,
                            this.second as MutableState<*>?,
                            this.first as MutableState<*>?,
                            null,
                        ),
                    )
                }
            }
            else -> {
                // Nothing happens while the config state is null. Otherwise second gets the agent
                // id with ":clone" appended (id "a1" becomes "a1:clone"), and stateB is cleared
                // before the launched block receives both states.
                val config = (this.stateA as State<*>).value as ApiConfig?
                if (config != null) {
                    (this.second as MutableState<Any?>).value = (this.first as VoiceAgent).id + ":clone"
                    (this.stateB as MutableState<Any?>).value = null
                    (this.scope as CoroutineScope).launch(
                        block = ChatSessionLambda(
                            this.context as Context?,
                            config,
                            this.second as MutableState<*>?,
                            this.stateB as MutableState<*>?,
                            null,
                        ),
                    )
                }
            }
        }
    }
}

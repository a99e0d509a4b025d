/*
 * Carries the arguments of one of two suspend calls as a kind number and five untyped slots, and
 * runs the matching call when launched in a coroutine scope. Each constructor fills the slots in
 * its own order, and invoke casts them back by position, so the two must stay in step.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * ChatTask's launches into ChatSuspendAction's functions: kind 0 adds a generated persona to the
 * contacts (addGeneratedPersonaToContacts), kind 1 mails the password-reset code (sendForgotCode).
 */
@Suppress("UNCHECKED_CAST")
class AgentChatLambda private constructor(
    private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?,
    private val fourth: Any?, private val fifth: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Kind 0's slots hold the persona, context, onAdded, editedPersona and savedPersonaId, in that
     * order. The kind is the caller's, and completion is not kept.
     */
    constructor(
        persona: Persona?, context: Context?, onAdded: Function0<*>?, editedPersona: MutableState<*>?,
        savedPersonaId: MutableState<*>?, completion: Continuation<*>?, kind: Int,
    ) : this(kind, persona, context, onAdded, editedPersona, savedPersonaId)

    /**
     * This constructor always gives kind 1, and its five states fill the slots in the order
     * sendForgotCode takes them.
     */
    constructor(
        email: MutableState<*>, codeSent: MutableState<*>?, message: MutableState<*>?, sendSucceeded: MutableState<*>?,
        sending: MutableState<*>?, completion: Continuation<*>?,
    ) : this(1, email, codeSent, message, sendSucceeded, sending)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            // The call order differs from the slot order: the context comes from the second slot,
            // the persona from the first, and the callback in the third slot goes last.
            addGeneratedPersonaToContacts(
                second as Context, first as Persona, fourth as MutableState<Persona?>, fifth as MutableState<String>,
                third as () -> Unit,
            )
        } else {
            sendForgotCode(
                first as MutableState<String>, second as MutableState<Boolean>, third as MutableState<String>,
                fourth as MutableState<Boolean>, fifth as MutableState<Boolean>,
            )
        }
    }
}

package app.chat.dialogs

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.agents.ui.ChatActionLambda
import com.misatia.chat.data.AuxiliaryService
import kotlinx.coroutines.CoroutineScope

// The confirm buttons' actions (HomeScreenLambda tags 3 and 4) under the name the buttons call:
// ChatActionLambda kinds 2 and 3, with the buttons' states as that class's untyped slots.

/** Kind 2: saves the auxiliary service that the dialog's fields describe ([onSave] gets it). */
@Suppress("UNCHECKED_CAST")
fun ConfirmAction(
    service: AuxiliaryService?, models: List<*>, baseUrl: MutableState<*>, model: MutableState<*>, purpose: MutableState<*>,
    error: MutableState<*>, name: MutableState<*>, apiKey: MutableState<*>, secret: MutableState<*>, voice: MutableState<*>,
    onSave: Function1<*, *>,
) = ChatActionLambda(
    service, models, baseUrl as MutableState<Any?>, model as MutableState<Any?>, purpose as MutableState<Any?>,
    error as MutableState<Any?>, name as MutableState<Any?>, apiKey as MutableState<Any?>, secret as MutableState<Any?>,
    voice as MutableState<Any?>, onSave as (AuxiliaryService) -> Unit,
)

/** Kind 3: clones [voiceId]'s voice from the audio sample at [uri]. */
@Suppress("UNCHECKED_CAST")
fun ConfirmAction(
    context: Context, uri: Uri, scope: CoroutineScope, voiceId: String, config: MutableState<*>, voices: MutableState<*>,
    busy: MutableState<*>, message: MutableState<*>, transcript: MutableState<*>, profiles: MutableState<*>,
    pendingSample: MutableState<*>,
) = ChatActionLambda(
    context, uri, scope, voiceId, config as MutableState<Any?>, voices as MutableState<Any?>, busy as MutableState<Any?>,
    message as MutableState<Any?>, transcript as MutableState<Any?>, profiles as MutableState<Any?>,
    pendingSample as MutableState<Any?>,
)

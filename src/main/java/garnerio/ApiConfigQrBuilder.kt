/*
 * Builds a no-argument click handler that does one of three jobs, chosen by an integer mode fixed
 * at construction. Each of the three secondary constructors packs its arguments into the same
 * shared slots and sets mode to 0, 1 or 2. invoke later casts those slots back to the types that
 * mode expects. Modes 0 and 2 pass the stored states to saveApiSettings or checkApiSettings inside
 * a launched coroutine. Mode 1 runs at once: it builds an ApiConfig from the states' current
 * values and stores a QR bitmap made from it.
 */
package garnerio

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.QrConfigCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import status.LoadingState

/**
 * Click actions: modes 0 and 2 start work in a coroutine scope, mode 1 regenerates the
 * API-config QR code from the current fields.
 */
internal class ApiConfigQrBuilder private constructor(
    private val mode: Int,
    // Modes 0 and 2: the CoroutineScope; mode 1: a Boolean state.
    private val scopeOrFlag: Any?,
    // Modes 0 and 2: the Context; mode 1: a String state.
    private val contextOrText: Any?,
    // Mode 0: a String; mode 1: the QR image state; mode 2: a state.
    private val messageOrQrImage: Any?,
    // Mode 0: a String; mode 1: a state cleared on regeneration; mode 2: a state.
    private val titleOrError: Any?,
    // Mode 0: a t0.d6_2; mode 1: the state set once the QR code is ready; mode 2: a state.
    private val hostOrDialogShown: Any?,
    private val baseUrl: MutableState<*>,
    private val apiKey: MutableState<*>,
    private val clientId: MutableState<*>,
    private val username: MutableState<*>,
    private val password: MutableState<*>,
    private val token: MutableState<*>,
    private val serverName: MutableState<*>,
    private val region: MutableState<*>,
    private val timeout: MutableState<*>,
    private val topics: MutableState<*>,
    private val language: MutableState<*>,
) : () -> Unit {

    /**
     * Mode 0 constructor: title goes into the fifth slot and host into the sixth, the reverse of
     * their parameter order, and invoke reads them back from those same slots.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        message: String,
        host: t0.d6_2,
        title: String,
        baseUrl: MutableState<*>,
        apiKey: MutableState<*>,
        clientId: MutableState<*>,
        username: MutableState<*>,
        password: MutableState<*>,
        token: MutableState<*>,
        serverName: MutableState<*>,
        region: MutableState<*>,
        timeout: MutableState<*>,
        topics: MutableState<*>,
        language: MutableState<*>,
    ) : this(
        0, scope, context, message, title, host, baseUrl, apiKey, clientId, username, password, token,
        serverName, region, timeout, topics, language
    )

    /**
     * Mode 1 constructor: enabled, label, qrImage, error and dialogShown fill the five shared
     * slots in order, while the eleven field states keep their own slots.
     */
    constructor(
        baseUrl: MutableState<*>,
        apiKey: MutableState<*>,
        clientId: MutableState<*>,
        username: MutableState<*>,
        password: MutableState<*>,
        token: MutableState<*>,
        serverName: MutableState<*>,
        region: MutableState<*>,
        timeout: MutableState<*>,
        topics: MutableState<*>,
        language: MutableState<*>,
        enabled: MutableState<*>,
        label: MutableState<*>,
        qrImage: MutableState<*>,
        error: MutableState<*>,
        dialogShown: MutableState<*>,
    ) : this(
        1, enabled, label, qrImage, error, dialogShown, baseUrl, apiKey, clientId, username, password, token,
        serverName, region, timeout, topics, language
    )

    /**
     * Mode 2 constructor: context and scope are swapped relative to the slot order, and result,
     * error and done fill the last three shared slots.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        status: MutableState<*>,
        apiKey: MutableState<*>,
        clientId: MutableState<*>,
        username: MutableState<*>,
        password: MutableState<*>,
        token: MutableState<*>,
        serverName: MutableState<*>,
        region: MutableState<*>,
        timeout: MutableState<*>,
        topics: MutableState<*>,
        language: MutableState<*>,
        result: MutableState<*>,
        error: MutableState<*>,
        done: MutableState<*>,
    ) : this(
        2, scope, context, result, error, done, status, apiKey, clientId, username, password, token,
        serverName, region, timeout, topics, language
    )

    /**
     * Only the generic state casts are unchecked; casts to CoroutineScope, Context, String,
     * Boolean or List are checked, so a slot holding the wrong type throws ClassCastException when
     * the handler runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any mode other than 0 or 1 takes the else branch, and because the primary constructor is
        // private, only 0, 1 and 2 can occur.
        when (mode) {
            0 -> {
                // All slot casts run on the caller before launch, so a type mismatch fails at
                // click time rather than inside the coroutine.
                val scope = scopeOrFlag as CoroutineScope
                val context = contextOrText as Context
                val message = messageOrQrImage as String
                val host = hostOrDialogShown as t0.d6_2
                val title = titleOrError as String
                // launch returns at once; the save runs later in the scope, and invoke neither
                // waits for it nor sees its outcome.
                scope.launch {
                    saveApiSettings(
                        context, message, host, title, baseUrl, apiKey, clientId, username, password, token,
                        serverName, region, timeout, topics, language
                    )
                }
            }
            1 -> {
                val enabled = scopeOrFlag as State<*>
                val label = contextOrText as State<*>
                val qrImage = messageOrQrImage as MutableState<Any?>
                val error = titleOrError as MutableState<Any?>
                val dialogShown = hostOrDialogShown as MutableState<Any?>
                // Every field state is read at click time, so the QR code reflects what is entered
                // now; topics, language, enabled and label feed imageModels, imageRules,
                // imageRouterEnabled and imageRouterModel, and a null value fails the non-null
                // casts.
                val config = ApiConfig(
                    baseUrl.value as String,
                    apiKey.value as String,
                    clientId.value as String,
                    username.value as String,
                    password.value as String,
                    token.value as String,
                    serverName.value as String,
                    region.value as String,
                    timeout.value as String,
                    imageModels = topics.value as List<com.misatia.chat.data.ImageModelSlot>,
                    imageRules = language.value as String,
                    imageRouterEnabled = enabled.value as Boolean,
                    imageRouterModel = label.value as String,
                )
                // The config is encoded first and the encoded result is then turned into a bitmap;
                // if either step throws, the three states below stay unchanged.
                qrImage.value = QrConfigCodec.bitmap(QrConfigCodec.encode(config))
                // Clearing the error keeps a message from an earlier attempt from remaining next
                // to the new image.
                error.value = null
                dialogShown.value = true
            }
            else -> {
                val scope = scopeOrFlag as CoroutineScope
                val context = contextOrText as Context
                val result = messageOrQrImage as MutableState<*>
                val error = titleOrError as MutableState<*>
                val done = hostOrDialogShown as MutableState<*>
                // In this mode the first state slot holds the status.
                val status = baseUrl as MutableState<Any?>
                // Set synchronously before launch, so the status reads LoadingState from the
                // moment of the click, before the coroutine has started.
                status.value = LoadingState
                scope.launch {
                    // status is passed as the fourth argument, after username, instead of sitting
                    // in the baseUrl position it occupies in this object.
                    checkApiSettings(
                        context, apiKey, clientId, username, status, password, token, serverName, region,
                        timeout, topics, language, result, error, done
                    )
                }
            }
        }
    }
}

/*
 * Runs one of two settings actions on invoke, chosen by which constructor built it. Kind 0 sets
 * saving to true and passes a ChatActionsCoroutine holding the context and every state holder to
 * j8.w_2.t with the scope. Any other kind first validates the endpoint text held in saving. On
 * failure it writes the error into providerState; otherwise it copies the current ApiConfig with
 * the four edited texts and passes a ConfigSaveTask to the same call.
 */
package app.settings

import android.content.Context
import app.chat.ui3.ChatActionsCoroutine
import app.memory.ui.ConfigSaveTask
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.ApiEndpointPolicy
import x0.*
import j7.*

class ModelSettingsAction : x7.a_2 {
    // 0 comes from the constructor taking context third and 1 from the one taking it last. invoke
    // treats any value but 0 as the save-config action.
    val kind: Int
    val scope: j8.u_2
    // Kind 0 writes true here while kind 1 reads it as a String, so the holder passed in must fit
    // the kind being built.
    val saving: x0.z0_2<Any?>
    val context: Context
    val providerState: x0.z0_2<Any?>
    val configState: x0.z0_2<Any?>
    val baseUrlState: x0.z0_2<Any?>
    val apiKeyState: x0.z0_2<Any?>
    val modelState: x0.z0_2<Any?>

    constructor(
        scope: j8.u_2,
        saving: x0.z0_2<Any?>,
        context: Context,
        providerState: x0.z0_2<Any?>,
        configState: x0.z0_2<Any?>,
        baseUrlState: x0.z0_2<Any?>,
        apiKeyState: x0.z0_2<Any?>,
        modelState: x0.z0_2<Any?>
    ) {
        kind = 0
        this.scope = scope
        this.saving = saving
        this.context = context
        this.providerState = providerState
        this.configState = configState
        this.baseUrlState = baseUrlState
        this.apiKeyState = apiKeyState
        this.modelState = modelState
    }

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                saving.value = true
                CoroutineLaunch@ run {
                    val task = ChatActionsCoroutine(
                        this.context,
                        this.providerState,
                        this.configState,
                        this.baseUrlState,
                        this.apiKeyState,
                        this.modelState,
                        this.saving,
                        null
                    )
                    j8.w_2.t(scope, null, task, 3)
                }
                return j7.e0_2.a
            }
            else -> {
                // Here the saving slot holds the endpoint text; a validation error goes to providerState
                val result = ApiEndpointPolicy.validateEndpoint(
                    saving.value as String,
                    provider = "dashscope"
                )
                // A non-null result becomes the error and skips the save.
                if (result != null) {
                    providerState.value = result
                } else {
                    // Copies the config with the four text values replaced, keeping every other field
                    val config = (configState.value as ApiConfig?)?.let {
                        // Arguments 10 to 13 take baseUrlState, saving, apiKeyState and modelState
                        // in that order. All four are cast to String, so swapping two still
                        // compiles but fills the wrong field.
                        it.copy(
                            it.component1(),
                            it.component2(),
                            it.component3(),
                            it.component4(),
                            it.component5(),
                            it.component6(),
                            it.component7(),
                            it.component8(),
                            it.component9(),
                            baseUrlState.value as String,
                            saving.value as String,
                            apiKeyState.value as String,
                            modelState.value as String,
                            it.component14(),
                            it.component15(),
                            it.component16(),
                            it.component17()
                        )
                    }
                    // With no config in configState, nothing is saved and no error is written.
                    if (config != null) {
                        val task = ConfigSaveTask(this.context, config, this.configState, this.providerState, null, 20)
                        j8.w_2.t(scope, null, task, 3)
                    }
                }
                return j7.e0_2.a
            }
        }
    }

    // Takes the same values as the first constructor with context moved last; that order alone
    // selects kind 1.
    constructor(
        scope: j8.u_2,
        saving: x0.z0_2<Any?>,
        providerState: x0.z0_2<Any?>,
        configState: x0.z0_2<Any?>,
        baseUrlState: x0.z0_2<Any?>,
        apiKeyState: x0.z0_2<Any?>,
        modelState: x0.z0_2<Any?>,
        context: Context
    ) {
        kind = 1
        this.scope = scope
        this.saving = saving
        this.providerState = providerState
        this.configState = configState
        this.baseUrlState = baseUrlState
        this.apiKeyState = apiKeyState
        this.modelState = modelState
        this.context = context
    }
}

/*
 * Runs one of three suspendable setup jobs, chosen by kind, that read stores for the given profile
 * and write their outcomes into the state holders passed at construction. Kind 0 fills in the
 * session and API-key checks. Kind 1 loads the config and realtime voice and sets two status
 * texts. Any other kind either warms the model or clears the result, depending on primaryState.
 * Callers build it through one of the two public constructors and then invoke it from a coroutine.
 */
package app.memory.ui

import android.content.Context

import com.misatia.chat.data.AliyunVoiceService
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.VoiceProfileStore
import com.misatia.chat.data.WeatherInfo
import com.misatia.chat.data.WhisperModel

import kotlinx.coroutines.CoroutineScope

import x0.z0_2
import x0.*

class ChatSetupRoutine private constructor(
    val kind: Int,
    val context: Context,
    val profileName: String,
    val configState: z0_2<Any?>?,
    val primaryState: z0_2<Any?>,
    val secondaryState: z0_2<Any?>,
    val resultState: z0_2<Any?>
) : suspend (CoroutineScope) -> Unit {

    // Leaves configState null and passes kind through, so kind must not be 1. That branch writes
    // configState through !! and would throw on the null set here.
    constructor(
        context: Context,
        profileName: String,
        primaryState: z0_2<Any?>,
        secondaryState: z0_2<Any?>,
        resultState: z0_2<Any?>,
        kind: Int
    ) : this(kind, context, profileName, null, primaryState, secondaryState, resultState)

    // Always builds kind 1, the only branch that reads or writes configState.
    constructor(
        context: Context,
        profileName: String,
        configState: z0_2<Any?>,
        primaryState: z0_2<Any?>,
        secondaryState: z0_2<Any?>,
        resultState: z0_2<Any?>
    ) : this(1, context, profileName, configState, primaryState, secondaryState, resultState)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // check for saved sessions and the stored API key, then flag the check as done
                val records = m8.c0_2.i(SessionStore.recordsFlow(context, profileName))
                // The cast assumes the value read back is a collection. The holder becomes true as
                // soon as at least one record exists for this profile.
                primaryState.value = (records as Collection<*>).isNotEmpty()
                val config: ApiConfig = SettingsStore.readApiConfig(context)
                secondaryState.value = g8.m_2.d1(config.apiKey)
                // Written last, so an observer that sees it true can rely on the two holders above
                // already being set.
                resultState.value = true
            }
            1 -> {
                // load the config and voice, then describe whether a realtime call is possible
                val config: ApiConfig = SettingsStore.readApiConfig(context)
                // The config is published before the profile checks, so it is set even when the
                // call turns out to be unavailable.
                configState!!.value = config
                primaryState.value = VoiceProfileStore.realtimeVoiceFor(context, profileName)
                // Only one exact profile name gets past this test. In the final ready branch
                // secondaryState is left as it was.
                if (profileName != "liqinghan") {
                    secondaryState.value = "\u4ec5\u674e\u6e05\u83e1"
                    resultState.value = "\u5b9e\u65f6\u901a\u8bdd\u6682\u65f6\u53ea\u5bf9\u674e\u6e05\u83e1\u5f00\u653e"
                } else if (!AliyunVoiceService.ready(config)) {
                    secondaryState.value = "\u672a\u914d\u7f6e"
                    resultState.value = "\u9700\u8981\u5148\u586b\u5199\u767e\u70bc API Key \u624d\u80fd\u6253\u7535\u8bdd"
                } else {
                    resultState.value = "\u51c6\u5907\u597d\u4e86\uff0c\u70b9\u51fb\u5f00\u59cb\u901a\u8bdd"
                }
            }
            else -> {
                // warm the model only while enabled, otherwise clear the result
                val result = if (!(primaryState.value as Boolean)) {
                    null
                } else {
                    WhisperModel.warm(context, profileName, secondaryState.value as WeatherInfo?)
                }
                resultState.value = result
            }
        }
    }
}

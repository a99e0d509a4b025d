/*
 * Implements a no-argument callback that, when invoked, forwards seventeen captured values to
 * ModelSettingsScreenKt.selectProvider together with a provider identifier string picked by a
 * fixed integer index. The constructor only stores its arguments, and invoke does all the work.
 * Invoke returns Unit so the object can be used wherever a Kotlin Function0 is expected. The index
 * is set once at construction, so a given instance always selects the same provider each time it
 * is invoked.
 */
package app.settings;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ProviderSelector implements Function0 {
    /**
     * Chooses the provider string invoke sends: 0 to 4 map to fixed names, and any other value,
     * negatives included, falls through to the default case.
     */
    public final int providerIndex;
    public final CoroutineScope scope;
    public final MutableState apiKeyState;
    public final MutableState baseUrlState;
    public final MutableState modelState;
    public final MutableState temperatureState;
    public final MutableState timeoutState;
    public final MutableState retryState;
    public final MutableState proxyState;
    public final MutableState headerState;
    public final Context context;
    public final MutableState tokenState;
    public final MutableState endpointState;
    public final MutableState voiceState;
    public final MutableState topPState;
    public final MutableState presetState;
    public final MutableState streamState;
    public final MutableState toolState;

    /**
     * Stores each argument in the field named on the matching assignment below, with the provider
     * index last. The parameter order is not the field declaration order, so callers must follow
     * this signature exactly.
     */
    public ProviderSelector(CoroutineScope scope, MutableState apiKey, MutableState baseUrl, MutableState model, MutableState temperature, MutableState timeout, MutableState retryTimes, MutableState proxyUrl, MutableState headers, Context context, MutableState targetLang, MutableState ttsVoice, MutableState embeddingModel, MutableState voiceMap, MutableState embeddingMap, MutableState visionModel, MutableState presetSelector, int providerIndex) {
        this.providerIndex = providerIndex;
        this.scope = scope;
        this.apiKeyState = apiKey;
        this.baseUrlState = baseUrl;
        this.modelState = model;
        this.temperatureState = temperature;
        this.timeoutState = timeout;
        this.retryState = retryTimes;
        this.proxyState = proxyUrl;
        this.headerState = headers;
        this.context = context;
        this.tokenState = targetLang;
        this.endpointState = ttsVoice;
        this.voiceState = embeddingModel;
        this.topPState = voiceMap;
        this.presetState = embeddingMap;
        this.streamState = visionModel;
        this.toolState = presetSelector;
    }

    @Override
    public final Object invoke() {
        // Example: an index of 3 sends "openai", while 5 or -1 both reach default and send
        // "claude".
        switch (this.providerIndex) {
            case 0:
                // Each case passes the same seventeen captured values and differs only in the
                // trailing provider string, so a new parameter for selectProvider has to be added
                // to all six calls.
                ModelSettingsScreenKt.selectProvider(
                        this.scope, this.apiKeyState, this.baseUrlState, this.modelState,
                        this.temperatureState, this.timeoutState, this.retryState, this.proxyState,
                        this.headerState, this.context, this.tokenState,
                        this.endpointState, this.voiceState,
                        this.topPState, this.presetState,
                        this.streamState, this.toolState, "deepseek");
                break;
            case 1:
                ModelSettingsScreenKt.selectProvider(
                        this.scope, this.apiKeyState, this.baseUrlState, this.modelState,
                        this.temperatureState, this.timeoutState, this.retryState, this.proxyState,
                        this.headerState, this.context, this.tokenState,
                        this.endpointState, this.voiceState,
                        this.topPState, this.presetState,
                        this.streamState, this.toolState, "siliconflow");
                break;
            case 2:
                ModelSettingsScreenKt.selectProvider(
                        this.scope, this.apiKeyState, this.baseUrlState, this.modelState,
                        this.temperatureState, this.timeoutState, this.retryState, this.proxyState,
                        this.headerState, this.context, this.tokenState,
                        this.endpointState, this.voiceState,
                        this.topPState, this.presetState,
                        this.streamState, this.toolState, "custom");
                break;
            case 3:
                ModelSettingsScreenKt.selectProvider(
                        this.scope, this.apiKeyState, this.baseUrlState, this.modelState,
                        this.temperatureState, this.timeoutState, this.retryState, this.proxyState,
                        this.headerState, this.context, this.tokenState,
                        this.endpointState, this.voiceState,
                        this.topPState, this.presetState,
                        this.streamState, this.toolState, "openai");
                break;
            case 4:
                ModelSettingsScreenKt.selectProvider(
                        this.scope, this.apiKeyState, this.baseUrlState, this.modelState,
                        this.temperatureState, this.timeoutState, this.retryState, this.proxyState,
                        this.headerState, this.context, this.tokenState,
                        this.endpointState, this.voiceState,
                        this.topPState, this.presetState,
                        this.streamState, this.toolState, "gemini");
                break;
            default:
                ModelSettingsScreenKt.selectProvider(
                        this.scope, this.apiKeyState, this.baseUrlState, this.modelState,
                        this.temperatureState, this.timeoutState, this.retryState, this.proxyState,
                        this.headerState, this.context, this.tokenState,
                        this.endpointState, this.voiceState,
                        this.topPState, this.presetState,
                        this.streamState, this.toolState, "claude");
                break;
        }
        // Function0 needs an object result, so Unit is returned and nothing from selectProvider is
        // passed back.
        return Unit.INSTANCE;
    }
}

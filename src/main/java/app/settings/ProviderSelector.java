package app.settings;

import android.content.Context;

/**
 * Passes the same seventeen states and context to selectProvider and varies only the final
 * provider id string.
 */
public final class ProviderSelector implements x7.a_2 {
    public final int providerIndex;
    public final j8.u_2 scope;
    public final x0.z0_2 apiKeyState;
    public final x0.z0_2 baseUrlState;
    public final x0.z0_2 modelState;
    public final x0.z0_2 temperatureState;
    public final x0.z0_2 timeoutState;
    public final x0.z0_2 retryState;
    public final x0.z0_2 proxyState;
    public final x0.z0_2 headerState;
    public final Context context;
    public final x0.z0_2 tokenState;
    public final x0.z0_2 endpointState;
    public final x0.z0_2 voiceState;
    public final x0.z0_2 topPState;
    public final x0.z0_2 presetState;
    public final x0.z0_2 streamState;
    public final x0.z0_2 toolState;

    /**
     * Fields are filled by position, so several field names differ from their parameter names; for
     * example, targetLang is stored in tokenState and presetSelector in toolState.
     */
    public ProviderSelector(j8.u_2 scope, x0.z0_2 apiKey, x0.z0_2 baseUrl, x0.z0_2 model, x0.z0_2 temperature, x0.z0_2 timeout, x0.z0_2 retryTimes, x0.z0_2 proxyUrl, x0.z0_2 headers, Context context, x0.z0_2 targetLang, x0.z0_2 ttsVoice, x0.z0_2 embeddingModel, x0.z0_2 voiceMap, x0.z0_2 embeddingMap, x0.z0_2 visionModel, x0.z0_2 presetSelector, int providerIndex) {
        // Indexes 0-4 pick fixed ids; every other index, negative ones included, falls to the
        // default id.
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
        switch (this.providerIndex) {
            case 0:
                // Argument order here follows constructor parameter order, and selectProvider
                // reads its arguments by position. Changing one order without the others sends
                // states to the wrong slots.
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
        return j7.e0_2.a;
    }
}

/*
 * Click action that checks the API key state before starting a FetchModelList coroutine. A blank
 * key only writes an error message, and nothing is launched. Otherwise the busy flag is set to
 * true, and the block is launched with the provider list and all the captured states, including
 * error and busy, so it can report results back through them.
 */
package app.settings;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class ValidateApiKeyAction implements Function0 {
    public final CoroutineScope $scope;
    public final MutableState $apiKeyState;
    public final MutableState $errorState;
    public final MutableState $busyState;
    public final List $providers;
    public final MutableState $modelState;
    public final MutableState $voiceState;
    public final MutableState $promptState;
    public final MutableState $timeoutState;
    public final MutableState $speedState;
    public final MutableState $pitchState;
    public final MutableState $volumeState;

    /**
     * Parameters map in order to apiKey, error and busy, then the list, then model, voice, prompt,
     * timeout, speed, pitch and volume. FetchModelList takes them in a different order, so the two
     * lists must not be matched by position.
     */
    public ValidateApiKeyAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, List list, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10) {
        this.$scope = coroutineScope;
        this.$apiKeyState = mutableState;
        this.$errorState = mutableState2;
        this.$busyState = mutableState3;
        this.$providers = list;
        this.$modelState = mutableState4;
        this.$voiceState = mutableState5;
        this.$promptState = mutableState6;
        this.$timeoutState = mutableState7;
        this.$speedState = mutableState8;
        this.$pitchState = mutableState9;
        this.$volumeState = mutableState10;
    }

    @Override
    public final Object invoke() {
        // isBlank treats an empty string and a whitespace-only string alike, so a key of just
        // spaces also takes the error branch.
        if (kotlin.text.StringsKt.isBlank((String) $apiKeyState.getValue())) {
            // The error text is a fixed string, and busy is left unchanged on this path.
            $errorState.setValue("\u8bf7\u5148\u586b\u5199 API Key");
        } else {
            // Busy is already true when invoke returns, and this method never sets it back.
            // $busyState is also handed to FetchModelList.
            $busyState.setValue(true);
            j8.w_2.t(
                    $scope,
                    null,
                    new FetchModelList(
                            $providers, $modelState, $voiceState, $apiKeyState, $promptState,
                            $timeoutState, $speedState, $pitchState, $volumeState,
                            $errorState, $busyState, null
                    ), 3
            );
        }
        return Unit.INSTANCE;
    }
}

/*
 * Receives the result of a content pick as a Uri. When it is non-null, it launches a
 * QrConfigImport block in the captured coroutine scope, passing the Context, the Uri and all
 * fourteen captured states, so that block can read and write the form values and the progress,
 * error, result, busy and done values. A null Uri does nothing. Apart from the references fixed at
 * construction, the handler keeps no state, so one instance can be invoked any number of times and
 * each non-null call starts a separate import.
 */
package app.settings;

import android.content.Context;
import android.net.Uri;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

public final class AudioPickedHandler implements Function1 {
    public final CoroutineScope $scope;
    public final Context $context;
    public final MutableState $contentState;
    public final MutableState $titleState;
    public final MutableState $languageState;
    public final MutableState $textState;
    public final MutableState $speedState;
    public final MutableState $voiceState;
    public final MutableState $pitchState;
    public final MutableState $volumeState;
    public final MutableState $fileState;
    public final MutableState $progressState;
    public final MutableState $errorState;
    public final MutableState $resultState;
    public final MutableState $busyState;
    public final MutableState $doneState;

    /**
     * The Context comes first and the scope second, the reverse of the field order. The fourteen
     * states then map in order to content, title, language, text, speed, voice, pitch, volume,
     * file, progress, error, result, busy and done. Every state shares the MutableState type, so a
     * swapped argument still compiles and only shows up as the wrong value being written.
     */
    public AudioPickedHandler(Context context, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14) {
        this.$scope = coroutineScope;
        this.$context = context;
        this.$contentState = mutableState;
        this.$titleState = mutableState2;
        this.$languageState = mutableState3;
        this.$textState = mutableState4;
        this.$speedState = mutableState5;
        this.$voiceState = mutableState6;
        this.$pitchState = mutableState7;
        this.$volumeState = mutableState8;
        this.$fileState = mutableState9;
        this.$progressState = mutableState10;
        this.$errorState = mutableState11;
        this.$resultState = mutableState12;
        this.$busyState = mutableState13;
        this.$doneState = mutableState14;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast accepts a Uri or null; an argument of any other type throws ClassCastException
        // before the null check.
        Uri uri = (Uri) obj;
        if (uri != null) {
            // The launch call gets the scope, a null, the import block (built with a trailing
            // null) and 3. The handler returns Unit straight after this call.
            j8.w_2.t(
                    this.$scope,
                    null,
                    new QrConfigImport(
                            this.$context, uri, this.$contentState, this.$titleState, this.$languageState, this.$textState,
                            this.$speedState, this.$voiceState, this.$pitchState, this.$volumeState,
                            this.$fileState, this.$progressState, this.$errorState, this.$resultState,
                            this.$busyState, this.$doneState, null
                    ), 3
            );
        }
        return Unit.INSTANCE;
    }
}

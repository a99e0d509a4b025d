/*
 * A click handler whose behaviour is fixed by the constructor that built it: variant 0 starts or
 * ends a voice call, and variants 1 and 2 each build an AgentSettingsTask from the current Persona
 * and hand it, with the scope, to j8.w_2.t. The Object-typed fields are shared slots whose runtime
 * type depends on the variant, so each branch of invoke casts them back to what its own
 * constructor stored. Every branch works on MutableState objects supplied by the caller and
 * returns Unit.
 */
package app.chat.ui5;

import android.content.Context;

import com.misatia.chat.data.RealtimeVoiceCallEngine;
import com.misatia.chat.data.models.Persona;

import garnerio.AgentSettingsTask;
import garnerio.SavePersonaAction;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class CallToggleAction implements Function0 {
    /**
     * Picks the invoke branch: 0 from the first constructor, 1 from the all-MutableState
     * constructor, 2 from the SnackbarHostState constructor; being final, it cannot change after
     * construction.
     */
    public final int $switch_field;
    public final Context $context;
    /**
     * Shared slot: an ActivityResultLauncher in variant 0, a MutableState in variant 1, a
     * SnackbarHostState in variant 2; $personaName, $text, $options and $callback are shared the
     * same way, so a mismatched constructor and branch would fail on the cast.
     */
    public final Object $voicePermissionLauncher;
    /**
     * In variant 0 this holds the running RealtimeVoiceCallEngine or null; in variants 1 and 2 it
     * holds the Persona read before a task is built.
     */
    public final MutableState $callState;
    public final Object $personaName;
    public final CoroutineScope $scope;
    public final MutableState $configState;
    public final MutableState $preparing;
    public final MutableState $statusState;
    public final MutableState $voice;
    public final Object $text;
    public final Object $options;
    public final Object $callback;
    public final MutableState $partial;
    public final MutableState $errorState;

    public CallToggleAction(Context context, androidx.activity.result.ActivityResultLauncher voicePermissionLauncher, MutableState callState, String personaName,
            CoroutineScope scope, MutableState configState, MutableState preparing, MutableState statusState, MutableState voice, String text,
            SnapshotStateList options, Function2 callback, MutableState partial, MutableState errorState) {
        this.$switch_field = 0;
        this.$context = context;
        this.$voicePermissionLauncher = voicePermissionLauncher;
        this.$callState = callState;
        this.$personaName = personaName;
        this.$scope = scope;
        this.$configState = configState;
        this.$preparing = preparing;
        this.$statusState = statusState;
        this.$voice = voice;
        this.$text = text;
        this.$options = options;
        this.$callback = callback;
        this.$partial = partial;
        this.$errorState = errorState;
    }

    @Override
    public final Object invoke() {
        switch (this.$switch_field) {
            case 0: {
                androidx.activity.result.ActivityResultLauncher activityLauncher = (androidx.activity.result.ActivityResultLauncher) this.$voicePermissionLauncher;
                String agentName = (String) this.$personaName;
                String agentId = (String) this.$text;
                SnapshotStateList options = (SnapshotStateList) this.$options;
                Function2 onStatus = (Function2) this.$callback;
                MutableState engineState = this.$callState;
                // A null engine means no call is running, so this press tries to start one; a
                // non-null engine makes the press end the current call instead.
                if (engineState.getValue() == null) {
                    Context context = this.$context;
                    // A non-zero result from the RECORD_AUDIO check asks the launcher for that
                    // permission and returns without calling startVoiceCall on this press.
                    if (n0.d0_2.f(context, "android.permission.RECORD_AUDIO") != 0) {
                        activityLauncher.launch("android.permission.RECORD_AUDIO");
                    } else {
                        // engineState is passed last; the else branch below reads the engine back
                        // from this same state on a later press.
                        ChatComposeKt.startVoiceCall(agentName, context, this.$scope, this.$configState, this.$preparing,
                                this.$statusState, this.$voice, agentId, options, onStatus, this.$partial,
                                this.$errorState, engineState);
                    }
                } else {
                    RealtimeVoiceCallEngine value = (RealtimeVoiceCallEngine) engineState.getValue();
                    if (value != null) {
                        value.hangUp();
                    }
                    // Clearing the state to null sends the next press down the start path again.
                    engineState.setValue(null);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState launcherState = (MutableState) this.$voicePermissionLauncher;
                MutableState nameState = (MutableState) this.$personaName;
                MutableState textState = (MutableState) this.$text;
                MutableState optionsState = (MutableState) this.$options;
                MutableState callbackState = (MutableState) this.$callback;
                MutableState personaState = this.$callState;
                // With no Persona in the state, no task is built and the press does nothing beyond
                // returning Unit.
                Persona persona = (Persona) personaState.getValue();
                if (persona != null) {
                    // Variant 1 passes personaState itself plus the five MutableStates taken from
                    // the shared Object slots, ending with null.
                    AgentSettingsTask action = new AgentSettingsTask(persona, this.$configState, this.$context,
                            this.$preparing, personaState, this.$statusState, this.$voice, this.$partial,
                            this.$errorState, launcherState, nameState, textState, optionsState, callbackState, null);
                    // The task goes to j8.w_2.t with $scope; the null and 3 are passed as they
                    // stand.
                    j8.w_2.t(this.$scope, null, action, 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                // These casts only hold for the constructor that sets $switch_field to 2, which
                // stores a SnackbarHostState and a Function0 in these slots.
                androidx.compose.material3.SnackbarHostState hostState = (androidx.compose.material3.SnackbarHostState) this.$voicePermissionLauncher;
                Function0 function0 = (Function0) this.$personaName;
                MutableState textState = (MutableState) this.$text;
                MutableState optionsState = (MutableState) this.$options;
                MutableState callbackState = (MutableState) this.$callback;
                Persona persona = (Persona) this.$callState.getValue();
                if (persona != null) {
                    // This AgentSettingsTask overload takes context and persona first, plus the
                    // host state and Function0, and not the persona state itself.
                    AgentSettingsTask task = new AgentSettingsTask(this.$context, persona, hostState, function0,
                            this.$configState, this.$preparing, this.$statusState, this.$voice, this.$partial,
                            this.$errorState, textState, optionsState, callbackState, null);
                    j8.w_2.t(this.$scope, null, task, 3);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds variant 2; arguments arrive in a different order from the fields, so the trailing
     * Function0 lands in $personaName and hostState in $voicePermissionLauncher.
     */
    public CallToggleAction(Context context, CoroutineScope scope, androidx.compose.material3.SnackbarHostState hostState, MutableState callState, MutableState configState,
            MutableState preparing, MutableState statusState, MutableState voice, MutableState partial, MutableState errorState,
            MutableState text, MutableState options, MutableState callback, Function0 personaName) {
        this.$switch_field = 2;
        this.$scope = scope;
        this.$callState = callState;
        this.$context = context;
        this.$voicePermissionLauncher = hostState;
        this.$personaName = personaName;
        this.$configState = configState;
        this.$preparing = preparing;
        this.$statusState = statusState;
        this.$voice = voice;
        this.$partial = partial;
        this.$errorState = errorState;
        this.$text = text;
        this.$options = options;
        this.$callback = callback;
    }

    /**
     * Builds variant 1; every shared Object slot receives a MutableState, matching the casts in
     * case 1.
     */
    public CallToggleAction(CoroutineScope scope, MutableState callState, MutableState configState, Context context, MutableState preparing,
            MutableState statusState, MutableState voice, MutableState partial, MutableState errorState, MutableState voicePermissionLauncher,
            MutableState personaName, MutableState text, MutableState options, MutableState callback) {
        this.$switch_field = 1;
        this.$scope = scope;
        this.$callState = callState;
        this.$configState = configState;
        this.$context = context;
        this.$preparing = preparing;
        this.$statusState = statusState;
        this.$voice = voice;
        this.$partial = partial;
        this.$errorState = errorState;
        this.$voicePermissionLauncher = voicePermissionLauncher;
        this.$personaName = personaName;
        this.$text = text;
        this.$options = options;
        this.$callback = callback;
    }
}

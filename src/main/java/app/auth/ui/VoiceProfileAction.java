/*
 * Runs one of two voice actions as a no-argument callback, with kind set by the constructor used.
 * Kind 0 sets voiceState to TRUE, clears previewState and hands a SaveVoiceConfigTask to w_2.t
 * with the scope. Kind 1 reads an ApiConfig from voiceState and, only when one is present, sets a
 * preview key for the agent and hands an ActionCoroutine to w_2.t. agent, profile and voiceState
 * hold different types depending on kind.
 */
package app.auth.ui;

import android.content.Context;

import com.misatia.chat.data.ApiConfig;
import com.misatia.chat.data.VoiceAgent;
import com.misatia.chat.data.VoiceProfile;

import app.chat.ui3.ChatActionsCoroutine;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import j8.w_2;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class VoiceProfileAction implements Function0 {
    public final int kind;
    /**
     * Typed Object because kind 0 stores a MutableState here and kind 1 a VoiceProfile; invoke
     * casts by kind.
     */
    public final Object profile;
    /**
     * Holds a Function0 for kind 0 and a VoiceAgent for kind 1.
     */
    public final Object agent;
    public final CoroutineScope scope;
    public final MutableState voiceState;
    public final MutableState previewState;
    public final Context context;
    public final MutableState statusState;
    public final MutableState messageState;

    /**
     * Kind 0 constructor: the callback goes into agent and the last MutableState into profile.
     */
    public VoiceProfileAction(CoroutineScope scope, MutableState voiceState, MutableState previewState, Context context, Function0 agent, MutableState statusState, MutableState messageState, MutableState profile) {
        this.kind = 0;
        this.scope = scope;
        this.voiceState = voiceState;
        this.previewState = previewState;
        this.context = context;
        this.agent = agent;
        this.statusState = statusState;
        this.messageState = messageState;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        String voiceId;
        switch (this.kind) {
            case 0:
                Function0 function02 = (Function0) this.agent;
                MutableState profileState = (MutableState) this.profile;
                Boolean bool = Boolean.TRUE;
                MutableState mutableState = this.voiceState;
                // Both states are written before the task is created, so readers see TRUE and a
                // null preview before the task runs.
                mutableState.setValue(bool);
                MutableState mutableState2 = this.previewState;
                mutableState2.setValue(null);
                // The task gets the same previewState and voiceState objects written just above,
                // plus the stored callback and profile state.
                app.settings.SaveVoiceConfigTask actionsCoroutine = new app.settings.SaveVoiceConfigTask(this.context, function02, this.statusState, this.messageState, profileState, mutableState2, mutableState, null);
                w_2.t(this.scope, null, actionsCoroutine, 3);
                break;
            default:
                VoiceProfile voiceProfile = (VoiceProfile) this.profile;
                VoiceAgent voiceAgent = (VoiceAgent) this.agent;
                ApiConfig apiConfig = (ApiConfig) this.voiceState.getValue();
                // Without a config nothing happens: no state changes and no task is created.
                if (apiConfig != null) {
                    if (voiceProfile != null) {
                        voiceId = voiceProfile.getVoiceId();
                    } else {
                        voiceId = null;
                    }
                    // A null profile and a null voice id both become the empty string.
                    String str = voiceId == null ? "" : voiceId;
                    MutableState mutableState3 = this.previewState;
                    // The preview key is the agent id plus ":preview", so id "a1" gives
                    // "a1:preview". It is set before the task is built.
                    mutableState3.setValue(voiceAgent.getId() + ":preview");
                    ActionCoroutine actionCoroutine = new ActionCoroutine(this.context, apiConfig, voiceAgent, str, mutableState3, this.statusState, this.messageState, null);
                    w_2.t(this.scope, null, actionCoroutine, 3);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 1 constructor: profile and agent hold the VoiceProfile and VoiceAgent directly. A null
     * voiceAgent throws in invoke, when its id is read, once a config is present.
     */
    public VoiceProfileAction(VoiceProfile voiceProfile, VoiceAgent voiceAgent, CoroutineScope scope, MutableState voiceState, MutableState previewState, Context context, MutableState statusState, MutableState messageState) {
        kind = 1;
        this.profile = voiceProfile;
        agent = voiceAgent;
        this.scope = scope;
        this.voiceState = voiceState;
        this.previewState = previewState;
        this.context = context;
        this.statusState = statusState;
        this.messageState = messageState;
    }
}

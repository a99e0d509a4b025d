/*
 * Bundles the click and effect handlers of several chat, settings and date-input screens into one
 * Function0, so a caller builds an instance with the values a handler needs and calls invoke
 * later. Each constructor either fixes the selector or receives it, and drops its arguments into
 * five Object slots in its own order; invoke switches on the selector and casts each slot back to
 * the type that constructor stored. Most branches update Compose states and then pass a new task
 * object, built from those same states, to j8.w_2.t together with the captured CoroutineScope.
 * Cases 7 and 8 instead return a computed value rather than Unit.
 */
package app.chat.ui3;

import kotlin.ranges.IntRange;
import android.content.Context;
import android.net.Uri;

import app.backdrop.ThemeLoaderCoroutine;
import app.chat.ui5.ChatFile;
import app.chat.ui5.ChatMessage;
import app.memory.ui.UpdateCheckTask;
import app.route.AgentProfile;
import app.screens.AccountScreenKt;
import app.settings.ClearSessionsJob;
import app.settings.RestoreBackupSuspend;

import com.misatia.chat.MainActivity;
import com.misatia.chat.data.AstroBackup;
import com.misatia.chat.data.VoiceAgent;
import com.misatia.chat.data.VoiceProfileStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/*
 * Several unrelated callbacks share this class; stateIndex picks the callback and the
 * five slots hold whatever that callback captured.
 */
public final class VoiceAgentCoroutine implements Function0 {
    /**
     * Read once per invoke; values 0 through 12 have their own branch, and 13 or any other value
     * falls through to the default branch.
     */
    public final int stateIndex;
    public final Object scope;
    /**
     * The slots carry no fixed meaning: the same slot holds a CoroutineScope in one branch and a
     * MutableState or Locale in another, so a slot's type is set by whichever constructor filled
     * it.
     */
    public final Object firstState;
    public final Object agent;
    public final Object secondState;
    public final Object context;

    /**
     * Fixes the selector at 13, which has no case label, so invoke runs the default branch that
     * clears this agent's custom voice.
     */
    public VoiceAgentCoroutine(Context context, VoiceAgent agent, CoroutineScope scope, MutableState firstState, MutableState secondState) {
        stateIndex = 13;
        this.context = context;
        this.agent = agent;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    /**
     * Fixes the selector at 3; the launcher sits in the agent slot and is used only when the
     * coarse-location check in case 3 does not return 0.
     */
    public VoiceAgentCoroutine(Context context, CoroutineScope scope, androidx.activity.result.ActivityResultLauncher agent, MutableState firstState, MutableState secondState) {
        stateIndex = 3;
        this.context = context;
        this.scope = scope;
        this.agent = agent;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    /**
     * Selector 2: haptic controller in agent, the three-argument callback in scope, the message in
     * secondState, and the text and file states in firstState and context.
     */
    public VoiceAgentCoroutine(androidx.compose.ui.hapticfeedback.HapticFeedback agent, Function3 scope, ChatMessage secondState, MutableState firstState, MutableState context) {
        stateIndex = 2;
        this.agent = agent;
        this.scope = scope;
        this.secondState = secondState;
        this.firstState = firstState;
        this.context = context;
    }

    /**
     * Selector 12; the state holding a Uri goes to firstState and the state holding an AstroBackup
     * goes to agent, which is the order case 12 casts them in.
     */
    public VoiceAgentCoroutine(CoroutineScope scope, Context context, androidx.compose.material3.SnackbarHostState secondState, MutableState firstState, MutableState agent) {
        stateIndex = 12;
        this.scope = scope;
        this.firstState = firstState;
        this.agent = agent;
        this.context = context;
        this.secondState = secondState;
    }

    /**
     * General form: the caller supplies the selector and must pair it with slot contents the
     * matching branch can cast, or invoke throws ClassCastException.
     */
    public VoiceAgentCoroutine(CoroutineScope scope, MutableState firstState, Context context, Object agent, Object secondState, int stateIndex) {
        this.stateIndex = stateIndex;
        this.scope = scope;
        this.firstState = firstState;
        this.context = context;
        this.agent = agent;
        this.secondState = secondState;
    }

    /**
     * Selector 5: scope, the two states handed to the task, then the flag that case 5 sets false.
     */
    public VoiceAgentCoroutine(CoroutineScope scope, MutableState firstState, Context context, MutableState agent, MutableState secondState) {
        stateIndex = 5;
        this.scope = scope;
        this.context = context;
        this.firstState = firstState;
        this.agent = agent;
        this.secondState = secondState;
    }

    public VoiceAgentCoroutine(CoroutineScope scope, MutableState firstState, Object agent, MutableState secondState, MutableState context, int stateIndex) {
        this.stateIndex = stateIndex;
        this.scope = scope;
        this.firstState = firstState;
        this.agent = agent;
        this.secondState = secondState;
        this.context = context;
    }

    /**
     * Fully untyped form; nothing checks these arguments until invoke casts them.
     */
    public VoiceAgentCoroutine(Object agent, Object scope, Object secondState, Object context, Object firstState, int stateIndex) {
        this.stateIndex = stateIndex;
        this.agent = agent;
        this.scope = scope;
        this.secondState = secondState;
        this.context = context;
        this.firstState = firstState;
    }

    public VoiceAgentCoroutine(MutableState firstState, MutableState agent, MutableState scope, MutableState secondState, MutableState context, int stateIndex) {
        this.stateIndex = stateIndex;
        this.firstState = firstState;
        this.agent = agent;
        this.scope = scope;
        this.secondState = secondState;
        this.context = context;
    }

    /**
     * Copies every field into a local first, then runs exactly one branch; the locals emptyString
     * and i are helpers used by cases 6, 7 and 0.
     */
    @Override
    public final Object invoke() {
        int stateIndex = this.stateIndex;
        String emptyString = "";
        Unit unit = Unit.INSTANCE;
        Object secondState = this.secondState;
        Object firstState = this.firstState;
        Object scope = this.scope;
        Object agent = this.agent;
        Object context = this.context;
        int i = 0;
        switch (stateIndex) {
            case 0:
                SnapshotStateMap callback = (SnapshotStateMap) agent;
                CoroutineScope scope2 = (CoroutineScope) scope;
                Context context2 = (Context) context;
                MutableState sessionJob = (MutableState) firstState;
                int i2 = MainActivity.z;
                Set keys = callback.getKeys();
                ArrayList arrayList = new ArrayList();
                Iterator it = keys.iterator();
                // Collect every key that belongs to this agent, then remove them.
                while (true) {
                    Iterator keyIterator = (Iterator) it;
                    if (!keyIterator.hasNext()) {
                        break;
                    }
                    Object next = keyIterator.next();
                    // The profile comes from the secondState slot, and the test string is its
                    // agentId with "::" appended, for example "a1::" for agentId "a1".
                    if (g8.t_2.Q0((String) next, ((AgentProfile) secondState).agentId + "::", false)) {
                        arrayList.add(next);
                    }
                }
                // Keys are removed only after the scan has finished, so the map's key set is not
                // changed while its iterator is still in use.
                int size = arrayList.size();
                while (i < size) {
                    Object key = arrayList.get(i);
                    i++;
                    callback.remove((String) key);
                }
                // After the map is pruned, a ChatStateEffect carrying the context, the profile and
                // the session state is handed off with mode 4.
                j8.w_2.t(scope2, null, new ChatStateEffect(context2, secondState, sessionJob, null, 4), 3);
                return unit;
            case 1:
                CoroutineScope scope3 = (CoroutineScope) scope;
                MutableState loading = (MutableState) firstState;
                MutableState error = (MutableState) agent;
                MutableState data = (MutableState) secondState;
                MutableIntState count = (MutableIntState) context;
                // The loading flag is raised and the old error cleared before the hand-off, so the
                // screen shows progress with no stale error; the same states are passed into
                // SendCodeTask.
                loading.setValue(true);
                error.setValue(null);
                j8.w_2.t(scope3, null, new SendCodeTask(data, count, error, loading, null), 3);
                return unit;
            case 2:
                androidx.compose.ui.hapticfeedback.HapticFeedback controller = (androidx.compose.ui.hapticfeedback.HapticFeedback) agent;
                Function3 function3 = (Function3) scope;
                ChatMessage message = (ChatMessage) secondState;
                MutableState text = (MutableState) firstState;
                MutableState file = (MutableState) context;
                d2.HapticsKt.a(controller, 0);
                // Both values are read before they are cleared below; swapping the order would
                // pass null text and null file to the callback.
                function3.invoke((String) text.getValue(), (ChatFile) file.getValue(), message);
                text.setValue(null);
                file.setValue(null);
                return unit;
            case 3:
                Context context3 = (Context) context;
                CoroutineScope scope4 = (CoroutineScope) scope;
                androidx.activity.result.ActivityResultLauncher launcher = (androidx.activity.result.ActivityResultLauncher) agent;
                MutableState agentId = (MutableState) firstState;
                MutableState scopeRef = (MutableState) secondState;
                // Only a result of 0 starts the location task; any other result passes the
                // permission name to the launcher instead, and this invoke starts no task.
                if (n0.d0_2.f(context3, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    j8.w_2.t(scope4, null, new ChatActionContinuation2(context3, agentId, scopeRef, null, 3), 3);
                } else {
                    launcher.launch("android.permission.ACCESS_COARSE_LOCATION");
                }
                return unit;
            case 4:
                MutableState contentUri = (MutableState) firstState;
                MutableState backup = (MutableState) agent;
                MutableState context4 = (MutableState) scope;
                MutableState error2 = (MutableState) secondState;
                MutableState result = (MutableState) context;
                Job job = (Job) contentUri.getValue();
                // The first slot may hold no job, in which case the cancel is skipped.
                if (job != null) {
                    job.cancel(null);
                }
                contentUri.setValue(null);
                backup.setValue(null);
                context4.setValue(null);
                error2.setValue(null);
                // After the reset, the result state holds a fixed message string instead of null.
                result.setValue("再摇一次，遇见下一位");
                return unit;
            case 5:
                CoroutineScope scope5 = (CoroutineScope) scope;
                Context appContext = (Context) context;
                MutableState kind = (MutableState) firstState;
                MutableState input = (MutableState) agent;
                MutableState deviceLabel = (MutableState) secondState;
                j8.w_2.t(scope5, null, new ChatActionContinuation2(appContext, kind, input, null, 5), 3);
                // The flag is set false right after the task is handed off, without waiting for
                // that task.
                deviceLabel.setValue(false);
                return unit;
            case 6:
                State id = (MutableState) firstState;
                MutableState state = (MutableState) agent;
                State name = (State) scope;
                MutableState apiKey = (MutableState) secondState;
                MutableState isCompany = (MutableState) context;
                String str = (String) id.getValue();
                // A null value becomes the empty string; for example, id null and name "x" leave
                // state at "" and apiKey at "x".
                state.setValue(str != null ? str : "");
                String str2 = (String) name.getValue();
                if (str2 != null) {
                    emptyString = str2;
                }
                apiKey.setValue(emptyString);
                AccountScreenKt.setStateValue(isCompany, true);
                return unit;
            case 7:
                androidx.compose.material3.DateInputValidator formatter = (androidx.compose.material3.DateInputValidator) agent;
                androidx.compose.material3.internal.CalendarModel region = (androidx.compose.material3.internal.CalendarModel) scope;
                androidx.compose.material3.internal.DateInputFormat model = (androidx.compose.material3.internal.DateInputFormat) secondState;
                Locale locale = (Locale) context;
                State modelPath = (MutableState) firstState;
                // When the field text is empty, parsing and validation are skipped and the empty
                // string is passed on; otherwise the text is parsed with the delimiter-free
                // pattern and validated for the locale. That result goes to x0.r_2.z, and its
                // return value is what invoke returns instead of Unit.
                return x0.r_2.z(((androidx.compose.ui.text.input.TextFieldValue) modelPath.getValue()).getText().length() > 0
                        ? DateInputNames.validate(formatter, region.parse(((androidx.compose.ui.text.input.TextFieldValue) modelPath.getValue()).getText(), model.getPatternWithoutDelimiters()), locale) : emptyString);
            case 8:
                Long l = (Long) agent;
                Long l2 = (Long) scope;
                IntRange scopeState = (IntRange) secondState;
                androidx.compose.material3.SelectableDates throwable = (androidx.compose.material3.SelectableDates) context;
                Locale fallback = (Locale) firstState;
                // Returns the built date-picker state directly; the fourth argument is fixed at 0.
                return DateInputNames.datePickerState(l, l2, scopeState, 0, throwable, fallback);
            case 9:
                CoroutineScope scope6 = (CoroutineScope) scope;
                MutableState completed = (MutableState) firstState;
                Context context5 = (Context) context;
                String question = (String) agent;
                MutableState reply = (MutableState) secondState;
                // completed is reset to false before the question is handed to
                // ChatActionContinuation with mode 1.
                completed.setValue(false);
                j8.w_2.t(scope6, null, new ChatActionContinuation(context5, question, reply, null, 1), 3);
                return unit;
            case 10:
                CoroutineScope coroutineScope = (CoroutineScope) scope;
                MutableState loading3 = (MutableState) firstState;
                Context context6 = (Context) context;
                Function0 onDismiss = (Function0) agent;
                androidx.compose.material3.SnackbarHostState listState = (androidx.compose.material3.SnackbarHostState) secondState;
                // loading3 is set true here, and the same state object is passed into
                // ClearSessionsJob.
                loading3.setValue(true);
                j8.w_2.t(coroutineScope, null, new ClearSessionsJob(context6, onDismiss, listState, loading3, null), 3);
                return unit;
            case 11:
                CoroutineScope scope7 = (CoroutineScope) scope;
                MutableState loading2 = (MutableState) firstState;
                androidx.compose.material3.SnackbarHostState store = (androidx.compose.material3.SnackbarHostState) agent;
                MutableState isExporting = (MutableState) secondState;
                MutableState error3 = (MutableState) context;
                // Acts as a re-entry guard: across two invokes in a row, the first sees false,
                // sets true and submits UpdateCheckTask, while the second sees true and does
                // nothing until the flag is lowered elsewhere.
                if (!((Boolean) loading2.getValue()).booleanValue()) {
                    loading2.setValue(true);
                    j8.w_2.t(scope7, null, new UpdateCheckTask(store, isExporting, error3, loading2), 3);
                }
                return unit;
            case 12:
                CoroutineScope scope8 = (CoroutineScope) scope;
                MutableState uri = (MutableState) firstState;
                MutableState config = (MutableState) agent;
                Context context7 = (Context) context;
                androidx.compose.material3.SnackbarHostState callback2 = (androidx.compose.material3.SnackbarHostState) secondState;
                Uri uri2 = (Uri) uri.getValue();
                AstroBackup astroBackup = (AstroBackup) config.getValue();
                // Both states are cleared whether or not a restore starts, so a half-filled pair
                // is dropped rather than kept; the Uri is only tested for null and is not passed
                // to RestoreBackupSuspend.
                uri.setValue(null);
                config.setValue(null);
                if (uri2 != null && astroBackup != null) {
                    j8.w_2.t(scope8, null, new RestoreBackupSuspend(context7, astroBackup, callback2, null), 3);
                }
                return unit;
            // Handles selector 13 and any unmatched value; the stored custom voice for the agent's
            // id is cleared before the ThemeLoaderCoroutine task with mode 4 is handed off.
            default:
                Context context8 = (Context) context;
                VoiceAgent composer = (VoiceAgent) agent;
                CoroutineScope bubbleGroupingConfig = (CoroutineScope) scope;
                MutableState speed = (MutableState) firstState;
                MutableState state2 = (MutableState) secondState;
                VoiceProfileStore.INSTANCE.clearCustomVoice(context8, composer.getId());
                j8.w_2.t(bubbleGroupingConfig, null, new ThemeLoaderCoroutine(context8, speed, state2, null, 4), 3);
                return unit;
        }
    }
}

/*
 * Suspend lambdas for chat screens in four variants, each a two-argument SuspendLambda whose
 * create makes a fresh copy with the same captured objects and whose invoke runs that copy's
 * invokeSuspend with Unit. Variant 0 syncs a map of latest chat records with the current agent
 * list and hands a ChatSuspendLambda per agent to j8.w_2.t. Variant 1 shows or hides a panel from
 * several flags, and variant 2 formats a date in milliseconds into a text field value. Variant 3
 * passes two tasks built from its captured objects to j8.w_2.t. The generic fields hold different
 * objects per variant, so create must cast them back from the same slots the constructors filled.
 */
package app.chat.ui3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.content.Context;

import com.misatia.chat.MainActivity;
import com.misatia.chat.data.AddedAgent;
import com.misatia.chat.data.models.ChatRecord;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.chat.coroutines.ChatSuspendLambda;
import app.chat.ui5.ChatComponentsKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChatRefreshRoutine extends p7.SuspendLambda implements Function2 {
    public final int variant;
    /**
     * value is the only non-final slot. Variants 0 and 3 store the CoroutineScope here when create
     * receives it, variant 1 holds a MutableState flag, and variant 2 holds the date in
     * milliseconds, which may be null.
     */
    public Object value;
    public final Object target;
    public final Object other;
    public final Object extra;
    public final Object state;

    public ChatRefreshRoutine(Long dateMillis, u0.m_2 calendarModel, u0.s_2 dateFormat, Locale locale, MutableState textState, Continuation continuation) {
        super(2, continuation);
        variant = 2;
        value = dateMillis;
        target = calendarModel;
        other = dateFormat;
        extra = locale;
        state = textState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (variant) {
            case 0:
                {
                    // Arguments go back in the generic constructor's order (target, state, other,
                    // extra), matching where they were first stored, and the scope handed to
                    // create becomes value.
                    ChatRefreshRoutine routine = new ChatRefreshRoutine((SnapshotStateMap) target, (MutableState) state, (MutableState) other, (Context) extra, continuation, 0);
                    routine.value = value;
                    return routine;
                }
            case 1:
                // Variant 1 copies its own value rather than taking the create argument, so the
                // scope passed in is not kept.
                return new ChatRefreshRoutine((MutableState) state, (MutableState) other, (MutableState) this.value, (MutableState) target, (MutableState) extra, continuation);
            case 2:
                return new ChatRefreshRoutine((Long) this.value, (u0.m_2) target, (u0.s_2) other, (Locale) extra, (MutableState) state, continuation);
            default:
                {
                    ChatRefreshRoutine routine = new ChatRefreshRoutine((z.g_2) target, (o2.g1_2) state, (g4.b_2) other, (b1.m0_2) extra, continuation, 3);
                    routine.value = value;
                    return routine;
                }
        }
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        int variant = this.variant;
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        Continuation completion = (Continuation) continuation;
        switch (variant) {
            case 0:
                {
                    // Variants 0 to 2 run the body and return Unit whatever invokeSuspend returns;
                    // only the default variant returns the body's result.
                    ChatRefreshRoutine routine = (ChatRefreshRoutine) create(scope, completion);
                    Unit unit = Unit.INSTANCE;
                    routine.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    ChatRefreshRoutine routine = (ChatRefreshRoutine) create(scope, completion);
                    Unit unit = Unit.INSTANCE;
                    routine.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    ChatRefreshRoutine routine = (ChatRefreshRoutine) create(scope, completion);
                    Unit unit = Unit.INSTANCE;
                    routine.invokeSuspend(unit);
                    return unit;
                }
            default:
                return ((ChatRefreshRoutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        Object other = this.other;
        Object state = this.state;
        Object target = this.target;
        switch (variant) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) this.value;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    a.a_2.A0(obj);
                    SnapshotStateMap latestRecords = (SnapshotStateMap) target;
                    // keys is the map's live key set, so retainAll below removes whole entries
                    // from the SnapshotStateMap itself.
                    Set keys = latestRecords.getKeys();
                    State agentsState = (MutableState) state;
                    int trigger = MainActivity.initTrigger;
                    Iterable agents = (List) agentsState.getValue();
                    ArrayList names = new ArrayList<>(k7.m_2.E0(agents, 10));
                    for (AddedAgent agent : (Iterable<AddedAgent>) agents) {
                        names.add(agent.getName());
                    }
                    // Drop entries of agents that are no longer in the list
                    keys.retainAll((Collection) k7.l_2.l1(names));
                    Iterable currentAgents = (List) agentsState.getValue();
                    State recordsState = (MutableState) other;
                    Context context = (Context) extra;
                    for (AddedAgent agent : (Iterable<AddedAgent>) currentAgents) {
                        String name = agent.getName();
                        Map recordsByAgent = (Map) recordsState.getValue();
                        List records;
                        ChatRecord record;
                        // The stored record is what k7.l_2.V0 returns for the agent's list, looked
                        // up by id. A null map or an absent id stores null, so every current agent
                        // name still becomes a key. The map is keyed by name, so two agents
                        // sharing a name overwrite each other.
                        if (recordsByAgent != null && (records = (List) recordsByAgent.get(agent.getId())) != null) {
                            record = (ChatRecord) k7.l_2.V0(records);
                        } else {
                            record = null;
                        }
                        latestRecords.put(name, record);
                        // Each agent gets its own ChatSuspendLambda (code 3), given the context,
                        // the agent and the same shared map, passed with the scope to j8.w_2.t.
                        j8.w_2.t(scope, null, new ChatSuspendLambda(context, agent, latestRecords, null, 3), 3);
                    }
                    return unit;
                }
            case 1:
                {
                    MutableState visibleState = (MutableState) other;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    a.a_2.A0(obj);
                    State requestState = (MutableState) state;
                    List items = ChatComponentsKt.defaultItems;
                    // A true request shows the panel and leaves its height alone. Otherwise the
                    // panel hides and its height resets to 0 only when the flag in value is true
                    // or l3.f_2.a of the target's b field against 0 gives 0 or less. If neither
                    // holds, nothing changes.
                    if ((Boolean) requestState.getValue()) {
                        ChatComponentsKt.setPanelVisible(visibleState, true);
                    } else if ((Boolean) ((MutableState) this.value).getValue()
                            || l3.f_2.a(((l3.f_2) ((MutableState) target).getValue()).b, 0) <= 0) {
                        ChatComponentsKt.setPanelVisible(visibleState, false);
                        ChatComponentsKt.setPanelHeight((MutableState) extra, 0);
                    }
                    return unit;
                }
            case 2:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    a.a_2.A0(obj);
                    Number millis = (Long) this.value;
                    // A null date leaves the text field untouched.
                    if (millis != null) {
                        u0.m_2 model = (u0.m_2) target;
                        u0.s_2 dateFormat = (u0.s_2) other;
                        Locale locale = (Locale) extra;
                        MutableState textState = (MutableState) state;
                        long longValue = millis.longValue();
                        String pattern = dateFormat.c;
                        u0.m_2 calendarModel = (u0.o_2) model;
                        ZoneId zone = u0.o_2.e;
                        // The formatter comes from the format's pattern c, the locale and the
                        // model's b field. The instant is placed in zone u0.o_2.e and only its
                        // local date is formatted.
                        DateTimeFormatter formatter = u0.t_2.h(pattern, locale, calendarModel.b);
                        String text = Instant.ofEpochMilli(longValue).atZone(u0.o_2.e).toLocalDate().format(formatter);
                        // A non-empty text passes z2.d0_2.b(length, length), with both ends at the
                        // text length; for example a 10-character text gives b(10, 10). An empty
                        // text uses z2.l0_2.b instead.
                        androidx.compose.ui.text.input.TextFieldValue fieldValue = new e3.w_2(text, text.length() == 0 ? z2.l0_2.b : z2.d0_2.b(text.length(), text.length()), 4);
                        u.t0_2 colors = t0.i1_2.a;
                        textState.setValue(fieldValue);
                    }
                    return unit;
                }
            default:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    a.a_2.A0(obj);
                    CoroutineScope scope = (CoroutineScope) this.value;
                    z.g_2 source;
                    // Both tasks share the scope: a u0.h_2 built from target, state and other,
                    // then a t0.u0_2 built from target and extra. The second call's result is what
                    // this branch returns.
                    j8.w_2.t(scope, null, new u0.h_2(source = (z.g_2) target, (o2.g1_2) state, (g4.b_2) other, null, 4), 3);
                    return j8.w_2.t(scope, null, new t0.u0_2(source, (b1.m0_2) extra, null, 10), 3);
                }
        }
    }

    /**
     * Generic constructor used by variants 0 and 3. value stays null until create sets it.
     */
    public ChatRefreshRoutine(Object target, Object state, Object other, Object extra, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.target = target;
        this.state = state;
        this.other = other;
        this.extra = extra;
    }

    /**
     * Variant 1 constructor. Its parameter order differs from the field order, so create must pass
     * (state, other, value, target, extra).
     */
    public ChatRefreshRoutine(MutableState state, MutableState other, MutableState value, MutableState target, MutableState extra, Continuation continuation) {
        super(2, continuation);
        variant = 1;
        this.state = state;
        this.other = other;
        this.value = value;
        this.target = target;
        this.extra = extra;
    }
}

/*
 * Builds the chat screen's composition from the values handed to the constructor. invoke opens an
 * outer layout node, then an inner node holding the backdrop, which it closes at once. It then
 * calls n0.d0_2.b with backStack, a back callback, two transition specs, a pane factory and a
 * route content factory. Each of these is kept in the composer's remembered slots and rebuilt only
 * when the inputs it depends on change. A third node then holds the overlay, which is visible only
 * while backStack holds exactly one entry; when the composer reports nothing changed, the whole
 * group is skipped.
 */
package app.chat.ui3;

import android.content.Context;

import com.misatia.chat.MainActivity;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;


import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

/**
 * Content for the chat screen. It lays out three nested nodes: the navigation display above the
 * backdrop, and an overlay built from SettingsItemContent. Every value it uses comes in through
 * the constructor.
 * <p>The fields are named as HomeShell passes them: backStack2 ... backStack6 are the same list as
 * backStack, and unused0 ... unused2 are HomeShell's unused holders.
 */
public final class ChatScreenContent implements Function2 {
    /**
     * Route list read by the navigation display, the back callback and the overlay's visibility
     * check; it is also passed to RouteContentFactory and counted in that factory's change check.
     */
    public final SnapshotStateList backStack;
    /**
     * Sole input of both NavTransitionSpec instances and the NavDisplayPaneFactory; a new value
     * rebuilds all three.
     */
    public final boolean enabled;
    public final Set names;
    public final State homePrefs;
    public final Function1 idOf;
    public final MutableState rooms;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState agents;
    public final MutableState account;
    public final State unused0;
    public final MutableState unused1;
    public final State unused2;
    public final MainActivity activity;
    public final SnapshotStateMap lastRecords;
    public final SnapshotStateMap roomPreviews;
    public final SnapshotStateList backStack2;
    public final MutableState defaults;
    public final SnapshotStateList backStack3;
    public final SnapshotStateList backStack4;
    public final SnapshotStateList backStack5;
    public final MutableState signedIn;
    public final SnapshotStateList backStack6;
    public final SnapshotStateMap messageCache;
    public final MutableState openAgent;
    public final MutableState busy;
    public final MutableState idCounter;
    public final MutableState tab;

    /**
     * Stores each argument as given, with no checks; the state holders are shared by reference
     * with whoever passed them in.
     */
    public ChatScreenContent(SnapshotStateList backStack, boolean enabled, Set names, MutableState homePrefs, Function1 idOf, MutableState rooms, CoroutineScope scope, Context context, MutableState agents, MutableState account, MutableState unused0, MutableState unused1, MutableState unused2, MainActivity activity, SnapshotStateMap lastRecords, SnapshotStateMap roomPreviews, SnapshotStateList backStack2, MutableState defaults, SnapshotStateList backStack3, SnapshotStateList backStack4, SnapshotStateList backStack5, MutableState signedIn, SnapshotStateList backStack6, SnapshotStateMap messageCache, MutableState openAgent, MutableState busy, MutableState idCounter, MutableState tab) {
        this.backStack = backStack;
        this.enabled = enabled;
        this.names = names;
        this.homePrefs = homePrefs;
        this.idOf = idOf;
        this.rooms = rooms;
        this.scope = scope;
        this.context = context;
        this.agents = agents;
        this.account = account;
        this.unused0 = unused0;
        this.unused1 = unused1;
        this.unused2 = unused2;
        this.activity = activity;
        this.lastRecords = lastRecords;
        this.roomPreviews = roomPreviews;
        this.backStack2 = backStack2;
        this.defaults = defaults;
        this.backStack3 = backStack3;
        this.backStack4 = backStack4;
        this.backStack5 = backStack5;
        this.signedIn = signedIn;
        this.backStack6 = backStack6;
        this.messageCache = messageCache;
        this.openAgent = openAgent;
        this.busy = busy;
        this.idCounter = idCounter;
        this.tab = tab;
    }

    /**
     * Called by Compose with the current Composer and a bit mask of change flags; it returns Unit
     * because Function2 must return a value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // The low two bits of changed carry the skip hint: for changed = 2, 2 & 3 is 2, so
        // shouldCompose is false and the body may be skipped; for changed = 0 or 3 it is true.
        boolean shouldCompose = (changed & 3) != 2;
        int forceCompose = changed & 1;
        Composer composerImpl = (Composer) composer;
        androidx.compose.runtime.Applier composerField = composerImpl.getApplier();
        // shouldExecute decides from both flags; when it returns false, the else branch skips to
        // the end of this group and the nodes emitted earlier stay as they were.
        if (composerImpl.shouldExecute(shouldCompose, forceCompose)) {
            androidx.compose.ui.Modifier fillModifier = u.b1_2.c;
            androidx.compose.ui.Alignment alignment = o1.b_2.b;
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = u.o_2.d(alignment, false);
            // The key hash and composition locals are read for the current position before the
            // node is started, then written to it by the setter calls below.
            int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier modifier = o1.a_2.c(fillModifier, composer);
            o2.f_2.g.getClass();
            o2.y_2 nodeFactory = o2.e_2.b;
            // On the first composition getInserting is true and a new node is created from
            // nodeFactory; on recomposition the node already at this position is reused.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            // While the node is open, its measure policy, composition locals, key hash and
            // modifier are written through the o2.e_2 setters; each later node in this method
            // reuses the same four setters.
            o2.d_2 setMeasurePolicy = o2.e_2.e;
            x0.r_2.G(measurePolicy, composer, setMeasurePolicy);
            o2.d_2 setLocals = o2.e_2.d;
            x0.r_2.G(locals, composer, setLocals);
            Integer keyHashValue = keyHash;
            o2.d_2 setKeyHash = o2.e_2.f;
            x0.r_2.w(composer, keyHashValue, setKeyHash);
            o2.c_2 applyKeyHash = o2.e_2.g;
            x0.r_2.C(composer, applyKeyHash);
            o2.d_2 setModifier = o2.e_2.c;
            x0.r_2.G(modifier, composer, setModifier);
            // The inner node uses fillModifier passed through s1.h_2.b with the value 16, not
            // fillModifier alone.
            androidx.compose.ui.Modifier paddedModifier = s1.h_2.b(fillModifier, 16);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy2 = u.o_2.d(alignment, false);
            int keyHash2 = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals2 = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier modifier2 = o1.a_2.c(paddedModifier, composer);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            x0.r_2.G(measurePolicy2, composer, setMeasurePolicy);
            x0.r_2.G(locals2, composer, setLocals);
            a1.b_2.x(keyHash2, composer, setKeyHash, composer, applyKeyHash);
            x0.r_2.G(modifier2, composer, setModifier);
            // The backdrop is the inner node's only child; the endNode right after it closes that
            // node, so the navigation display becomes the next child of the outer node.
            app.backdrop.BackdropKt.drawBackdrop(fillModifier, composer, 6);
            composerImpl.endNode();
            SnapshotStateList backStack = this.backStack;
            boolean backStackChanged = composerImpl.changed(backStack);
            // Remembered slots are read by position, so the rememberedValue calls in this method
            // must come in the same order on every composition.
            Object onBackValue = composerImpl.rememberedValue();
            Object empty = x0.j_2.a;
            // The callback is rebuilt only when backStack changed or the stored value is the empty
            // marker. Otherwise the instance returned by Q() is reused.
            if (backStackChanged || onBackValue == empty) {
                onBackValue = new ListActionAppender(backStack, 19);
                composerImpl.updateRememberedValue(onBackValue);
            }
            Function0 onBack = (Function0) onBackValue;
            boolean enabled = this.enabled;
            boolean enabledChanged = composerImpl.changed(enabled);
            Object transitionValue = composerImpl.rememberedValue();
            // Each of the three blocks below checks enabled on its own, since every changed call
            // reads and stores its own slot; a change of enabled rebuilds the forward spec (kind
            // 2), the pop spec (kind 3) and the pane factory together.
            if (enabledChanged || transitionValue == empty) {
                transitionValue = new com.misatia.chat.data.NavTransitionSpec(enabled, 2);
                composerImpl.updateRememberedValue(transitionValue);
            }
            Function1 transitionSpec = (Function1) transitionValue;
            boolean enabledChanged2 = composerImpl.changed(enabled);
            Object popTransitionValue = composerImpl.rememberedValue();
            if (enabledChanged2 || popTransitionValue == empty) {
                popTransitionValue = new com.misatia.chat.data.NavTransitionSpec(enabled, 3);
                composerImpl.updateRememberedValue(popTransitionValue);
            }
            Function1 popTransitionSpec = (Function1) popTransitionValue;
            boolean enabledChanged3 = composerImpl.changed(enabled);
            Object paneFactoryValue = composerImpl.rememberedValue();
            if (enabledChanged3 || paneFactoryValue == empty) {
                paneFactoryValue = new NavDisplayPaneFactory(enabled);
                composerImpl.updateRememberedValue(paneFactoryValue);
            }
            Function2 paneFactory = (Function2) paneFactoryValue;
            Set names = this.names;
            // names, scope, context and activity go through changedInstance, which compares by
            // identity, while idOf and the state holders go through changed; any one true result
            // sets the combined flag.
            boolean namesChanged = composerImpl.changedInstance(names);
            State homePrefs = this.homePrefs;
            boolean changed2 = namesChanged | composerImpl.changed(homePrefs);
            Function1 idOf = this.idOf;
            boolean changed3 = changed2 | composerImpl.changed(idOf);
            MutableState rooms = this.rooms;
            boolean changed4 = changed3 | composerImpl.changed(rooms);
            CoroutineScope scope = this.scope;
            boolean changed5 = changed4 | composerImpl.changedInstance(scope);
            Context context = this.context;
            boolean changed6 = changed5 | composerImpl.changedInstance(context);
            MutableState agents = this.agents;
            boolean changed7 = changed6 | composerImpl.changed(agents);
            MutableState account = this.account;
            boolean changed8 = changed7 | composerImpl.changed(account);
            State unused0 = this.unused0;
            boolean changed9 = changed8 | composerImpl.changed(unused0);
            MutableState unused1 = this.unused1;
            boolean changed10 = changed9 | composerImpl.changed(unused1);
            State unused2 = this.unused2;
            // backStack is checked a second time here, as the last input of the content factory's
            // flag.
            boolean changed11 = changed10 | composerImpl.changed(unused2) | composerImpl.changed(backStack);
            MainActivity activity = this.activity;
            boolean changed12 = changed11 | composerImpl.changedInstance(activity);
            Object contentFactoryValue = composerImpl.rememberedValue();
            // Only the inputs checked above trigger a rebuild; lastRecords, roomPreviews,
            // defaults, signedIn, messageCache, openAgent, busy, idCounter and backStack2 through
            // backStack6 are captured when the factory is built and are not compared.
            if (changed12 || contentFactoryValue == empty) {
                contentFactoryValue = new RouteContentFactory(names, lastRecords, roomPreviews, idOf, scope, context, rooms, homePrefs, backStack2, defaults, agents, this.backStack3, account, unused1, unused0, unused2, backStack4, backStack5, signedIn, backStack6, backStack, activity, messageCache, openAgent, busy, idCounter);
                composerImpl.updateRememberedValue(contentFactoryValue);
            }
            // Back presses go to ListActionAppender kind 19, which calls I0 on backStack only when
            // it holds more than one entry.
            n0.d0_2.b(backStack, null, null, onBack, null, null, null, transitionSpec, popTransitionSpec, paneFactory, (Function1) contentFactoryValue, composer, 0);
            // Third child of the outer node, aligned by o1.b_2.o instead of the alignment the
            // first two nodes use, and given fillModifier; it holds the overlay.
            androidx.compose.ui.layout.MeasurePolicy measurePolicy3 = u.o_2.d(o1.b_2.o, false);
            int keyHash3 = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals3 = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier modifier3 = o1.a_2.c(fillModifier, composer);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            x0.r_2.G(measurePolicy3, composer, setMeasurePolicy);
            x0.r_2.G(locals3, composer, setLocals);
            a1.b_2.x(keyHash3, composer, setKeyHash, composer, applyKeyHash);
            x0.r_2.G(modifier3, composer, setModifier);
            // This is true exactly when kind 19 would leave backStack untouched, that is, with a
            // single entry.
            boolean singleEntry = backStack.size() == 1;
            // Enter animation: a fade over a 220 tween plus l.t0_2.k over a second 220 tween,
            // whose offset lambda is remembered below.
            androidx.compose.animation.EnterTransition fadeIn = l.t0_2.d(m.d_2.t(220, 6, null), 2);
            androidx.compose.animation.core.TweenSpec enterSpec = m.d_2.t(220, 6, null);
            Object enterOffsetValue = composerImpl.rememberedValue();
            // No key is checked here, so the lambda is built on the first composition and the same
            // instance is reused from then on.
            if (enterOffsetValue == empty) {
                enterOffsetValue = new a0.b_2(24);
                composerImpl.updateRememberedValue(enterOffsetValue);
            }
            androidx.compose.animation.EnterTransition enterTransition = fadeIn.plus(l.t0_2.k(enterSpec, (Function1) enterOffsetValue));
            // The exit animation uses 180 tweens: a fade plus slideOutVertically with the
            // remembered exitOffset.
            androidx.compose.animation.ExitTransition fadeOut = l.t0_2.e(m.d_2.t(180, 6, null), 2);
            androidx.compose.animation.core.TweenSpec exitSpec = m.d_2.t(180, 6, null);
            Object exitOffsetValue = composerImpl.rememberedValue();
            if (exitOffsetValue == empty) {
                exitOffsetValue = new a0.b_2(24);
                composerImpl.updateRememberedValue(exitOffsetValue);
            }
            Function1 exitOffset = (Function1) exitOffsetValue;
            // The overlay, a composable lambda wrapping SettingsItemContent with tab and
            // homePrefs, is shown while singleEntry is true. With backStack as [root] it is
            // visible; a push that makes two entries runs the exit animation, and a pop back to
            // one entry runs the enter animation.
            l.d0_2.c(singleEntry, null, enterTransition, fadeOut.plus(androidx.compose.animation.EnterExitTransitionKt.slideOutVertically(exitSpec, exitOffset)),
                    null, i1.m_2.d(1905443524, new SettingsItemContent(tab, homePrefs), composer), composer, 200064, 18);
            // The inner node was closed right after the backdrop, so these two calls close the
            // overlay node and then the outer node, matching the three startReusableNode calls.
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

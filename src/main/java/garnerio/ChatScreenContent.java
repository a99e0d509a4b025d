/*
 * Composable-lambda object with two shapes, each chosen by its constructor. Kind 0 holds two
 * strings and eleven callbacks and forwards them to AgentProfileScreen. Kind 1 holds colors,
 * states, a coroutine scope and a list, and it emits a layout node whose child depends on a
 * Boolean state. The thirteen Object fields are untyped slots whose meaning depends on kind.
 * invoke casts them back in the order the matching constructor stored them, so changing the order
 * on one side only causes ClassCastException or swapped arguments.
 */
package garnerio;

import java.util.List;

import app.backdrop.AstroColors;

import app.chat.ui5.MomentSettingsLambda;

import app.settings.ValidateApiKeyAction;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import x0.r_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatScreenContent implements Function2 {
    /**
     * The meaning of each slot depends on kind; the two constructors show which value goes into
     * which slot.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    public final Object tenth;
    public final Object eleventh;
    public final Object twelfth;
    public final Object thirteenth;
    /**
     * Set to 0 by the first constructor and to 1 by the second; invoke treats every value other
     * than 0 as the second shape.
     */
    public final int kind;

    public ChatScreenContent(String s1, String s2, Function0 f1,
                             Function0 f2, Function0 f3, Function0 f4, Function0 f5,
                             Function0 f6, Function0 f7, Function0 f8,
                             Function0 f9, Function0 f10, Function0 f11, int i) {
        this.kind = 0;
        this.first = s1;
        this.second = s2;
        this.third = f1;
        this.fourth = f2;
        this.fifth = f3;
        this.sixth = f4;
        this.seventh = f5;
        this.eighth = f6;
        this.ninth = f7;
        this.tenth = f8;
        this.eleventh = f9;
        this.twelfth = f10;
        this.thirteenth = f11;
    }

    /**
     * Fills the slots for kind 1. invoke reads these slots under different local names; for
     * example, the fifth slot, stored from modelsLoading, is read as draftModelId. Slot position,
     * not parameter name, is what links the two sides.
     */
    public ChatScreenContent(AstroColors colorState, MutableState avatarState, CoroutineScope scope,
                             MutableState fetchingDetails, MutableState modelsLoading,
                             MutableState selectedModelId, MutableState dropdownExpanded, MutableState apiKeyText,
                             List payloadJson, MutableState modelTabIndex, MutableState modelGroupFilter,
                             MutableState modelSearchQuery, MutableState importing) {
        this.kind = 1;
        this.first = colorState;
        this.second = avatarState;
        this.third = scope;
        this.fourth = fetchingDetails;
        this.fifth = modelsLoading;
        this.sixth = selectedModelId;
        this.seventh = dropdownExpanded;
        this.eighth = apiKeyText;
        this.ninth = payloadJson;
        this.tenth = modelTabIndex;
        this.eleventh = modelGroupFilter;
        this.twelfth = modelSearchQuery;
        this.thirteenth = importing;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int flags = ((Number) arg2).intValue();
        androidx.compose.ui.Modifier modifier;
        int changedArg;
        int lowBits;
        Composer impl;
        switch (this.kind) {
            case 0: {
                String title = (String) this.first;
                String subtitle = (String) this.second;
                Function0 thirdAction = (Function0) this.third;
                Function0 fourthAction = (Function0) this.fourth;
                Function0 fifthAction = (Function0) this.fifth;
                Function0 sixthAction = (Function0) this.sixth;
                Function0 seventhAction = (Function0) this.seventh;
                Function0 eighthAction = (Function0) this.eighth;
                Function0 ninthAction = (Function0) this.ninth;
                Function0 tenthAction = (Function0) this.tenth;
                Function0 eleventhAction = (Function0) this.eleventh;
                Function0 twelfthAction = (Function0) this.twelfth;
                Function0 thirteenthAction = (Function0) this.thirteenth;
                // The profile branch does no skip check of its own and passes r_2.I(1) to
                // AgentProfileScreen.
                changedArg = r_2.I(1);
                AgentScreensKt.AgentProfileScreen(
                        title, subtitle, thirdAction, fourthAction, fifthAction, sixthAction,
                        seventhAction,
                        eighthAction,
                        ninthAction, tenthAction, eleventhAction,
                        twelfthAction, thirteenthAction, composer, changedArg);
                return Unit.INSTANCE;
            }
            default: {
                AstroColors semantic = (AstroColors) this.first;
                MutableState sheetValue = (MutableState) this.second;
                CoroutineScope scope = (CoroutineScope) this.third;
                MutableState selectedModelId = (MutableState) this.fourth;
                MutableState draftModelId = (MutableState) this.fifth;
                MutableState modelTabIndex = (MutableState) this.sixth;
                MutableState modelGroupFilter = (MutableState) this.seventh;
                MutableState modelSearchQuery = (MutableState) this.eighth;
                List importing = (List) this.ninth;
                MutableState importText = (MutableState) this.tenth;
                MutableState eleventhState = (MutableState) this.eleventh;
                MutableState twelfthState = (MutableState) this.twelfth;
                MutableState thirteenthState = (MutableState) this.thirteenth;
                // Skip check: when the low two bits are anything but 2, for example flags 0, 1 or
                // 3, shouldRun is true. Flags 6 (binary 110) gives 2, so shouldRun is false. The
                // lowest bit is passed to shouldExecute as its second argument.
                lowBits = flags & 3;
                boolean shouldRun = false;
                if (lowBits != 2) {
                    shouldRun = true;
                }

                changedArg = flags & 1;
                impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, changedArg)) {
                    // The modifier, measure policy, composite key hash and locals map are all
                    // gathered before the node starts, because the calls after it apply them to
                    // the node created or reused here.
                    modifier = u.b1_2.n(o1.n_2.a, 44);
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = u.o_2.d(o1.b_2.l, false);
                    int hashCode = Long.hashCode(impl.getCompositeKeyHashCode());
                    CompositionLocalMap localScope = impl.getCurrentCompositionLocalMap();
                    modifier = o1.a_2.c(modifier, composer);
                    o2.y_2 constructor = o2.e_2.b;
                    // Starts a reusable node. While the composer is inserting, a new node is
                    // created from o2.e_2.b; otherwise the existing node is reused. On both paths,
                    // endNode below must close it.
                    impl.startReusableNode();
                    if (impl.getInserting()) {
                        impl.createNode(constructor);
                    } else {
                        impl.useNode();
                    }

                    r_2.G(measurePolicy, composer, o2.e_2.e);
                    r_2.G(localScope, composer, o2.e_2.d);
                    r_2.w(composer, hashCode, o2.e_2.f);
                    r_2.C(composer, o2.e_2.g);
                    r_2.G(modifier, composer, o2.e_2.c);
                    // The seventh slot, read as a Boolean state, picks the child. True shows the
                    // o5_2.a composable in the accent color, and false shows the remembered
                    // action's composable. Each branch has its own replace-group key so the
                    // composer can tell them apart.
                    if ((Boolean) modelGroupFilter.getValue()) {
                        impl.startReplaceGroup(-183355692);
                        app.chat.coroutines2.o5_2.a(u.b1_2.n(o1.n_2.a, 20), semantic.getAccent(), 2, 0L, 0, 0.0F, composer, 390, 56);
                        impl.endReplaceGroup();
                    } else {
                        impl.startReplaceGroup(-183076382);
                        // The remembered ValidateApiKeyAction is rebuilt only in two cases: the
                        // second, fourth, fifth or sixth state or the scope instance changes, or
                        // the slot still holds x0.j_2.a. The other states it captures do not
                        // trigger a rebuild, so any new input that must refresh the action has to
                        // be added to this check.
                        boolean changed = impl.changed(sheetValue) | impl.changedInstance(scope) | impl.changed(selectedModelId) | impl.changed(draftModelId) | impl.changed(modelTabIndex);
                        Object action = impl.rememberedValue();
                        if (changed || action == x0.j_2.a) {
                            action = new ValidateApiKeyAction(scope, sheetValue, modelSearchQuery, modelGroupFilter, importing, selectedModelId, importText, draftModelId, modelTabIndex, eleventhState, twelfthState, thirteenthState);
                            impl.updateRememberedValue(action);
                        }

                        // The content passed with the action is a MomentSettingsLambda over the
                        // colors and the second slot, given to i1.m_2.d with a fixed key and the
                        // composer.
                        t0.q5_2.e((Function0) action, null, false, null, null, null, i1.m_2.d(-1668727459, new MomentSettingsLambda(semantic, sheetValue, 11), composer), composer, 1572864, 62);
                        impl.endReplaceGroup();
                    }

                    impl.endNode();
                } else {
                    // When shouldExecute returns false, the whole group is skipped, node included.
                    impl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}

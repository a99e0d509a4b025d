package garnerio;

import java.util.List;

import app.backdrop.AstroColors;

import app.chat.ui5.MomentSettingsLambda;

import app.settings.ValidateApiKeyAction;

import j7.e0_2;

import j8.u_2;

import x0.g0_2;
import x0.k_2;
import x0.r_2;
import x0.z0_2;

/**
 * Two layouts share thirteen untyped slots. The constructor used sets kind, and invoke casts the
 * slots by position according to kind.
 */
public final class ChatScreenContent implements x7.e_2 {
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
    public final int kind;

    /**
     * Kind 0 takes two strings and eleven callbacks for AgentProfileScreen; the trailing int is
     * ignored.
     */
    public ChatScreenContent(String s1, String s2, x7.a_2 f1,
                             x7.a_2 f2, x7.a_2 f3, x7.a_2 f4, x7.a_2 f5,
                             x7.a_2 f6, x7.a_2 f7, x7.a_2 f8,
                             x7.a_2 f9, x7.a_2 f10, x7.a_2 f11, int i) {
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
     * Kind 1. invoke reads these slots by position under other names: e.g. fetchingDetails is read
     * as selectedModelId, and payloadJson is read as the List.
     */
    public ChatScreenContent(AstroColors colorState, z0_2 avatarState, u_2 scope,
                             z0_2 fetchingDetails, z0_2 modelsLoading,
                             z0_2 selectedModelId, z0_2 dropdownExpanded, z0_2 apiKeyText,
                             List payloadJson, z0_2 modelTabIndex, z0_2 modelGroupFilter,
                             z0_2 modelSearchQuery, z0_2 importing) {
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
        k_2 composer = (k_2) arg1;
        int flags = ((Number) arg2).intValue();
        o1.q_2 modifier;
        int changedArg;
        int lowBits;
        g0_2 impl;
        switch (this.kind) {
            case 0: {
                String title = (String) this.first;
                String subtitle = (String) this.second;
                x7.a_2 thirdAction = (x7.a_2) this.third;
                x7.a_2 fourthAction = (x7.a_2) this.fourth;
                x7.a_2 fifthAction = (x7.a_2) this.fifth;
                x7.a_2 sixthAction = (x7.a_2) this.sixth;
                x7.a_2 seventhAction = (x7.a_2) this.seventh;
                x7.a_2 eighthAction = (x7.a_2) this.eighth;
                x7.a_2 ninthAction = (x7.a_2) this.ninth;
                x7.a_2 tenthAction = (x7.a_2) this.tenth;
                x7.a_2 eleventhAction = (x7.a_2) this.eleventh;
                x7.a_2 twelfthAction = (x7.a_2) this.twelfth;
                x7.a_2 thirteenthAction = (x7.a_2) this.thirteenth;
                // Fixed flags 1 are passed; the incoming flags are not used for kind 0.
                changedArg = r_2.I(1);
                AgentScreensKt.AgentProfileScreen(
                        title, subtitle, thirdAction, fourthAction, fifthAction, sixthAction,
                        seventhAction,
                        eighthAction,
                        ninthAction, tenthAction, eleventhAction,
                        twelfthAction, thirteenthAction, composer, changedArg);
                return e0_2.a;
            }
            default: {
                AstroColors semantic = (AstroColors) this.first;
                z0_2 sheetValue = (z0_2) this.second;
                u_2 scope = (u_2) this.third;
                z0_2 selectedModelId = (z0_2) this.fourth;
                z0_2 draftModelId = (z0_2) this.fifth;
                z0_2 modelTabIndex = (z0_2) this.sixth;
                z0_2 modelGroupFilter = (z0_2) this.seventh;
                z0_2 modelSearchQuery = (z0_2) this.eighth;
                List importing = (List) this.ninth;
                z0_2 importText = (z0_2) this.tenth;
                z0_2 eleventhState = (z0_2) this.eleventh;
                z0_2 twelfthState = (z0_2) this.twelfth;
                z0_2 thirteenthState = (z0_2) this.thirteenth;
                // As in the other slots, only a low-bit value of 2 lets V skip. Bit 0 is passed on
                // separately.
                lowBits = flags & 3;
                boolean shouldRun = false;
                if (lowBits != 2) {
                    shouldRun = true;
                }

                changedArg = flags & 1;
                impl = (g0_2) composer;
                if (impl.V(changedArg, shouldRun)) {
                    modifier = u.b1_2.n(o1.n_2.a, 44);
                    m2.q0 measurePolicy = u.o_2.d(o1.b_2.l, false);
                    int hashCode = Long.hashCode(impl.T);
                    x0.n1_2 localScope = impl.l();
                    modifier = o1.a_2.c(modifier, composer);
                    o2.y_2 constructor = o2.e_2.b;
                    // h0 opens the node. Then exactly one of k(constructor) or r0() must run,
                    // chosen by S, before the setter calls below.
                    impl.h0();
                    if (impl.S) {
                        impl.k(constructor);
                    } else {
                        impl.r0();
                    }

                    // These setters take the measure policy, the locals, the hash, a no-value
                    // entry and the modifier, each keyed by an o2.e_2 field. They must stay after
                    // the branch above.
                    r_2.G(measurePolicy, composer, o2.e_2.e);
                    r_2.G(localScope, composer, o2.e_2.d);
                    r_2.w(composer, hashCode, o2.e_2.f);
                    r_2.C(composer, o2.e_2.g);
                    r_2.G(modifier, composer, o2.e_2.c);
                    // modelGroupFilter must hold a non-null Boolean. True draws t0.o5_2.a in the
                    // accent colour; false draws the button.
                    if ((Boolean) modelGroupFilter.getValue()) {
                        // Each branch is bracketed by its own e0 key and q(false). Changing the
                        // keys or unbalancing the pairs breaks group matching.
                        impl.e0(-183355692);
                        t0.o5_2.a(u.b1_2.n(o1.n_2.a, 20), semantic.accent, 2, 0L, 0, 0.0F, composer, 390, 56);
                        impl.q(false);
                    } else {
                        impl.e0(-183076382);
                        // The non-short-circuit | makes every f/h call run. Only these five inputs
                        // are compared, so a change in any other captured value alone reuses the
                        // cached action.
                        boolean changed = impl.f(sheetValue) | impl.h(scope) | impl.f(selectedModelId) | impl.f(draftModelId) | impl.f(modelTabIndex);
                        Object action = impl.Q();
                        // The action is rebuilt when an input changed or Q has nothing cached yet,
                        // i.e. it returns x0.j_2.a.
                        if (changed || action == x0.j_2.a) {
                            action = new ValidateApiKeyAction(scope, sheetValue, modelSearchQuery, modelGroupFilter, importing, selectedModelId, importText, draftModelId, modelTabIndex, eleventhState, twelfthState, thirteenthState);
                            // The new action is stored so later passes get it back from Q.
                            impl.o0(action);
                        }

                        t0.q5_2.e((x7.a_2) action, null, false, null, null, null, i1.m_2.d(-1668727459, new MomentSettingsLambda(semantic, sheetValue, 11), composer), composer, 1572864, 62);
                        impl.q(false);
                    }

                    // Closes the node opened by h0.
                    impl.q(true);
                } else {
                    impl.Y();
                }

                return e0_2.a;
            }
        }
    }
}

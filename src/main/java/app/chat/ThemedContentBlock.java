package app.chat;

import app.chat.ui.AgentSettingsContent;

import i1.m_2;

import j7.e0_2;

import app.chat.coroutines2.q5_2;

import app.chat.home.TaggedBooleanReset;

import x0.g0_2;
import x0.j_2;
import x0.k_2;
import x0.z0_2;

import app.backdrop.AstroColors;

import x7.a_2;
import x7.e_2;

/**
 * Two variants that differ only in the tag passed to TaggedBooleanReset (3 or 4), the key given to
 * m_2.d and the index given to AgentSettingsContent (24 or 25). Any variant other than 0 takes the
 * default branch.
 */
public final class ThemedContentBlock implements e_2 {
    public final a_2 action;
    public final AstroColors colors;
    public final z0_2 state;
    public final int variant;

    public ThemedContentBlock(a_2 function0, z0_2 mutableState, AstroColors astroColors, int i) {
        this.variant = i;
        this.action = function0;
        this.state = mutableState;
        this.colors = astroColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                k_2 composer = (k_2) obj;
                int intValue = (Integer) obj2;
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                g0_2 composerImpl = (g0_2) composer;
                if (composerImpl.V(flags, changed)) {
                    a_2 action = this.action;
                    boolean actionChanged = composerImpl.f(action);
                    Object remembered = composerImpl.Q();
                    // A new TaggedBooleanReset is built and stored with o0 only when f(action)
                    // returns true or Q returns j_2.a. Otherwise the earlier object is reused.
                    // Only action is checked; state is taken from this instance's final field.
                    if (actionChanged || remembered == j_2.a) {
                        remembered = new TaggedBooleanReset(action, this.state, 3);
                        composerImpl.o0(remembered);
                    }
                    // The stored object is cast to a_2, so whatever Q returned must be an a_2 at
                    // this point or the cast throws.
                    q5_2.i((a_2) remembered, null, false, null, null, null, m_2.d(1580967049, new AgentSettingsContent(this.colors, 24), composer), composer, 805306368, 510);
                } else {
                    composerImpl.Y();
                }
                return e0_2.a;
            default:
                k_2 composer2 = (k_2) obj;
                int intValue2 = (Integer) obj2;
                boolean changed2 = (intValue2 & 3) != 2;
                int flags2 = intValue2 & 1;
                g0_2 composerImpl2 = (g0_2) composer2;
                if (composerImpl2.V(flags2, changed2)) {
                    a_2 action2 = this.action;
                    boolean actionChanged2 = composerImpl2.f(action2);
                    Object remembered2 = composerImpl2.Q();
                    if (actionChanged2 || remembered2 == j_2.a) {
                        remembered2 = new TaggedBooleanReset(action2, this.state, 4);
                        composerImpl2.o0(remembered2);
                    }
                    q5_2.i((a_2) remembered2, null, false, null, null, null, m_2.d(-115056310, new AgentSettingsContent(this.colors, 25), composer2), composer2, 805306368, 510);
                } else {
                    composerImpl2.Y();
                }
                return e0_2.a;
        }
    }
}

/*
 * Packs two Compose content lambdas into one Function2, chosen by variant 0 or any other value.
 * When the composer lets the body run, it takes a remembered TaggedBooleanReset built from the
 * action and state. It passes that callback, together with the m_2.d result over an
 * AgentSettingsContent for the colors, into q5_2.i; otherwise it skips to the group end. The
 * branches differ only in the TaggedBooleanReset tag, the AgentSettingsContent variant and the
 * integer key given to m_2.d.
 */
package app.chat;

import app.chat.ui.AgentSettingsContent;

import i1.m_2;

import kotlin.Unit;

import app.chat.coroutines2.q5_2;

import app.chat.home.TaggedBooleanReset;

import androidx.compose.runtime.Composer;
import x0.j_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.backdrop.AstroColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedContentBlock implements Function2 {
    public final Function0 action;
    public final AstroColors colors;
    public final MutableState state;
    public final int variant;

    public ThemedContentBlock(Function0 function0, MutableState mutableState, AstroColors astroColors, int i) {
        this.variant = i;
        this.action = function0;
        this.state = mutableState;
        this.colors = astroColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Same run check as the other content lambdas. 2 & 3 = 2 gives false, while low
                // bits of 0, 1 or 3 give true, and the lowest bit is passed as the second value.
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, flags)) {
                    Function0 action = this.action;
                    // changed(action) compares the action with the value this slot held on the
                    // last pass, so a new lambda instance is reported as a change.
                    boolean actionChanged = composerImpl.changed(action);
                    Object remembered = composerImpl.rememberedValue();
                    // A new TaggedBooleanReset is built and stored only when the action changed or
                    // the remembered slot equals j_2.a. Otherwise the instance from an earlier
                    // pass is reused, keeping the callback the same object across recompositions.
                    if (actionChanged || remembered == j_2.a) {
                        remembered = new TaggedBooleanReset(action, this.state, 3);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    q5_2.i((Function0) remembered, null, false, null, null, null, m_2.d(1580967049, new AgentSettingsContent(this.colors, 24), composer), composer, 805306368, 510);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                boolean changed2 = (intValue2 & 3) != 2;
                int flags2 = intValue2 & 1;
                Composer composerImpl2 = (Composer) composer2;
                if (composerImpl2.shouldExecute(changed2, flags2)) {
                    Function0 action2 = this.action;
                    boolean actionChanged2 = composerImpl2.changed(action2);
                    Object remembered2 = composerImpl2.rememberedValue();
                    if (actionChanged2 || remembered2 == j_2.a) {
                        // Same as variant 0, but with tag 4 here, AgentSettingsContent variant 25
                        // and the key -115056310 below.
                        remembered2 = new TaggedBooleanReset(action2, this.state, 4);
                        composerImpl2.updateRememberedValue(remembered2);
                    }
                    q5_2.i((Function0) remembered2, null, false, null, null, null, m_2.d(-115056310, new AgentSettingsContent(this.colors, 25), composer2), composer2, 805306368, 510);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

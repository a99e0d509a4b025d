/*
 * Packs one of five different composable calls into a single Function2, chosen by variant. Each of
 * the five constructors fixes variant to a value from 0 to 4 and fills the shared slots primary,
 * secondary, detail, extra and content with values whose types depend on that variant. invoke
 * switches on variant and casts each slot back to the type its constructor stored. It then calls
 * MessageItem, p.g_2.c, t0.h0_2.b, g4_2.b or u0.t_2.d with the Composer from its first argument
 * and x0.r_2.I applied to changedFlags | 1.
 */
package app.chat.ui5;

import app.chat.coroutines2.d4_2;
import app.chat.coroutines2.g4_2;
import app.chat.coroutines2.p8;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ChatScreenWrapper implements Function2 {
    /**
     * Set only by the constructors, to a value from 0 to 4; it decides both how the slots are read
     * and which call invoke makes.
     */
    public final int variant;
    /**
     * The five Object slots have no fixed meaning of their own: primary, for instance, holds a
     * ChatMessage in variant 0 and a ComposableLambda in variant 3.
     */
    public final Object primary;
    public final Object secondary;
    public final Object detail;
    public final boolean flag;
    public final Object extra;
    public final Object content;
    /**
     * Stored unchanged and ORed with 1 before each call, so a stored value of 6 reaches x0.r_2.I
     * as 7, and a stored value of 1 stays 1.
     */
    public final int changedFlags;

    /**
     * Variant 3 constructor: icon content, a click callback, a modifier, the flag, a d4_2 value
     * and a u.t0_2 value, all read back in case 3.
     */
    public ChatScreenWrapper(ComposableLambda primary, Function0 secondary, androidx.compose.ui.Modifier detail, boolean flag, d4_2 extra, u.t0_2 content, int changedFlags) {
        this.variant = 3;
        this.primary = primary;
        this.secondary = secondary;
        this.detail = detail;
        this.flag = flag;
        this.extra = extra;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Variant 0 reads primary as the message, detail as the text and content as the
                // Function1, matching the assignments in the variant 0 constructor; a different
                // slot layout would fail here with a ClassCastException.
                ChatMessage message = (ChatMessage) this.primary;
                String text = (String) this.detail;
                Function0 onLongPress = (Function0) this.secondary;
                Function0 onDismiss = (Function0) this.extra;
                Function1 onAction = (Function1) this.content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = x0.r_2.I(this.changedFlags | 1);
                ChatComposeKt.MessageItem(message, text, this.flag, onLongPress, onDismiss, onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                // Variant 1 keeps the title in detail and the dismiss callback in secondary, so
                // the slot names mean something different than in variant 0.
                String title = (String) this.detail;
                p.c_2 colors = (p.c_2) this.primary;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.extra;
                Function3 leadingContent = (Function3) this.content;
                Function0 onDismissRequest = (Function0) this.secondary;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = x0.r_2.I(this.changedFlags | 1);
                p.g_2.c(title, this.flag, colors, modifier, leadingContent, onDismissRequest, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                // Variant 2 passes flag first to t0.h0_2.b, followed by the five slot values in
                // the order of its constructor.
                y2.a_2 shape = (y2.a_2) this.primary;
                androidx.compose.ui.Modifier modifier2 = (androidx.compose.ui.Modifier) this.detail;
                t0.e0_2 textFormat = (t0.e0_2) this.secondary;
                x1.j_2 pressStyle = (x1.j_2) this.extra;
                x1.j_2 idleStyle = (x1.j_2) this.content;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = x0.r_2.I(this.changedFlags | 1);
                t0.h0_2.b(this.flag, shape, modifier2, textFormat, pressStyle, idleStyle, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                ComposableLambda iconContent = (ComposableLambda) this.primary;
                Function0 onClick = (Function0) this.secondary;
                androidx.compose.ui.Modifier modifier3 = (androidx.compose.ui.Modifier) this.detail;
                d4_2 shape2 = (d4_2) this.extra;
                u.t0_2 padding = (u.t0_2) this.content;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = x0.r_2.I(this.changedFlags | 1);
                g4_2.b(iconContent, onClick, modifier3, this.flag, shape2, padding, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            // Only the variant 4 constructor leads here, because the other four constructors set
            // variant to 0 through 3, and each of those values has its own case.
            default:
                o3.h0_2 state = (o3.h0_2) this.primary;
                p8 glyph = (p8) this.detail;
                CoroutineScope coroutineScope = (CoroutineScope) this.secondary;
                MutableState voiceWaveform = (MutableState) this.extra;
                ComposableLambda menuContent = (ComposableLambda) this.content;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = x0.r_2.I(this.changedFlags | 1);
                u0.t_2.d(state, glyph, coroutineScope, this.flag, voiceWaveform, menuContent, composer5, updateChangedFlags5);
                return Unit.INSTANCE;
        }
    }

    public ChatScreenWrapper(String detail, boolean flag, p.c_2 primary, androidx.compose.ui.Modifier extra, Function3 content, Function0 secondary, int changedFlags) {
        this.variant = 1;
        this.detail = detail;
        this.flag = flag;
        this.primary = primary;
        this.extra = extra;
        this.content = content;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
    }

    public ChatScreenWrapper(ChatMessage primary, String detail, boolean flag, Function0 secondary, Function0 extra, Function1 content, int changedFlags) {
        this.variant = 0;
        this.primary = primary;
        this.detail = detail;
        this.flag = flag;
        this.secondary = secondary;
        this.extra = extra;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public ChatScreenWrapper(o3.h0_2 primary, p8 detail, CoroutineScope secondary, boolean flag, MutableState extra, ComposableLambda content, int changedFlags) {
        this.variant = 4;
        this.primary = primary;
        this.detail = detail;
        this.secondary = secondary;
        this.flag = flag;
        this.extra = extra;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public ChatScreenWrapper(boolean flag, y2.a_2 primary, androidx.compose.ui.Modifier detail, t0.e0_2 secondary, x1.j_2 extra, x1.j_2 content, int changedFlags) {
        this.variant = 2;
        this.flag = flag;
        this.primary = primary;
        this.detail = detail;
        this.secondary = secondary;
        this.extra = extra;
        this.content = content;
        this.changedFlags = changedFlags;
    }
}

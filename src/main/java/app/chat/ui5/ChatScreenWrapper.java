package app.chat.ui5;

import app.chat.coroutines2.d4_2;
import app.chat.coroutines2.g4_2;
import app.chat.coroutines2.p8;

/**
 * Two-argument callback that calls one of five composables again with the arguments captured at
 * construction. Each constructor fixes its own variant (0 to 4), and the same field holds a
 * different type per variant, so the casts in invoke only hold for that pairing.
 */
public final class ChatScreenWrapper implements x7.e_2 {
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final Object detail;
    public final boolean flag;
    public final Object extra;
    public final Object content;
    public final int changedFlags;

    /**
     * The only constructor that yields variant 3.
     */
    public ChatScreenWrapper(i1.g_2 primary, x7.a_2 secondary, o1.q_2 detail, boolean flag, d4_2 extra, u.t0_2 content, int changedFlags) {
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
                ChatMessage message = (ChatMessage) this.primary;
                String text = (String) this.detail;
                x7.a_2 onLongPress = (x7.a_2) this.secondary;
                x7.a_2 onDismiss = (x7.a_2) this.extra;
                x7.c_2 onAction = (x7.c_2) this.content;
                x0.k_2 composer = (x0.k_2) obj;
                ((Integer) obj2).intValue();
                // changedFlags is passed on with its lowest bit forced on, for example 6 becomes 7
                // and 7 stays 7. Every case does the same.
                int updateChangedFlags = x0.r_2.I(this.changedFlags | 1);
                ChatComposeKt.MessageItem(message, text, this.flag, onLongPress, onDismiss, onAction, composer, updateChangedFlags);
                return j7.e0_2.a;
            case 1:
                String title = (String) this.detail;
                p.c_2 colors = (p.c_2) this.primary;
                o1.q_2 modifier = (o1.q_2) this.extra;
                x7.f_2 leadingContent = (x7.f_2) this.content;
                x7.a_2 onDismissRequest = (x7.a_2) this.secondary;
                x0.k_2 composer2 = (x0.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = x0.r_2.I(this.changedFlags | 1);
                p.g_2.c(title, this.flag, colors, modifier, leadingContent, onDismissRequest, composer2, updateChangedFlags2);
                return j7.e0_2.a;
            case 2:
                y2.a_2 shape = (y2.a_2) this.primary;
                o1.q_2 modifier2 = (o1.q_2) this.detail;
                t0.e0_2 textFormat = (t0.e0_2) this.secondary;
                x1.j_2 pressStyle = (x1.j_2) this.extra;
                x1.j_2 idleStyle = (x1.j_2) this.content;
                x0.k_2 composer3 = (x0.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = x0.r_2.I(this.changedFlags | 1);
                t0.h0_2.b(this.flag, shape, modifier2, textFormat, pressStyle, idleStyle, composer3, updateChangedFlags3);
                return j7.e0_2.a;
            case 3:
                i1.g_2 iconContent = (i1.g_2) this.primary;
                x7.a_2 onClick = (x7.a_2) this.secondary;
                o1.q_2 modifier3 = (o1.q_2) this.detail;
                d4_2 shape2 = (d4_2) this.extra;
                u.t0_2 padding = (u.t0_2) this.content;
                x0.k_2 composer4 = (x0.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = x0.r_2.I(this.changedFlags | 1);
                g4_2.b(iconContent, onClick, modifier3, this.flag, shape2, padding, composer4, updateChangedFlags4);
                return j7.e0_2.a;
            // Reached only by variant 4, which is set by the constructor taking o3.h0_2.
            default:
                o3.h0_2 state = (o3.h0_2) this.primary;
                p8 glyph = (p8) this.detail;
                j8.u_2 coroutineScope = (j8.u_2) this.secondary;
                x0.z0_2 voiceWaveform = (x0.z0_2) this.extra;
                i1.g_2 menuContent = (i1.g_2) this.content;
                x0.k_2 composer5 = (x0.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = x0.r_2.I(this.changedFlags | 1);
                u0.t_2.d(state, glyph, coroutineScope, this.flag, voiceWaveform, menuContent, composer5, updateChangedFlags5);
                return j7.e0_2.a;
        }
    }

    /**
     * Variant 1. detail holds the title String and primary holds the colors.
     */
    public ChatScreenWrapper(String detail, boolean flag, p.c_2 primary, o1.q_2 extra, x7.f_2 content, x7.a_2 secondary, int changedFlags) {
        this.variant = 1;
        this.detail = detail;
        this.flag = flag;
        this.primary = primary;
        this.extra = extra;
        this.content = content;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 0. primary holds the ChatMessage and detail holds its text.
     */
    public ChatScreenWrapper(ChatMessage primary, String detail, boolean flag, x7.a_2 secondary, x7.a_2 extra, x7.c_2 content, int changedFlags) {
        this.variant = 0;
        this.primary = primary;
        this.detail = detail;
        this.flag = flag;
        this.secondary = secondary;
        this.extra = extra;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 4. This is the only variant handled by the default branch.
     */
    public ChatScreenWrapper(o3.h0_2 primary, p8 detail, j8.u_2 secondary, boolean flag, x0.z0_2 extra, i1.g_2 content, int changedFlags) {
        this.variant = 4;
        this.primary = primary;
        this.detail = detail;
        this.secondary = secondary;
        this.flag = flag;
        this.extra = extra;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 2. extra and content are both x1.j_2 and map to the press and idle styles in that
     * order.
     */
    public ChatScreenWrapper(boolean flag, y2.a_2 primary, o1.q_2 detail, t0.e0_2 secondary, x1.j_2 extra, x1.j_2 content, int changedFlags) {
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

package contextmenu;

import j7.e0_2;

import o1.n_2;

import contextmenu.g_2;

import x0.g0_2;
import x0.k_2;

import x7.i_2;

public final class ContextMenuItemComposable implements i_2 {

    @Override
    public final Object c(Object textValue, Boolean enabledValue, Object colorsValue, Object contentValue, Object actionValue, Object composerValue, Integer changedValue) {
        int i;
        String text = (String) textValue;
        boolean enabled = enabledValue;
        ContextMenuColors contextMenuColors = (ContextMenuColors) colorsValue;
        x7.f_2 content = (x7.f_2) contentValue;
        x7.a_2 action = (x7.a_2) actionValue;
        k_2 composer = (k_2) composerValue;
        int changed = changedValue;
        n_2 modifier = n_2.a;
        // Each argument owns a bit pair in changed. When the caller left the pair zero, the
        // composer is asked, and the higher bit is set on true, the lower bit otherwise.
        if ((changed & 6) == 0) {
            i = changed | (((g0_2) composer).f(modifier) ? 4 : 2);
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= ((g0_2) composer).f(text) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= ((g0_2) composer).g(enabled) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            i |= ((g0_2) composer).f(contextMenuColors) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            i |= ((g0_2) composer).h(content) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            i |= ((g0_2) composer).h(action) ? 131072 : 65536;
        }
        if (((g0_2) composer).V(i & 1, (599187 & i) != 599186)) {
            // Flags are repacked for g_2.c: text, enabled and colors shift down 3 bits, modifier
            // moves up 9 bits to follow them, and content and action keep their positions.
            g_2.c(text, enabled, contextMenuColors, modifier, content, action, composer, ((i << 9) & 7168) | ((i >> 3) & 1022) | (57344 & i) | (i & 458752));
        } else {
            ((g0_2) composer).Y();
        }
        return e0_2.a;
    }
}

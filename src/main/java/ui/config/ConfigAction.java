package ui.config;


import kotlin.Unit;

import app.route.HomeTab;

import androidx.compose.runtime.Composer;
import x0.r_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Replays b_2.b with the captured arguments when invoked.
 */
public final class ConfigAction implements Function2 {
    public final HomeTab tab;
    public final boolean selected;
    public final int defaults;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final int badgeCount;
    public final String label;
    public final int changed;
    public final Function0 onClick;

    public ConfigAction(HomeTab tab, String label, androidx.compose.ui.graphics.vector.ImageVector icon, boolean selected, int badgeCount, Function0 onClick, int changed, int defaults) {
        this.tab = tab;
        this.label = label;
        this.icon = icon;
        this.selected = selected;
        this.badgeCount = badgeCount;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Here bit 0 is set on the field named changed. The field named defaults is passed through
        // unchanged as the last argument, so the two must not be swapped.
        Composer composer = (Composer) obj;
        // bit 0 forces the call to run again
        b_2.b(this.tab, this.label, this.icon, this.selected, this.badgeCount, this.onClick, composer, r_2.I(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}

package p;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * foundation's context menu item (ContextMenuUi_androidKt.ContextMenuItem, internal in Kotlin):
 * a.c(label, enabled, colors, leadingIcon, onClick, composer, changed), the modifier left at its
 * default. colors must be the menu's ContextMenuColors.
 */
public final class b_2 {
    public static final b_2 a = new b_2();

    private b_2() {
    }

    public final void c(String label, boolean enabled, Object colors, Function3 leadingIcon, Function0 onClick,
            Composer composer, int changed) {
        ContextMenuUi_androidKt.ContextMenuItem(label, enabled, (ContextMenuColors) colors, null, leadingIcon, onClick,
                composer, changed, 8);
    }
}

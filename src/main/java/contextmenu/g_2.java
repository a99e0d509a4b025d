package contextmenu;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.lang.reflect.Constructor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** The context menu's item composable under its shortened name: the library's ContextMenuItem, given this copy's colours. */
public final class g_2 {
    private static Constructor<androidx.compose.foundation.contextmenu.ContextMenuColors> colorsConstructor;

    private g_2() {
    }

    public static void c(String label, boolean enabled, ContextMenuColors colors, Modifier modifier, Function3 leadingIcon, Function0 onClick, Composer composer, int changed) {
        androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt.ContextMenuItem(label, enabled, libraryColors(colors), modifier, leadingIcon, onClick, composer, changed, 0);
    }

    /** The library's (internal) ContextMenuColors with the same five colours; its public constructor takes Color values, which javac doesn't let Java name. */
    static androidx.compose.foundation.contextmenu.ContextMenuColors libraryColors(ContextMenuColors colors) {
        try {
            if (colorsConstructor == null) {
                colorsConstructor = androidx.compose.foundation.contextmenu.ContextMenuColors.class.getConstructor(
                        long.class, long.class, long.class, long.class, long.class, DefaultConstructorMarker.class);
            }
            return colorsConstructor.newInstance(colors.backgroundColor, colors.textColor, colors.iconColor, colors.disabledTextColor, colors.disabledIconColor, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

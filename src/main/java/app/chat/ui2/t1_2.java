/*
 * Runs as a composable lambda: invoke gets the colours, the composer and the changed flags, then
 * either skips or reads the label's text and passes it with the colours, leading icon and click
 * action to contextmenu.g_2.c.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import contextmenu.ContextMenuColors;
import contextmenu.ContextMenuItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** One context menu item as ContextMenuItems.addItem stores it: given the menu's colours, it shows the item with its label, icon and action. */
public final class t1_2 implements Function3 {
    public final Function2 label;
    public final ContextMenuItems items;
    public final ComposableLambda leadingIcon;
    public final Function0 onClick;

    public t1_2(Function2 label, ContextMenuItems items, ComposableLambda leadingIcon, Function0 onClick) {
        this.label = label;
        this.items = items;
        this.leadingIcon = leadingIcon;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object colorsValue, Object composerValue, Object changedValue) {
        ContextMenuColors colors = (ContextMenuColors) colorsValue;
        Composer composer = (Composer) composerValue;
        int flags = (Integer) changedValue;
        // Bits 6 carry the colours' state; when the caller left them 0, the composer compares the
        // colours, so unchanged colours give 2 and changed ones 4.
        if ((flags & 6) == 0) {
            flags |= composer.changed(colors) ? 4 : 2;
        }
        // Skips only when flags & 19 is 18: incoming flags of 16 with unchanged colours give 18,
        // so nothing is redrawn.
        if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
            String text = (String) label.invoke(composer, 0);
            contextmenu.g_2.c(text, true, colors, androidx.compose.ui.Modifier.Companion, leadingIcon, onClick, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

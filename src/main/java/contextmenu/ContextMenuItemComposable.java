/*
 * Adapts the seven-argument function call into the composable item renderer g_2.c, with a fixed
 * modifier n_2.a. It builds Compose change flags for each argument, then either renders or skips
 * the group.
 */
package contextmenu;

import kotlin.Unit;

import o1.n_2;

import contextmenu.g_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ContextMenuItemComposable implements Function7 {

    @Override
    public final Object invoke(Object textValue, Object enabledValue, Object colorsValue, Object contentValue, Object actionValue, Object composerValue, Object changedValue) {
        int i;
        String text = (String) textValue;
        boolean enabled = (Boolean) enabledValue;
        ContextMenuColors contextMenuColors = (ContextMenuColors) colorsValue;
        Function3 content = (Function3) contentValue;
        Function0 action = (Function0) actionValue;
        Composer composer = (Composer) composerValue;
        int changed = (Integer) changedValue;
        androidx.compose.ui.Modifier modifier = n_2.a;
        // Each argument has its own bit slot in changed. A slot is computed only when the caller
        // left it zero, and then it is set to 4 if the composer reports a change and 2 if not.
        if ((changed & 6) == 0) {
            i = changed | (((Composer) composer).changed(modifier) ? 4 : 2);
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= ((Composer) composer).changed(text) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= ((Composer) composer).changed(enabled) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            i |= ((Composer) composer).changed(contextMenuColors) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            i |= ((Composer) composer).changedInstance(content) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            i |= ((Composer) composer).changedInstance(action) ? 131072 : 65536;
        }
        // The masked bits equal 599186 only when every slot reads as unchanged, and in that case
        // shouldExecute may skip to the group end.
        if (((Composer) composer).shouldExecute((599187 & i) != 599186, i & 1)) {
            // Remaps slots to g_2.c's parameter order. (i << 9) & 7168 moves the modifier slot
            // from bits 1-3 to bits 10-12. (i >> 3) & 1022 shifts the text, enabled and colors
            // slots down into bits 1-9. The content and action slots stay where they are.
            g_2.c(text, enabled, contextMenuColors, modifier, content, action, composer, ((i << 9) & 7168) | ((i >> 3) & 1022) | (57344 & i) | (i & 458752));
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

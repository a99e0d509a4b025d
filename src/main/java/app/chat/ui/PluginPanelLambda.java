/*
 * Holds the arguments of one composable call so it can be run again. Each constructor fixes a
 * variant and captures its arguments, and invoke calls the matching composable with the Composer
 * it receives: AgentDetailScreen for variant 0, y2_2.o for variant 1, and SettingRows.SwitchRow
 * otherwise. The change flags passed on come from the stored changed value with bit 1 set; the
 * second invoke argument is ignored.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.components.SettingRows;

import com.misatia.chat.data.models.MarketPlugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.chat.coroutines2.y2_2;
import androidx.compose.runtime.internal.ComposableLambda;

public final class PluginPanelLambda implements Function2 {
    public final int variant;
    public final Object subject;
    public final boolean flag;
    public final Function0 action;
    public final Object secondary;
    /**
     * ORed with 1 at each call. For example, 4 becomes 5, and a value that is already odd is
     * unchanged.
     */
    public final int changed;

    /**
     * Variant 0: subject holds the plugin, and secondary holds the second callback.
     */
    public PluginPanelLambda(MarketPlugin marketPlugin, boolean adopted, Function0 onAdopt, Function0 onRemove, int changed) {
        this.variant = 0;
        this.subject = marketPlugin;
        this.flag = adopted;
        this.action = onAdopt;
        this.secondary = onRemove;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                AgentScreens.AgentDetailScreen((MarketPlugin) this.subject, this.flag, this.action, (Function0) this.secondary, (Composer) composer, x0.r_2.I(this.changed | 1));
                break;
            case 1:
                y2_2.o(this.action, this.flag, (Modifier) this.subject, (ComposableLambda) this.secondary, (Composer) composer, x0.r_2.I(this.changed | 1));
                break;
            default:
                // Reached by variant 2 and any other value above 1.
                SettingRows.SwitchRow((String) this.subject, (androidx.compose.ui.graphics.vector.ImageVector) this.secondary, this.flag, this.action, (Composer) composer, x0.r_2.I(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * subject holds the label and secondary holds the icon, so these casts match only this
     * constructor.
     */
    public PluginPanelLambda(String label, androidx.compose.ui.graphics.vector.ImageVector icon, boolean checked, Function0 onCheckedChange, int changed) {
        this.variant = 2;
        this.subject = label;
        this.secondary = icon;
        this.flag = checked;
        this.action = onCheckedChange;
        this.changed = changed;
    }

    /**
     * subject holds a Modifier and secondary holds the content lambda, which invoke casts back for
     * variant 1.
     */
    public PluginPanelLambda(Function0 onClick, boolean enabled, Modifier modifier, ComposableLambda content, int changed) {
        this.variant = 1;
        this.action = onClick;
        this.flag = enabled;
        this.subject = modifier;
        this.secondary = content;
        this.changed = changed;
    }
}

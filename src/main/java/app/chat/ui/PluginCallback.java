/*
 * Deferred action that passes its stored MarketPlugin to a one-argument callback and returns Unit.
 * Both variant branches make the same call, so the variant does not change the result.
 */
package app.chat.ui;

import com.misatia.chat.data.models.MarketPlugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PluginCallback implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final MarketPlugin plugin;

    public PluginCallback(Function1 callback, MarketPlugin plugin, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.plugin = plugin;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Runs again on every invoke; the plugin is passed exactly as stored.
                this.callback.invoke(this.plugin);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.plugin);
                return Unit.INSTANCE;
        }
    }
}

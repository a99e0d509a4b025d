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
    public final HomeTab config;
    public final boolean enabled;
    public final int flags;
    public final androidx.compose.ui.graphics.vector.ImageVector loader;
    public final int level;
    public final String name;
    public final int obj;
    public final Function0 provider;

    public ConfigAction(HomeTab config, String name, androidx.compose.ui.graphics.vector.ImageVector loader, boolean enabled, int level, Function0 provider, int obj, int flags) {
        this.config = config;
        this.name = name;
        this.loader = loader;
        this.enabled = enabled;
        this.level = level;
        this.provider = provider;
        this.obj = obj;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Here bit 0 is set on the field named obj. The field named flags is passed through
        // unchanged as the last argument, so the two must not be swapped.
        Composer composer = (Composer) obj;
        // bit 0 forces the call to run again
        b_2.b(this.config, this.name, this.loader, this.enabled, this.level, this.provider, composer, r_2.I(this.obj | 1), this.flags);
        return Unit.INSTANCE;
    }
}

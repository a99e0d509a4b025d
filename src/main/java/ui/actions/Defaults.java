/*
 * Holds one static CompositionLocal, created once in the static initializer with an i_2 instance
 * as its default-value factory.
 */
package ui.actions;

import app.chat.ui7.i_2;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class Defaults {
    public static final ProvidableCompositionLocal defaultSettings;

    static {
        i_2 factory = new i_2(12);
        defaultSettings = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(factory);
    }
}

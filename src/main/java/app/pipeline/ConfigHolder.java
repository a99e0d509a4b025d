/*
 * Holds one composition local, created once when the class loads, whose default value is a config
 * object built with argument 20.
 */
package app.pipeline;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ConfigHolder{public static final ProvidableCompositionLocal
defaultInstance;static{kotlinx.serialization.json.a_2 config=
new kotlinx.serialization.json.a_2(20);defaultInstance=androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf
(config);}}

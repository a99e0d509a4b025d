/*
 * Holds the service form's field labels as composable lambdas, each built once when the class
 * loads by wrapping ServiceFieldLabel around fixed text.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The labels of the service form's text fields. */
public final class ModelSettingsComposables {
    private ModelSettingsComposables() {
    }

    /**
     * The lambda ignores its changed argument, passes 0 to ServiceFieldLabel and returns Unit, as
     * Function2 needs.
     */
    private static Function2 label(String text) {
        return (composer, changed) -> {
            ServiceFormPartsKt.ServiceFieldLabel(text, (Composer) composer, 0);
            return Unit.INSTANCE;
        };
    }

    public static final Function2 titleLabel = label("名称");
    public static final Function2 apiKeyLabel = label("API Key");
    public static final Function2 baseUrlLabel = label("接口地址");
    public static final Function2 modelLabel = label("模型");
    public static final Function2 voiceLabel = label("音色");
}

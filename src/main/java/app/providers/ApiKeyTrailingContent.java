/*
 * Draws the model field's trailing model search as a two-argument composable lambda whose
 * arguments are the composer and the change flags. The constructor captures the form's states, and
 * each invoke passes them to ServiceFormPartsKt.ModelSearchTrailing with the composer it is given.
 * The captured MutableState objects are shared with the form, so what the search writes into them
 * the form reads back.
 */
package app.providers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.backdrop.AstroColors;
import app.settings.ServiceFormPartsKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Trailing content of the service form's model field: the model search with the form's states,
 * in the order the form passes them (key, provider, model, kind, model list, message, ASR models,
 * base URL, list shown, searching, error).
 */
public final class ApiKeyTrailingContent implements Function2 {
    public final AstroColors theme;
    public final MutableState apiKey;
    public final CoroutineScope scope;
    public final MutableState provider;
    public final MutableState model;
    public final MutableState kind;
    public final MutableState models;
    public final MutableState message;
    /**
     * This is a plain list fixed at construction, not a state, so a new list needs a new instance.
     */
    public final List asrModels;
    public final MutableState baseUrl;
    public final MutableState showModels;
    public final MutableState searching;
    public final MutableState error;

    /**
     * Argument order differs from the call below: apiKey comes before scope here, while the search
     * takes scope first.
     */
    public ApiKeyTrailingContent(AstroColors theme, MutableState apiKey, CoroutineScope scope, MutableState provider, MutableState model,
            MutableState kind, MutableState models, MutableState message, List asrModels, MutableState baseUrl, MutableState showModels,
            MutableState searching, MutableState error) {
        this.theme = theme;
        this.apiKey = apiKey;
        this.scope = scope;
        this.provider = provider;
        this.model = model;
        this.kind = kind;
        this.models = models;
        this.message = message;
        this.asrModels = asrModels;
        this.baseUrl = baseUrl;
        this.showModels = showModels;
        this.searching = searching;
        this.error = error;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The incoming change flags are not passed on. Both trailing ints are 0.
        ServiceFormPartsKt.ModelSearchTrailing(scope, apiKey, provider, model, kind, models, message, asrModels, baseUrl, showModels,
                searching, error, (Composer) composer, 0, 0);
        // Function2 must return a value, so Unit stands for the composable's empty result.
        return Unit.INSTANCE;
    }
}

/*
 * Two-way Function1 that hands a JsonBuilder on: variant 0 goes to TtsEngine.configureJson, and
 * every other value goes to WebSearchService.configureJson.
 */
package com.misatia.chat.data;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

public final class JsonBuilderFunction implements Function1 {
    public final int variant;

    public JsonBuilderFunction(int i) {
        this.variant = i;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                JsonBuilder json = (JsonBuilder) obj;
                return TtsEngine.configureJson(json);
            default:
                JsonBuilder json2 = (JsonBuilder) obj;
                return WebSearchService.configureJson(json2);
        }
    }
}

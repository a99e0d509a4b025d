/*
 * Lets a single Function1 class serve as seven callbacks. Kinds 0 to 5 take the response body as a
 * String: kinds 0, 4 and 5 go to the unit handlers of forgotCode, resetPassword and sendCode, and
 * kinds 1 to 3 decode the login, me and register bodies. The last kind configures a JsonBuilder.
 */
package com.misatia.chat.data.api;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

/**
 * Runs one of the account API response handlers, or configures the JSON builder, selected by kind.
 */
public final class ApiCallDispatcher implements Function1 {

    public final int kind;

    public ApiCallDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return AccountApi$forgotCode$2.unitBody((String) p1);
            case 1:
                return AccountApi$login$2.decodeLoginBody((String) p1);
            case 2:
                return AccountApi$me$2.decodeMeBody((String) p1);
            case 3:
                return AccountApi$register$2.decodeRegisterBody((String) p1);
            case 4:
                return AccountApi$resetPassword$2.unitBody((String) p1);
            case 5:
                return AccountApi$sendCode$2.unitBody((String) p1);
            // Kind 6 and any value above 5 or below 0 reach this branch and cast the argument to
            // JsonBuilder.
            default:
                return ApiClient.configureJson((JsonBuilder) p1);
        }
    }
}

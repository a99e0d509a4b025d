/*
 * Keeps a MutableState across recompositions in the Composer's remembered slot, keyed on the
 * reload value.
 */
package com.skydoves.cloudy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import x0.j_2;
import x0.r_2;
import androidx.compose.runtime.MutableState;

public final class RememberCloudyStateKt {

    /**
     * Remembers the state holder, recreating it from the initial state whenever reload changes.
     */
    public static final MutableState rememberCloudyState(CloudyState initialState, Object reload, Composer $composer, int $changed, int $default) {
        // Bit 0 of $default means initialState was left out, so the Nothing state is used.
        if (($default & 1) != 0) {
            initialState = CloudyState.Nothing.INSTANCE;
        }
        // Bit 1 means reload was left out, so the key is null on every call and never changes.
        Object key = ($default & 2) != 0 ? null : reload;
        Composer composer = (Composer) $composer;
        boolean invalid = composer.changed(key);
        Object value = composer.rememberedValue();
        // When the key changed or rememberedValue returned j_2.a, the result of
        // r_2.z(initialState) replaces the old state.
        if (invalid || value == j_2.a) {
            value = r_2.z(initialState);
            composer.updateRememberedValue(value);
        }
        return (MutableState) value;
    }
}

/*
 * Remembers one Sky per call site. It is created the first time rememberedValue returns j_2.a and
 * reused after that, with no key that could reset it.
 */
package com.skydoves.cloudy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import x0.j_2;

public final class SkyKt {

    public static final Sky rememberSky(Composer $composer, int $changed) {
        Composer composer = (Composer) $composer;
        Object sky = composer.rememberedValue();
        if (sky == j_2.a) {
            sky = new Sky();
            composer.updateRememberedValue(sky);
        }
        return (Sky) sky;
    }
}

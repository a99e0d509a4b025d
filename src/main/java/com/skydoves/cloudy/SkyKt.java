package com.skydoves.cloudy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import x0.j_2;

public final class SkyKt {

    public static final Sky rememberSky(Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        Object sky = composer.Q();
        // Creates a Sky only while the slot holds j_2.a; later calls return the stored one.
        if (sky == j_2.a) {
            sky = new Sky();
            composer.o0(sky);
        }
        return (Sky) sky;
    }
}

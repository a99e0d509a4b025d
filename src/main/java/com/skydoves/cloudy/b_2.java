package com.skydoves.cloudy;

import com.skydoves.cloudy.internals.SkySnapshot;

import kotlin.jvm.functions.Function1;

import draw.e_2;

/**
 * Runs one of CloudyBackgroundModifierNode's draw bodies for the captured bitmap and snapshot, selected by b.
 */
public final class b_2 implements Function1 {

    public final int b;
    public final PlatformBitmap i;
    public final SkySnapshot j;

    public b_2(PlatformBitmap bitmap, SkySnapshot snapshot, int kind) {
        b = kind;
        i = bitmap;
        j = snapshot;
    }

    @Override
    public Object invoke(Object p1) {
        // Kind 0 runs c0 and any other value runs d0. Both get the same bitmap and snapshot, and
        // only the draw scope changes per call.
        switch (b) {
            case 0:
                return CloudyBackgroundModifierNode.c0(i, j, (e_2) p1);
            default:
                return CloudyBackgroundModifierNode.d0(i, j, (e_2) p1);
        }
    }
}

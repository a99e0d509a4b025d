/*
 * Binds a snapshot and a y1.c_2 value into a Function1, so either of two
 * CloudyBackgroundModifierNode draw bodies can take the e_2 argument.
 */
package com.skydoves.cloudy;

import com.skydoves.cloudy.internals.SkySnapshot;

import kotlin.jvm.functions.Function1;

import draw.e_2;

/**
 * Runs one of CloudyBackgroundModifierNode's draw bodies; the constructor used selects which.
 */
public final class c_2 implements Function1 {

    public final int b;
    public final SkySnapshot j;
    public final y1.c_2 i;

    public c_2(SkySnapshot snapshot, y1.c_2 region) {
        this.b = 0;
        this.j = snapshot;
        this.i = region;
    }

    /**
     * Only argument order tells the constructors apart: region first sets kind 1 and routes to b0,
     * while snapshot first routes to X.
     */
    public c_2(y1.c_2 region, SkySnapshot snapshot) {
        this.b = 1;
        this.i = region;
        this.j = snapshot;
    }

    @Override
    public Object invoke(Object p1) {
        switch (b) {
            case 0:
                return CloudyBackgroundModifierNode.X(j, i, (e_2) p1);
            default:
                return CloudyBackgroundModifierNode.b0(j, i, (e_2) p1);
        }
    }
}

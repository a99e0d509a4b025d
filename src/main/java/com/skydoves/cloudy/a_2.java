package com.skydoves.cloudy;

import kotlin.jvm.functions.Function0;

import o1.p_2;

/**
 * Runs a lambda body of the held node, selected by b.
 */
public final class a_2 implements Function0 {

    public final int b;
    public final p_2 i;

    public a_2(p_2 node, int kind) {
        b = kind;
        i = node;
    }

    @Override
    public Object invoke() {
        // A b of 0 needs a CloudyBackgroundModifierNode and any other value a SkyModifierNode; a
        // mismatch throws ClassCastException on invoke.
        switch (b) {
            case 0:
                return CloudyBackgroundModifierNode.Z((CloudyBackgroundModifierNode) i);
            default:
                return SkyModifierNode.Y((SkyModifierNode) i);
        }
    }
}

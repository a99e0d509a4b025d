/*
 * Function1 whose fixed kind and captured target pick one of three static calls. Target and
 * incoming value are cast to that call's types, so a mismatched pairing fails with
 * ClassCastException when invoked.
 */
package com.skydoves.cloudy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FrameDispatchFunction implements Function1 {
    public final int kind;
    public final Object target;

    public FrameDispatchFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return SkyFrameDriver$ensurePump$1.e((SkyFrameDriver) target, (Long) value);
            case 1:
                return SkyModifierNode.Z((x1.c_2) target, (x1.e_2) value);
            // Kinds other than 0 and 1 treat both target and value as Function0.
            default:
                return SkyFrameDriver.a((Function0) target, (Function0) value);
        }
    }
}

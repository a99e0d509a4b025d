/*
 * One Function1 class serves four callbacks that take a CloudyState. The kind fixed at
 * construction picks which static handler gets the value and supplies the result.
 */
package com.skydoves.cloudy;
import kotlin.jvm.functions.Function1;

public final class CloudyStateFunction implements Function1 {
    public final int kind;

    public CloudyStateFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        CloudyState state = (CloudyState) value;
        switch (kind) {
            case 0:
                return CloudyModifierNode.X(state);
            case 1:
                return CloudyModifierNodeElement.d(state);
            case 2:
                return CloudyBackground_androidKt.a(state);
            // Every kind other than 0, 1 or 2 lands here, negative values included.
            default:
                return Cloudy_androidKt.a(state);
        }
    }
}

/*
 * A Function1 with two behaviours, picked by which constructor ran. The (long, float) constructor
 * gives variant 0, which runs an Offset through Offset.e, Offset.g and Offset.f using packedValue
 * and factor, then returns the boxed result. The (float, long) constructor gives variant 1, which
 * takes a DrawScope and calls DrawScopeCalls.k with packedValue, two computed points and a width.
 */
package app.memory.ui;

import kotlin.Unit;

import u1.Offset;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import x1.DrawScopeCalls;

import kotlin.jvm.functions.Function1;

public final class OffsetTransform implements Function1 {
    public final int variant;
    public final float factor;
    public final long packedValue;

    public OffsetTransform(float factor, long packedValue) {
        this.variant = 1;
        this.factor = factor;
        this.packedValue = packedValue;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        int variant = this.variant;
        long packedValue = this.packedValue;
        float factor = this.factor;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0: {
                long current = ((androidx.compose.ui.geometry.Offset) obj).getPackedValue();
                // Offset.e combines the incoming offset with packedValue, Offset.g then applies
                // factor, and Offset.f combines packedValue with that result.
                long e = Offset.e(current, packedValue);
                long g = Offset.g(factor, e);
                return Offset.box(Offset.f(packedValue, g));
            }
            default: {
                DrawScope drawScope = (DrawScope) obj;
                float strokeWidthPx = DrawScopeCalls.toPx(drawScope, factor);
                float startYSource = DrawScopeCalls.toPx(drawScope, factor);
                // Size packs the width in its high 32 bits, so shifting right by 32 and
                // reinterpreting the bits recovers the width in pixels.
                float width = Float.intBitsToFloat((int) (DrawScopeCalls.size(drawScope) >> 32));
                float endY = DrawScopeCalls.toPx(drawScope, factor) / 2;
                // offsets are packed as x in the high and y in the low 32 bits
                long start = ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(startYSource / 2) & 4294967295L);
                DrawScopeCalls.k(drawScope, packedValue, start, ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(endY) & 4294967295L), strokeWidthPx, 0, 0.0f, 496);
                return unit;
            }
        }
    }

    public OffsetTransform(long packedValue, float factor) {
        this.variant = 0;
        this.packedValue = packedValue;
        this.factor = factor;
    }
}

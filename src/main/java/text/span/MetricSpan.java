/*
 * Adjusts a text paint's baseline shift or skew by a stored factor, the same way for drawing and
 * for measuring, so layout matches rendering.
 */
package text.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

// Kind 0 shifts the baseline by factor * ascent; any other kind adds factor to the text skew.
public final class MetricSpan extends MetricAffectingSpan {
    public final float factor;

    public final int kind;

    public MetricSpan(int type, float factor) {
        this.kind = type;
        this.factor = factor;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint tp) {
        switch (this.kind) {
            case 0:
                // The shift adds to whatever earlier spans set. Ascent is negative, so a positive
                // factor moves text up: ascent -21 with factor 0.5 gives ceil(-10.5) = -10.
                tp.baselineShift += (int) Math.ceil(tp.ascent() * this.factor);
                return;
            default:
                // Skew is added to the paint's current value, so nested spans accumulate their
                // skews.
                tp.setTextSkewX(tp.getTextSkewX() + this.factor);
                return;
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint tp) {
        switch (this.kind) {
            case 0:
                tp.baselineShift += (int) Math.ceil(tp.ascent() * this.factor);
                return;
            default:
                tp.setTextSkewX(tp.getTextSkewX() + this.factor);
                return;
        }
    }
}

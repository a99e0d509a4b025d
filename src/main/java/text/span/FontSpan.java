/*
 * Applies one font setting to a text paint the same way for drawing and for measuring, so text is
 * measured with the font it is drawn with.
 */
package text.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

// Kind 0 holds font feature settings (a String); any other kind holds a Typeface.
public final class FontSpan extends MetricAffectingSpan {
    public final Object value;

    public final int kind;

    public FontSpan(int type, Object value) {
        this.kind = type;
        this.value = value;
    }

    /**
     * Both overrides run the same switch; changing one without the other makes the measured width
     * differ from the drawn text.
     */
    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint tp) {
        switch (this.kind) {
            case 0:
                // A value of the wrong type for its kind fails with ClassCastException at the
                // cast.
                tp.setFontFeatureSettings((String) this.value);
                return;
            default:
                tp.setTypeface((Typeface) this.value);
                return;
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        switch (this.kind) {
            case 0:
                textPaint.setFontFeatureSettings((String) this.value);
                return;
            default:
                textPaint.setTypeface((Typeface) this.value);
                return;
        }
    }
}

/*
 * Forces lines of text to a set pixel height by rewriting the ascent and descent that Android
 * passes to chooseHeight. The gap between the wanted height and the font's height is split between
 * top and bottom by topRatio, or by the font's own ascent share when topRatio is -1. The first
 * line of the text and the line ending at endIndex can keep the font's ascent or descent
 * (addToTop, addToBottom). mode decides whether the height is always applied (0), applied only
 * when it grows the line (1), or, when it shrinks the line, clamped at the ends (2). The values
 * are worked out on the first call and cached in the int fields.
 */
package text.span;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import checks.Preconditions;

public final class CustomLineHeightSpan implements LineHeightSpan {
    public final boolean addToBottom;
    public final boolean addToTop;
    public int bottomDescent;
    public int bottomExtra;
    public final int endIndex;
    public int fixedAscent;
    public int fixedDescent;

    public final int mode;
    public final float topRatio;
    /**
     * Integer.MIN_VALUE marks that the cached metrics have not been computed yet.
     */
    public int topAscent = Integer.MIN_VALUE;
    public int topExtra;
    public final float lineHeight;

    public CustomLineHeightSpan(float lineHeight, int endIndex, boolean addToTop, boolean addToBottom, float topRatio, int mode) {
        this.lineHeight = lineHeight;
        this.endIndex = endIndex;
        this.addToTop = addToTop;
        this.addToBottom = addToBottom;
        this.topRatio = topRatio;
        this.mode = mode;
        this.fixedAscent = Integer.MIN_VALUE;
        this.fixedDescent = Integer.MIN_VALUE;
        this.bottomDescent = Integer.MIN_VALUE;
        // Any topRatio outside 0 to 1 other than exactly -1 makes the constructor call
        // Preconditions.fail.
        boolean ratioIsValid = 0.0f <= topRatio && topRatio <= 1.0f;
        if (ratioIsValid || topRatio == -1.0f) {
            return;
        }
        Preconditions.fail("topRatio should be in [0..1] range or -1");
    }

    @Override // android.text.style.LineHeightSpan
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        // The first line means the start of the whole text, not of the span; the last line is the
        // one ending exactly at endIndex.
        boolean isFirstLine = start == 0;
        boolean isLastLine = end == this.endIndex;
        int currentLineHeight = fm.descent - fm.ascent;
        // Empty or inverted font metrics are left untouched.
        if (currentLineHeight <= 0) {
            return;
        }
        int mode = this.mode;
        boolean addToBottom = this.addToBottom;
        boolean addToTop = this.addToTop;
        // A single line keeping the font's metrics at both ends is left alone unless mode is 2.
        if (isFirstLine && isLastLine && addToTop && addToBottom && mode != 2) {
            return;
        }
        // The metrics are computed once and reused for every later line.
        if (this.topAscent == Integer.MIN_VALUE) {
            // Example with lineHeight 30, ascent -20, descent 5 and topRatio 0.5: the required
            // height is 30 and delta is 5, so fixedDescent = ceil(0.5 * 5) + 5 = 8 and fixedAscent
            // = 8 - 30 = -22, putting 2 px above and 3 below.
            int requiredLineHeight = (int) Math.ceil(this.lineHeight);
            int delta = requiredLineHeight - currentLineHeight;
            // In mode 1, a wanted height at or below the font's takes the else branch and keeps
            // the font metrics.
            if (mode != 1 || delta > 0) {
                float ratio = this.topRatio;
                if (ratio == -1.0f) {
                    int lineAscent = fm.ascent;
                    // With -1 the ratio is the ascent's share of the font height; ascent -20 and
                    // descent 5 give 20 / 25 = 0.8.
                    ratio = Math.abs((float) lineAscent) / (fm.descent - lineAscent);
                }
                // A positive delta puts (1 - ratio) of it below the baseline. A zero or negative
                // delta uses ratio of it, rounded up: lineHeight 20 against ascent -20 and descent
                // 5 gives delta -5, and at ratio 0.5 that is ceil(-2.5) = -2, so descent becomes 3
                // and ascent becomes 3 - 20 = -17.
                this.fixedDescent = (delta <= 0 ? (int) Math.ceil(delta * ratio) : (int) Math.ceil((1.0f - ratio) * delta)) + fm.descent;
                this.fixedAscent = this.fixedDescent - requiredLineHeight;
                if (mode == 0 || delta >= 0) {
                    // addToTop keeps the font's ascent on the first line. In the 30 px example,
                    // without addToTop the first line takes -22 and topExtra becomes -20 - (-22) =
                    // 2; bottomExtra is worked out the same way.
                    this.topAscent = addToTop ? fm.ascent : this.fixedAscent;
                    this.bottomDescent = addToBottom ? fm.descent : this.fixedDescent;
                    this.topExtra = fm.ascent - this.topAscent;
                    this.bottomExtra = this.bottomDescent - fm.descent;
                } else if (mode == 2) {
                    // Reached only when the line shrinks. With addToTop the first line takes
                    // whichever ascent is nearer zero, otherwise the one farther from zero. The
                    // bottom mirrors this with descent: with addToBottom it takes the one nearer
                    // zero.
                    if (addToTop) {
                        int top = fm.ascent;
                        int fixedTop = this.fixedAscent;
                        if (fixedTop > top) {
                            top = fixedTop;
                        }
                        this.topAscent = top;
                    } else {
                        int top = fm.ascent;
                        int fixedTop = this.fixedAscent;
                        if (fixedTop < top) {
                            top = fixedTop;
                        }
                        this.topAscent = top;
                    }
                    if (addToBottom) {
                        int bottom = fm.descent;
                        int fixedBottom = this.fixedDescent;
                        if (fixedBottom < bottom) {
                            bottom = fixedBottom;
                        }
                        this.bottomDescent = bottom;
                    } else {
                        int bottom = fm.descent;
                        int fixedBottom = this.fixedDescent;
                        if (fixedBottom > bottom) {
                            bottom = fixedBottom;
                        }
                        this.bottomDescent = bottom;
                    }
                    this.topExtra = 0;
                    this.bottomExtra = 0;
                }
            } else {
                this.fixedAscent = fm.ascent;
                this.fixedDescent = fm.descent;
                this.topAscent = this.fixedAscent;
                this.bottomDescent = this.fixedDescent;
                this.topExtra = 0;
                this.bottomExtra = 0;
            }
        }
        // Inner lines always get the fixed metrics, while the end lines get the values chosen for
        // them above.
        if (isFirstLine) {
            fm.ascent = this.topAscent;
        } else {
            fm.ascent = this.fixedAscent;
        }
        if (isLastLine) {
            fm.descent = this.bottomDescent;
        } else {
            fm.descent = this.fixedDescent;
        }
    }
}

/*
 * Value object holding the weight adjustment that FontResolver adds to each requested font weight.
 * Equality, hash code and string form all depend on that one int.
 */
package font.resolve;

import font.resolve.o_2;

public final class FontWeightInterceptor implements o_2 {
    /**
     * FontResolver treats 0 and Integer.MAX_VALUE as no adjustment and adds any other value to the
     * requested weight.
     */
    public final int fontWeightAdjustment;

    public FontWeightInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontWeightInterceptor)) {
            return false;
        }
        return this.fontWeightAdjustment == ((FontWeightInterceptor) obj).fontWeightAdjustment;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment=");
        return l5.e_2.n(sb, this.fontWeightAdjustment, ')');
    }
}

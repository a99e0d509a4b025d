package font.resolve;

import android.graphics.Typeface;

import x0.p2_2;

public final class TypefaceResult implements p2_2 {
    public final boolean cacheable;
    public final Object typeface;

    /**
     * This constructor always sets cacheable, so every result built here is stored and reused.
     */
    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.cacheable = true;
    }

    @Override
    public final Object getValue() {
        return this.typeface;
    }
}

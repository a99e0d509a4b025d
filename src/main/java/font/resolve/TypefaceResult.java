/*
 * Immutable Compose State wrapping a loaded Typeface. Its only constructor sets cacheable to true,
 * so FontResolver may cache every result.
 */
package font.resolve;

import android.graphics.Typeface;

import androidx.compose.runtime.State;

public final class TypefaceResult implements State {
    public final boolean cacheable;
    public final Object typeface;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.cacheable = true;
    }

    @Override
    public final Object getValue() {
        return this.typeface;
    }
}

/*
 * Holds one process-wide TypefaceRequestCache that every FontResolver takes as its cache, so
 * resolved typefaces are shared between resolvers.
 */
package font.resolve;

import androidx.compose.ui.text.font.AsyncTypefaceCache;
import androidx.compose.ui.text.font.TypefaceRequestCache;

/** ui-text's FontFamilyResolverKt globals (y6.b0_2 = TypefaceRequestCache, a3.o_2 = AsyncTypefaceCache). */
public abstract class FontDefaults {
    public static final TypefaceRequestCache defaultCache = new TypefaceRequestCache();

    static {
        new AsyncTypefaceCache();
    }
}

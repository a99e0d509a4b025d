package u5;

import android.os.Bundle;

import kotlin.Pair;

/** Shortened statics: c = bundleOf(pairs). */
public final class b_2 {
    private b_2() {
    }

    public static Bundle c(Pair[] pairs) {
        return androidx.core.os.BundleKt.bundleOf(pairs);
    }
}

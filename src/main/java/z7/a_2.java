package z7;

import android.view.View;
import android.view.ViewParent;

import androidx.core.viewtree.ViewTree;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

/**
 * Statics R8 merged into one class: E = lazy(mode, initializer), S = roundToLong,
 * z = the view's parent, or its view-tree disjoint parent (ViewTree.getParentOrViewTreeDisjointParent).
 */
public final class a_2 {
    private a_2() {
    }

    public static <T> Lazy<T> E(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** An image-only PickVisualMediaRequest (the picker launchers' first kind). */
    public static androidx.activity.result.PickVisualMediaRequest b() {
        return app.picker.MediaRequests.create();
    }

    public static long S(float value) {
        return MathKt.roundToLong(value);
    }

    public static long S(double value) {
        return MathKt.roundToLong(value);
    }

    public static ViewParent z(View view) {
        return ViewTree.getParentOrViewTreeDisjointParent(view);
    }

    /** The lifecycle owner of a navigation entry's content, capped at [max] (EntryLifecycleOwner). */
    public static androidx.lifecycle.LifecycleOwner O(androidx.lifecycle.Lifecycle.State max, androidx.compose.runtime.Composer composer) {
        return app.lifecycle2.EntryLifecycleOwner.remember(max, composer);
    }
}

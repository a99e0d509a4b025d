/*
 * Function0 whose behavior is chosen by kind, with source cast to a different type in each case.
 */
package ui.effects;

import androidx.lifecycle.LifecycleOwner;

import com.misatia.chat.data.SenseVoiceModelState;

import kotlin.Unit;

import app.ui2.w_2;
import kotlin.jvm.functions.Function0;

public final class LazyValue implements Function0 {
    public final int kind;
    public final Object source;

    public LazyValue(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Threshold: a reading of 1.0 or more gives 1.0; anything less, such as 0.99,
                // gives 0.3.
                return Float.valueOf(((w_2) this.source).invoke() >= 1.0f ? 1.0f : 0.3f);
            case 1: {
                LifecycleOwner owner = (androidx.savedstate.SavedStateRegistryOwner) this.source;
                // Side effect only: registers a Recreator on the owner's lifecycle and returns
                // Unit.
                owner.getLifecycle().addObserver(new androidx.savedstate.Recreator((androidx.savedstate.SavedStateRegistryOwner) owner));
                return Unit.INSTANCE;
            }
            case 2:
                return b9.l_2.r(((SenseVoiceModelState) this.source).getProgress(), 0.0f, 1.0f);
            default:
                // Any kind other than 0, 1 or 2, such as 3 or -1, returns source itself and throws
                // ClassCastException if source is not a Rect.
                return (androidx.compose.ui.geometry.Rect) this.source;
        }
    }
}

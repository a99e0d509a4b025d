/*
 * Wraps a no-argument callback and runs it when invoked, with the variant deciding what comes
 * back. Most variants return Unit. Variant 9 returns true. Variant 10 returns the callback's
 * numeric result clamped to the range 0 to 1. Variant 5 is the only one that accepts a null
 * callback.
 */
package app.chat.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {

    /**
     * Every variant except 5 calls this without a null check, so it must be non-null for them.
     */
    public final Function0 inner;

    /**
     * Chosen by the caller. Values outside 0 to 17 fall to the default branch, which runs the
     * callback and returns Unit.
     */
    public final int variant;

    public DelegatingAction(final Function0 onSettingsClick, final int variant) {
        this.variant = variant;
        this.inner = onSettingsClick;
    }

    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
            // A null inner callback makes this branch a no-op that still returns Unit.
            case 5: {
                Function0 function0 = this.inner;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
            // Returns a boxed Boolean true instead of Unit, for callers that expect a Boolean
            // result.
            case 9: {
                this.inner.invoke();
                return true;
            }
            case 10: {
                // Clamp the supplied fraction to [0, 1]
                float fraction = ((Number) this.inner.invoke()).floatValue();
                // The inner callback must return a Number. For example, 1.4 yields 1.0, -0.2
                // yields 0.0, and 0.35 is returned unchanged. NaN fails both comparisons and is
                // returned as NaN.
                if (fraction < 0.0F) {
                    fraction = 0.0F;
                }
                return fraction > 1.0F ? 1.0F : fraction;
            }
            case 11: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
            case 17: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
            default: {
                this.inner.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}

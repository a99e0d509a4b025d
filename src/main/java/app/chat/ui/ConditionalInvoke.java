package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 calls target only when flag is false, and variant 1 only when flag is true. Any other
 * variant treats target as an l0.b_2 holder.
 */
public final class ConditionalInvoke implements Function0 {
    public final int variant;
    public final boolean flag;
    public final Object target;

    public ConditionalInvoke(int variant, Object target, boolean flag) {
        this.variant = variant;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                if (!this.flag) {
                    ((Function0) this.target).invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (this.flag) {
                    ((Function0) this.target).invoke();
                }
                return Unit.INSTANCE;
            default:
                l0.b_2 holder = (l0.b_2) this.target;
                boolean enabled = this.flag;
                if (enabled) {
                    m8.w_2 handle = holder.i();
                    // holder.i() may return null, and then nothing happens.
                    if (handle != null) {
                        ((m8.b0_2) handle).o(Unit.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

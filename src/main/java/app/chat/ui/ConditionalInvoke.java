package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 calls target only when flag is false, and variant 1 only when flag is true. Any other
 * variant treats target as the text field's input service adapter and starts stylus handwriting.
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
                androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter holder = (androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter) this.target;
                boolean enabled = this.flag;
                if (enabled) {
                    // The adapter's stylus handwriting trigger is null where handwriting isn't
                    // supported, and then nothing happens.
                    holder.startStylusHandwriting();
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Opens a chat message's attachment when invoked. Every variant value calls
 * ChatComposeKt.openAttachment with the captured Context and message, then returns Unit.
 */
package app.chat.ui5;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextAction implements Function0 {

    public final Context context;

    public final ChatMessage settings;

    public final int variant;

    public ContextAction(Context context, final ChatMessage settings, final int variant) {
        this.variant = variant;
        this.context = context;
        this.settings = settings;
    }

    /**
     * The switch chooses among identical branches, so the result does not depend on variant.
     */
    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0: {
                ChatComposeKt.openAttachment(this.context, this.settings);
                return Unit.INSTANCE;
            }
            case 1: {
                ChatComposeKt.openAttachment(this.context, this.settings);
                return Unit.INSTANCE;
            }
            default: {
                ChatComposeKt.openAttachment(this.context, this.settings);
                return Unit.INSTANCE;
            }
        }
    }
}

package app.ui.recompose;

import android.window.OnBackInvokedCallback;
import app.navigation.back.BackInputHandler;

/** Kind 1: the platform's plain back (API 33) completes a back of the input [target]. */
public final class SimpleBackInvokedCallback implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public SimpleBackInvokedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onBackInvoked() {
        BackInputHandler input = (BackInputHandler) target;
        if (input.dispatcher != null) input.dispatcher.dispatchOnCompleted(input);
    }
}

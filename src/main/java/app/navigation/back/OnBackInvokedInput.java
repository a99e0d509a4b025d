/*
 * A back input that registers a platform OnBackInvokedCallback with an OnBackInvokedDispatcher
 * while enabled, and unregisters it when disabled. The callback type is chosen once from the SDK
 * level. The registered flag keeps each registration paired with one removal.
 */
package app.navigation.back;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.ui.recompose.SimpleBackInvokedCallback;

/**
 * Обработчик ввода на основе {@link OnBackInvokedDispatcher}.
 */
public final class OnBackInvokedInput extends BackInputHandler {
    /**
     * True while callback is registered, so repeated enable or disable calls make no second
     * platform call.
     */
    public boolean registered;

    /**
     * Hides the base class dispatcher field. Here the name means the platform dispatcher, while
     * cancel in the base class still reads the BackEventDispatcher.
     */
    public final OnBackInvokedDispatcher dispatcher;

    public final int priority;

    public final OnBackInvokedCallback callback;

    public OnBackInvokedInput(
            OnBackInvokedDispatcher dispatcher,
            int priority
    ) {
        this.dispatcher = dispatcher;
        this.priority = priority;
        OnBackInvokedCallback callback;
        // API level 33 gets a SimpleBackInvokedCallback; every other level gets an
        // AnimatedBackCallback.
        if (Build.VERSION.SDK_INT == 33) {
            callback = new SimpleBackInvokedCallback(1, this);
        } else {
            callback = new AnimatedBackCallback(this);
        }
        this.callback = callback;

    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        if (enabled && !registered) {
            dispatcher.registerOnBackInvokedCallback(priority, callback);
            registered = true;
            return;
        }
        if (!enabled && registered) {
            dispatcher.unregisterOnBackInvokedCallback(callback);
            registered = false;
        }
    }
}

/*
 * Forwards each stage of the platform's back gesture to the dispatcher held by its input. Start
 * and progress carry a converted event, invoke completes the back, and cancel goes to the input's
 * own cancel. Each callback does nothing until the input has a dispatcher.
 */
package app.navigation.back;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/** The platform's predictive back (API 34 and up) handed to [input]'s dispatcher, gesture by gesture. */
public final class AnimatedBackCallback implements OnBackAnimationCallback {
    public final OnBackInvokedInput input;

    public AnimatedBackCallback(OnBackInvokedInput input) {
        this.input = input;
    }

    /**
     * Copies the swipe edge, progress and touch point from the platform event. The last field is
     * always 0.
     */
    private static NavigationEvent event(BackEvent event) {
        return new NavigationEvent(event.getSwipeEdge(), event.getProgress(), event.getTouchX(), event.getTouchY(), 0L);
    }

    @Override
    public void onBackStarted(BackEvent backEvent) {
        // The input is cast to BackInputHandler, so an input of any other type throws
        // ClassCastException here.
        if (((BackInputHandler) input).dispatcher != null) ((BackInputHandler) input).dispatcher.dispatchOnStarted(input, event(backEvent));
    }

    @Override
    public void onBackProgressed(BackEvent backEvent) {
        if (((BackInputHandler) input).dispatcher != null) ((BackInputHandler) input).dispatcher.dispatchOnProgressed(input, event(backEvent));
    }

    @Override
    public void onBackInvoked() {
        if (((BackInputHandler) input).dispatcher != null) ((BackInputHandler) input).dispatcher.dispatchOnCompleted(input);
    }

    @Override
    public void onBackCancelled() {
        if (((BackInputHandler) input).dispatcher != null) input.cancel();
    }
}

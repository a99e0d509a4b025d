package app.navigation.back;

import app.navigation.dispatch.BackEventDispatcher;

/** A page's part in the system back: while [enabled], backs come to it; [onCompleted] goes back. */
public abstract class BackEventCallback {
    public BackEventDispatcher dispatcher;
    public BackGestureState state = Idle.INSTANCE;
    public boolean enabled;

    public BackEventCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (dispatcher != null) dispatcher.updateEnabled();
    }

    /** The gesture this callback took ends without going back. */
    public final void dispatchCancel() {
        onCancelled();
    }

    public void onStarted(NavigationEvent event) {}

    public void onProgressed(NavigationEvent event) {}

    public abstract void onCompleted();

    public void onCancelled() {}
}

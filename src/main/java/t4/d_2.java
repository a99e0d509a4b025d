package t4;

import app.navigation.back.BackEventCallback;
import app.navigation.back.BackGestureState;
import app.navigation.back.NavigationEvent;

/**
 * navigationevent's NavigationEventHandler under its shortened name, joined to the app's own copy
 * of that library (app.navigation.back, whose dispatcher MainActivity owns). info is what the
 * handler tells of its page; d the transition state at the latest event, which subclasses hand to
 * their listener. c and d(event) are a back gesture's start and progress, b its completion, a its
 * cancellation; e is a forward completion, which the app's dispatcher (back only) never sends.
 */
public abstract class d_2 extends BackEventCallback {
    public f_2 info;
    public BackGestureState d;

    public d_2(f_2 info, boolean enabled) {
        super(enabled);
        this.info = info;
        this.d = state;
    }

    public abstract void a();

    public abstract void b();

    public abstract void c(NavigationEvent event);

    public abstract void d(NavigationEvent event);

    public abstract void e();

    @Override
    public final void onStarted(NavigationEvent event) {
        d = state;
        c(event);
    }

    @Override
    public final void onProgressed(NavigationEvent event) {
        d = state;
        d(event);
    }

    @Override
    public final void onCompleted() {
        d = state;
        b();
    }

    @Override
    public final void onCancelled() {
        d = state;
        a();
    }

    /** Takes the handler off its dispatcher. */
    public final void release() {
        if (dispatcher != null) {
            dispatcher.removeCallback(this);
            dispatcher = null;
        }
    }
}

package app.navigation.dispatch;

import app.backpress.FallbackAction;
import app.backpress.FallbackHandler;
import app.navigation.back.BackEventCallback;
import app.navigation.back.BackEventProcessor;
import app.navigation.back.BackInputHandler;
import app.navigation.back.Idle;
import app.navigation.back.InProgress;
import app.navigation.back.NavigationEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * The system back's dispatcher: the inputs (OnBackInvokedInput, the activity's back presses) hand
 * each gesture to the top enabled callback (a page that can go back); with none, the fallback
 * runs (the activity's own back). An input is told to listen only while some callback is enabled.
 */
public final class BackEventDispatcher {
    public final Object processor = new BackEventProcessor();
    public final Object fallbackHandler;
    public final List<BackInputHandler> inputs = new ArrayList<>();
    private boolean listening;

    public BackEventDispatcher(Runnable fallback) {
        fallbackHandler = new FallbackHandler(new FallbackAction(fallback));
    }

    public void addInput(BackInputHandler input) {
        input.dispatcher = this;
        inputs.add(input);
        input.onEnabledChanged(listening);
    }

    /** Adds [callback] on top of those of the same priority (0 the pages, higher first). */
    public void addCallback(BackEventCallback callback, int priority) {
        callback.dispatcher = this;
        ((BackEventProcessor) processor).add(callback, priority);
        updateEnabled();
    }

    public void removeCallback(BackEventCallback callback) {
        ((BackEventProcessor) processor).remove(callback);
        updateEnabled();
    }

    /** Tells the inputs whether any callback can take a back now. */
    public void updateEnabled() {
        boolean enabled = ((BackEventProcessor) processor).findCallback(-1) != null;
        if (enabled != listening) {
            listening = enabled;
            for (BackInputHandler input : inputs) input.onEnabledChanged(enabled);
        }
    }

    /** A gesture from [input] starts: the top enabled callback takes it. */
    public void dispatchOnStarted(BackInputHandler input, NavigationEvent event) {
        BackEventProcessor state = (BackEventProcessor) processor;
        BackEventCallback callback = state.findCallback(-1);
        state.activeInput = input;
        state.activePriority = -1;
        state.activeCallback = callback;
        input.enabled = true;
        InProgress progress = new InProgress(event);
        if (callback != null) {
            callback.state = progress;
            callback.onStarted(event);
        }
        state.state.updateState(null, progress);
    }

    /** The gesture from [input] moves on. */
    public void dispatchOnProgressed(BackInputHandler input, NavigationEvent event) {
        BackEventProcessor state = (BackEventProcessor) processor;
        if (input.equals(state.activeInput) && state.activeCallback != null) {
            state.activeCallback.state = new InProgress(event);
            state.activeCallback.onProgressed(event);
        }
    }

    /** A back from [input] completes: its gesture's callback (or the top one) goes back; with none, the fallback. */
    public void dispatchOnCompleted(BackInputHandler input) {
        BackEventProcessor state = (BackEventProcessor) processor;
        BackEventCallback callback = input.equals(state.activeInput) ? state.activeCallback : null;
        if (callback == null) {
            callback = state.findCallback(-1);
        }
        state.activeCallback = null;
        state.activePriority = 0;
        state.activeInput = null;
        input.enabled = false;
        if (callback == null) {
            ((FallbackAction) ((FallbackHandler) fallbackHandler).target).runnable.run();
        } else {
            callback.state = Idle.INSTANCE;
            callback.onCompleted();
        }
        state.state.updateState(null, Idle.INSTANCE);
    }
}

/*
 * Base class for a back-input source attached to a BackEventDispatcher. It keeps an enabled flag
 * and lets subclasses react through onEnabledChanged. cancel needs a dispatcher to be set. When
 * this input owns the gesture, cancel clears the processor's active fields and then either cancels
 * the active callback or runs the fallback runnable. It then publishes Idle to the processor
 * state.
 */
package app.navigation.back;

import app.backpress.FallbackAction;
import app.backpress.FallbackHandler;
import app.flow.ObservableState;
import app.navigation.dispatch.BackEventDispatcher;

/**
 * Обработчик ввода для {@link BackEventDispatcher}.
 */
public abstract class BackInputHandler {
    /**
     * cancel throws IllegalStateException while this is null.
     */
    public BackEventDispatcher dispatcher;

    public boolean enabled = false;

    public void onEnabledChanged(boolean enabled) {}

    public final void cancel() {
        BackEventDispatcher dispatcher = this.dispatcher;
        if (dispatcher != null) {
            // When the input is not enabled, dispatchOnStarted runs with a null event before the
            // processor's active input is checked.
            if (!enabled) {
                dispatcher.dispatchOnStarted(this, null);
            }
            BackEventProcessor processor = (BackEventProcessor) dispatcher.processor;
            FallbackHandler owner = (FallbackHandler) dispatcher.fallbackHandler;
            // Acts only when this input is active at priority -1; otherwise cancel just clears the
            // enabled flag.
            if (equals(processor.activeInput) && -1 == processor.activePriority) {
                BackEventCallback callback = processor.activeCallback;
                if (callback == null) {
                    callback = processor.findCallback(-1);
                }
                // The active fields are reset before the callback or fallback runs, so code run
                // from either one sees no active input.
                processor.activeCallback = null;
                processor.activePriority = 0;
                processor.activeInput = null;
                Idle idle = Idle.INSTANCE;
                if (callback == null) {
                    FallbackAction fallback = (FallbackAction) owner.target;
                    fallback.runnable.run();
                } else {
                    callback.state = idle;
                    callback.dispatchCancel();
                }
                ObservableState state = processor.state;
                state.updateState(null, idle);
            }
            enabled = false;
            return;
        }
        throw new IllegalStateException("This input is not added to any dispatcher.");
    }
}

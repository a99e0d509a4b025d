/*
 * Adapts three kinds of target to lifecycle event callbacks through one observer class, with kind
 * fixed at construction. Kind 0 copies each event's target state into a LifecycleStateOwner and
 * then calls its updateState. Kind 1 forwards the raw event to a one-argument function. Any other
 * kind sets or clears a restore flag on a SavedStateRestorer.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class LifecycleEventAdapter implements LifecycleEventObserver {
    public final int kind;
    /**
     * Its type must match kind; the casts in onStateChanged throw ClassCastException if the
     * pairing is wrong.
     */
    public final Object target;

    public LifecycleEventAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // kind selects which of the merged observer bodies runs
        switch (kind) {
            case 0:
                LifecycleStateOwner stateOwner = (LifecycleStateOwner) target;
                stateOwner.getClass();
                // currentState is set first, so it already holds this event's target state when
                // updateState runs; for example, ON_RESUME gives RESUMED.
                stateOwner.currentState = event.getTargetState();
                stateOwner.updateState();
                break;
            case 1:
                ((Function1) target).invoke(event);
                break;
            default:
                app.savedstate2.SavedStateRestorer holder = (app.savedstate2.SavedStateRestorer) target;
                // Only ON_START and ON_STOP change allowRestore; every other event leaves it as it
                // was.
                if (event == Lifecycle.Event.ON_START) {
                    holder.allowRestore = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    holder.allowRestore = false;
                }
                break;
        }
    }
}

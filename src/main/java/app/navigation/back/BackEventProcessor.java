package app.navigation.back;

import app.flow.ObservableState;
import java.util.ArrayList;
import java.util.List;

/** The dispatcher's callbacks by priority, the gesture in progress and the gesture state. */
public final class BackEventProcessor {
    public BackInputHandler activeInput;
    public int activePriority;
    public BackEventCallback activeCallback;
    public final ObservableState state = new ObservableState(Idle.INSTANCE);
    private final List<BackEventCallback> callbacks = new ArrayList<>();
    private final List<Integer> priorities = new ArrayList<>();

    public void add(BackEventCallback callback, int priority) {
        remove(callback);
        callbacks.add(callback);
        priorities.add(priority);
    }

    public void remove(BackEventCallback callback) {
        int index = callbacks.indexOf(callback);
        if (index >= 0) {
            callbacks.remove(index);
            priorities.remove(index);
        }
    }

    /**
     * The enabled callback a back goes to: the last added of the highest priority, or of
     * [priority] only when it is not -1; null when none is enabled.
     */
    public BackEventCallback findCallback(int priority) {
        BackEventCallback found = null;
        int best = Integer.MIN_VALUE;
        for (int i = 0; i < callbacks.size(); i++) {
            BackEventCallback callback = callbacks.get(i);
            int p = priorities.get(i);
            if (callback.enabled && (priority == -1 || p == priority) && p >= best) {
                found = callback;
                best = p;
            }
        }
        return found;
    }
}

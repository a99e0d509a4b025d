package app.flow;

/** The back gesture's state, read by whoever follows it. */
public final class ObservableState {
    private volatile Object value;

    public ObservableState(Object initial) {
        value = initial;
    }

    public Object getValue() {
        return value;
    }

    /** Sets the state of [input]'s gesture (null: the dispatcher's own). */
    public void updateState(Object input, Object state) {
        value = state;
    }
}

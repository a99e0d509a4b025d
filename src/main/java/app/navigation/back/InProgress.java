package app.navigation.back;

/** A back gesture under way, with its latest event (null for a back with no gesture). */
public final class InProgress extends BackGestureState {
    public final NavigationEvent event;

    public InProgress(NavigationEvent event) {
        this.event = event;
    }

    @Override
    public final String toString() {
        return "InProgress(event=" + event + ")";
    }
}

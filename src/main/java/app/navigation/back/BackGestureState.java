package app.navigation.back;

/** Where a back gesture is: Idle, or InProgress with its latest event. */
public abstract class BackGestureState {
}

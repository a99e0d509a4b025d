package v4;

/** The lock that SavedStateRestorer's provider map is guarded by (the saved-state library's SynchronizedObject). */
public final class StateRegistry {
}

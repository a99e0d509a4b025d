/*
 * Shared gesture state meaning no back gesture is in progress.
 */
package app.navigation.back;

public final class Idle extends BackGestureState {
    public static final Idle INSTANCE = new Idle();

    @Override
    public final String toString() {
        return "Idle()";
    }
}

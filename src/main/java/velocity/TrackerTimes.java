/*
 * Gives Java-side read and write access to VelocityTracker's internal last-move event time. The
 * lastMoveTime extension property in velocity is built on these two calls.
 */
package velocity;

import androidx.compose.ui.input.pointer.util.VelocityTracker;

/** VelocityTracker's Kotlin-internal last-move time (public in bytecode). */
public final class TrackerTimes {
    private TrackerTimes() {
    }

    public static long lastMove(VelocityTracker tracker) {
        return tracker.getLastMoveEventTimeStamp$ui_release();
    }

    public static void setLastMove(VelocityTracker tracker, long uptime) {
        tracker.setLastMoveEventTimeStamp$ui_release(uptime);
    }
}

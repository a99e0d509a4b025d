package velocity

import androidx.compose.ui.input.pointer.util.VelocityTracker

/** Compose's velocity tracker. */
typealias MotionTracker = VelocityTracker

/**
 * One axis of the tracker, as its reset uses it: the tracker's axes are private, and emptying one
 * (its samples filled with null, its index set to 0) is done for both at once by resetTracking().
 */
class TrackerAxis(private val tracker: VelocityTracker) {
    val samples: Array<Any?> = emptyArray()
    var index: Int
        get() = 0
        set(@Suppress("UNUSED_PARAMETER") value) = tracker.resetTracking()
}

val VelocityTracker.xAxis: TrackerAxis get() = TrackerAxis(this)
val VelocityTracker.yAxis: TrackerAxis get() = TrackerAxis(this)

/** The uptime of the last move it was given (0 after a reset). */
var VelocityTracker.lastMoveTime: Long
    get() = TrackerTimes.lastMove(this)
    set(value) = TrackerTimes.setLastMove(this, value)

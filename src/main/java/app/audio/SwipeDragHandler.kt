package app.audio

import i2.*
import i2.v_2
import j7.e0_2
import x0.e1_2
import x0.y0_2
import x0.*
import j7.*

/** Consumes the drag and keeps the offset between -maxOffset and 0. */
class SwipeDragHandler(
    val maxOffset: Float,
    val offsetState: y0_2
) : Function2<v_2, Float, e0_2> {
    override fun invoke(change: v_2, delta: Float): e0_2 {
        change.a()
        val offset = offsetState as e1_2
        // For example, with maxOffset 120, offset -100 and delta -50 the result is -120. Positive
        // drags stop at 0.
        offset.h(b9.l_2.r(offset.g() + delta, -maxOffset, 0.0f))
        return e0_2.a
    }
}

package app.audio

import j7.e0_2
import j8.u_2
import j8.w_2
import x0.z0_2
import x0.*
import j7.*

/** Marks the state visible, right away or after delayMillis * factor when animating. */
class DelayedVisibilitySetter(
    val animate: Boolean,
    val delayMillis: Long,
    val factor: Int,
    val visibleState: z0_2<Boolean>
) : suspend (u_2) -> e0_2 {
    override suspend fun invoke(scope: u_2): e0_2 {
        if (!animate) {
            visibleState.value = true
        } else {
            // The wait is the product of both values. For example, 50 and 3 give 150.
            w_2.h(delayMillis * factor)
            visibleState.value = true
        }
        return e0_2.a
    }
}

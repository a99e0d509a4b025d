@file:Suppress("ClassName")

package m

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

/** AnimationSpecKt: t(duration, mask, easing) = tween$default (bit 1 delay, bit 2 easing left at their defaults). */
object d_2 {
    @JvmStatic
    fun <T> t(durationMillis: Int, mask: Int, easing: Easing?): TweenSpec<T> =
        tween(durationMillis, 0, if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing)
}

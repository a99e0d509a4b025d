/*
 * Gives callers the Compose enter and exit transitions by short names. The aliases name the two
 * transition types, a joins two transitions of one kind, and t0_2 builds fades, vertical slides,
 * expands and shrinks from an animation spec.
 */
@file:Suppress("ClassName")

// EnterExitTransitionKt under its shortened names; y0_2 / z0_2 are EnterTransition / ExitTransition
// and their a(other) is plus. Masks are the $default masks of the calls.
package l

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.ui.unit.IntSize

typealias y0_2 = EnterTransition
typealias z0_2 = ExitTransition

/**
 * plus merges the effects of both transitions; where both set the same kind of effect, the
 * left-hand one takes precedence.
 */
fun EnterTransition.a(other: EnterTransition): EnterTransition = this + other
fun ExitTransition.a(other: ExitTransition): ExitTransition = this + other

/**
 * Only the spec, and the offset function for the slide, are passed on, so every other parameter
 * takes the library default, such as a starting height of zero for expandVertically and an ending
 * height of zero for shrinkVertically.
 */
object t0_2 {
    /** fadeIn(spec). */
    @JvmStatic
    fun d(spec: FiniteAnimationSpec<Float>, mask: Int): EnterTransition = fadeIn(spec)

    /** fadeOut(spec). */
    @JvmStatic
    fun e(spec: FiniteAnimationSpec<Float>, mask: Int): ExitTransition = fadeOut(spec)

    /** slideInVertically(spec, initialOffsetY). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun k(spec: FiniteAnimationSpec<androidx.compose.ui.unit.IntOffset>, initialOffsetY: Function1<*, *>): EnterTransition =
        slideInVertically(spec, initialOffsetY as (Int) -> Int)

    /** expandVertically(spec). */
    @JvmStatic
    fun c(spec: FiniteAnimationSpec<IntSize>, mask: Int): EnterTransition = expandVertically(spec)

    /** shrinkVertically(spec). */
    @JvmStatic
    fun j(spec: FiniteAnimationSpec<IntSize>, mask: Int): ExitTransition = shrinkVertically(spec)
}

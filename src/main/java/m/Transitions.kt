@file:Suppress("ClassName")

// androidx.compose.animation.core.Transition under its shortened name u1_2: a(). f() is its
// current state, d.value its target state.
package m

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State

typealias u1_2<S> = Transition<S>

val <S> Transition<S>.a: Transition<S> get() = this
fun <S> Transition<S>.f(): S = currentState
val <S> Transition<S>.d: State<S> get() = TransitionTarget(this)

/** A transition's target state, read as a State. */
class TransitionTarget<S>(private val transition: Transition<S>) : State<S> {
    override val value: S get() = transition.targetState
}

/** SeekableTransitionState, read raw by the recovered code. */
typealias z0_2 = androidx.compose.animation.core.SeekableTransitionState<Any?>

@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

// Readable stand-in names (package "recompose") for the Compose runtime objects the shortened x0
// names stand for: aliases of the real types, members under their readable names.
package recompose

typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>

/** shouldExecute with R8's parameter order (flags first). */
fun androidx.compose.runtime.Composer.shouldExecute(flags: Int, changed: Boolean): Boolean = shouldExecute(changed, flags)
fun androidx.compose.runtime.Composer.changedFlag(value: Boolean): Boolean = changed(value)

/** end(true) ends the node being emitted; end(false) a replace group. */
fun androidx.compose.runtime.Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun androidx.compose.runtime.Composer.currentCompositionLocalMap(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap

/** An Animatable's state (its internal AnimationState, as asState gives it) and that state's current value. */
val <T, V : androidx.compose.animation.core.AnimationVector> androidx.compose.animation.core.Animatable<T, V>.animationState: androidx.compose.runtime.State<T>
    get() = asState()
val <T> androidx.compose.runtime.State<T>.current: androidx.compose.runtime.State<T> get() = this

// An animated progress (package transition) that a layer follows.
package transition

typealias TransitionState = androidx.compose.runtime.State<Float>

typealias VisibilityScope = androidx.compose.animation.AnimatedVisibilityScope

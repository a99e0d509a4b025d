@file:Suppress("ClassName")

// AnimatedContentScope under its shortened name.
package l

typealias p_2 = androidx.compose.animation.AnimatedContentScope

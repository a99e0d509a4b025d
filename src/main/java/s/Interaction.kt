@file:Suppress("ClassName")

package s

typealias k_2 = androidx.compose.foundation.interaction.MutableInteractionSource

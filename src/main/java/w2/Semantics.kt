@file:Suppress("ClassName")

package w2

typealias z_2 = androidx.compose.ui.semantics.SemanticsPropertyReceiver

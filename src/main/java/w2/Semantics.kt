@file:Suppress("ClassName")

package w2

typealias z_2 = androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** SemanticsProperties' keys under their shortened names (M = StateDescription); b = set. */
object v_2 {
    @JvmField val M = androidx.compose.ui.semantics.SemanticsProperties.StateDescription
}
fun <T> androidx.compose.ui.semantics.SemanticsPropertyReceiver.b(key: androidx.compose.ui.semantics.SemanticsPropertyKey<T>, value: T) = set(key, value)

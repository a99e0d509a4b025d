/*
 * Short aliases for Compose semantics: a key holder, a setter on the property receiver and a
 * modifier bridge. They let callers attach a state description through modifier.semantics.
 */
@file:Suppress("ClassName")

package w2

import androidx.compose.ui.semantics.semantics

typealias z_2 = androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** SemanticsProperties' keys under their shortened names (M = StateDescription); b = set. */
object v_2 {
    @JvmField val M = androidx.compose.ui.semantics.SemanticsProperties.StateDescription
}
fun <T> androidx.compose.ui.semantics.SemanticsPropertyReceiver.b(key: androidx.compose.ui.semantics.SemanticsPropertyKey<T>, value: T) = set(key, value)

/** SemanticsModifierKt: c(modifier, mergeDescendants, properties) = modifier.semantics(mergeDescendants, properties). */
object p_2 {
    // The unchecked cast only reinterprets the raw Function1 as a SemanticsPropertyReceiver
    // extension lambda. On the JVM both are the same Function1 interface.
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun c(modifier: androidx.compose.ui.Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): androidx.compose.ui.Modifier =
        modifier.semantics(mergeDescendants, properties as androidx.compose.ui.semantics.SemanticsPropertyReceiver.() -> Unit)
}

// Made-up readable name (package semantics) for Modifier.semantics.
package semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

/**
 * Lets Java attach semantics to a modifier with an untyped property block.
 */
object ModifierFactory {
    /**
     * With mergeDescendants true, child semantics fold into this node and are reported as one
     * element.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun wrap(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}

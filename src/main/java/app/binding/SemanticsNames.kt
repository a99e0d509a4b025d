@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

// ui's semantics tree under the made-up names app/util/ComposeUtils.kt's findScrollableNodes
// (visitScrollCaptureCandidates as R8 inlined it) walks it by.
package app.binding

import androidx.collection.MutableScatterMap
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.isHidden

typealias LayoutNode = SemanticsNode
typealias ScrollAxisRange = androidx.compose.ui.semantics.ScrollAxisRange
typealias SemanticsKeys = androidx.compose.ui.semantics.SemanticsProperties

object SemanticsPropertyKeys {
    /** The scroll capture's scroll action (a suspend (Offset) -> Offset). */
    @JvmField
    val ScrollBy = androidx.compose.ui.semantics.SemanticsActions.ScrollByOffset
}

object SemanticsNodeUtils {
    @JvmStatic
    fun isHidden(node: SemanticsNode): Boolean = node.isHidden
}

/** The node's children without replaced semantics or fake nodes (nor deactivated ones). */
fun SemanticsNode.getChildren(includeReplacedSemantics: Boolean, includeFakeNodes: Boolean): List<SemanticsNode> =
    getChildren(includeReplacedSemantics, includeFakeNodes, false)

/** The node's own (unmerged) configuration, and its properties by key (absent keys read as null). */
val SemanticsNode.entity: SemanticsConfiguration get() = unmergedConfig
val SemanticsConfiguration.configuration: MutableScatterMap<SemanticsPropertyKey<*>, Any?> get() = this.props

/** The coordinator the node's bounds are measured in, or null when it has none. */
fun SemanticsNode.findCoordinator() = findCoordinatorToGetBounds()

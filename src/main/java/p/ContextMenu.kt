@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// foundation's context menu under its shortened names (ContextMenuScope.item's item, which R8
// merged into ComposeContentLambda kind 7).
package p

/** ContextMenuScope. */
typealias e_2 = androidx.compose.foundation.contextmenu.ContextMenuScope

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.mivenia

/** The compose runtime's operation error context (where a failing change was made), under the copy's name. */
typealias GroupTracer = androidx.compose.runtime.changelist.OperationErrorContext

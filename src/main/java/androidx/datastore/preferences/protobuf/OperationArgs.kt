@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package androidx.datastore.preferences.protobuf

/** R8 name of the compose runtime's change-list operation arguments (the copied BitOperator's target). */
typealias k_2 = androidx.compose.runtime.changelist.OperationArgContainer

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package tracking

/** The compose runtime's remember manager (remembered values' enter/leave events), under the copy's name. */
typealias LifecycleTracker = androidx.compose.runtime.RememberManager

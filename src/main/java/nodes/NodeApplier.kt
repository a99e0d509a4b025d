package nodes

/** The compose runtime's node applier (state.TreeApplier) under the name TraceCompat uses. */
typealias NodeApplier = state.TreeApplier

package app.model

/** foundation's text Selection (StateUpdater2's mode 9), which is internal to the library: any value. */
typealias Selection = Any

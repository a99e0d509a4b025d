package app.home

/** The DisposableEffect result StateUpdater2 hands back (modes 16 and 22): ResourceReleaser. */
typealias StateDisposer = app.chat.ui5.ResourceReleaser

package app.settings.callbacks

/**
 * The routing settings' name for the one-argument callback that stores its argument in a state
 * (kind 23: the switch's Boolean, kind 24: the model name), as app.feature.StateUpdater does.
 */
typealias StateChangeSetter = app.feature.StateUpdater

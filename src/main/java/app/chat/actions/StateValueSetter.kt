package app.chat.actions

/**
 * The login form's name for the one-argument callback that stores what was typed in a state
 * (kinds 11 and 12: email and password). app.chat.FieldSetter has the same kinds but stays out of
 * the build (its kind 3 needs ResourceReleaser), so this points at the in-build StateUpdater.
 */
typealias StateValueSetter = app.feature.StateUpdater

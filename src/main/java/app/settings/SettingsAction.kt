package app.settings

/**
 * State of a settings action as a status row shows it: IdleAction before it runs, Done with its
 * outcome, ResetAction once the outcome has been shown long enough.
 */
abstract class SettingsAction

/** The name the Kotlin screens use for [SettingsAction]. */
typealias ActionState = SettingsAction

package app.agents.ui

/**
 * The drift bottle's phases (漂流瓶): writing the wish, the bottle falling into the water, the
 * search for a match, a match found, nothing found. The bottle's throw and keep actions set it.
 */
enum class SendState { IDLE, THROWING, SEARCHING, FOUND, FAILED }

/** The drift bottle screen's name for [SendState]. */
typealias BottlePhase = SendState

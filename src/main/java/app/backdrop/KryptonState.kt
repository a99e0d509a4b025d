package app.backdrop

/** The value LocalKryptonState hands out where nothing provides one. */
class KryptonState

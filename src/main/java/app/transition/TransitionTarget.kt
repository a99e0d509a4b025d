package app.transition

/** A navigation transition's target: the project's Scene (r4.c_2). */
typealias TransitionTarget = r4.c_2<*>

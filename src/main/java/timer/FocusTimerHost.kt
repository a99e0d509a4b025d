package timer

import androidx.compose.animation.core.Animatable

/** ChatActionLambda's name for the drift bottle's fall (MatchScreen's bottleOffset). */
typealias FocusTimerHost = Animatable<Float, *>

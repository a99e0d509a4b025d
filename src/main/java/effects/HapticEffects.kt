package effects

// The names ChatActionLambda gives the match screens' vibrations (app.feedback).

typealias HapticEffects = app.feedback.Feedback
typealias HapticType = app.feedback.FeedbackEvent

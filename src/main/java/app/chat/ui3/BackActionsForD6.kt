package app.chat.ui3

// ActionLambda's names for the back-stack actions it builds: every kind it passes is a back step
// in these classes (ListActionAppender 8, 13, 20, 24; ListFiller 3, 11, 13).
typealias ClickLambda = ListActionAppender
typealias LabelLambda = ListFiller

package app.chat.ui3

// ActionLambda's name for the back-stack action it builds with kinds 3, 11 and 13: each is a back
// step in ListFiller (ClickLambda is ListActionAppender, ListActionNames.kt; 8, 13, 20, 24 are back
// steps there).
typealias LabelLambda = ListFiller

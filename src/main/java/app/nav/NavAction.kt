package app.nav

/** The back-stack callbacks ChatContentRenderer's agent card (mode 1) takes: ListActionAppender's kinds (28 and 29 go back). */
typealias NavAction = app.chat.ui3.ListActionAppender

package listitems

/** The content-type lambda of a list's rows ({ index -> null } after reading the row): ListIndexLambda's plain kinds. */
typealias ListItemTypeLambda = app.chat.ui.ListIndexLambda

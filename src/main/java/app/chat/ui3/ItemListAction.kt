package app.chat.ui3

/** ChatScreenLambda's entry actions push a route by kind onto the list, as ListActionAppender does. */
typealias ItemListAction = ListActionAppender

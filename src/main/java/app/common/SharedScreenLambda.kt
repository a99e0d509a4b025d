package app.common

/**
 * The screen lambda RouteContentFactory builds for SessionRoute (kind 2, the account card) is the
 * merged ComposeContentLambda: back stack, account state, data map and dialog flag, then the kind.
 */
typealias SharedScreenLambda = app.chat.ui2.ComposeContentLambda

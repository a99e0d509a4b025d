package app.chat.ui3

// The back-stack callbacks under the names the screen lambdas give them, each joined to the class
// whose kinds match their callers:
// - AccountContentLambda's BackStackAction kinds pair up as ListFiller's do (6/17 the Me page's
//   "设置", 7/18 its "Token 消耗", 8/19 its "关于", 9 back), and HomeScreenContent's 1 is back.
// - ClickLambda, ControllerAction and ControllerCallback are each a back (or a push) on the stack
//   with ListActionAppender's kinds (26, 12, 14, 27, 23 back; 11 a push).
// - LaunchAction is KeepAliveStopAction: (scope, context, 0) signs out, (context, scope) stops the
//   keep-alive service and signs out.
typealias BackStackAction = ListFiller
typealias ClickLambda = ListActionAppender
typealias ControllerAction = ListActionAppender
typealias ControllerCallback = ListActionAppender
typealias LaunchAction = KeepAliveStopAction

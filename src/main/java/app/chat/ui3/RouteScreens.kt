package app.chat.ui3

// RouteContentFactory's names for the screen lambdas, each joined to the class that holds that
// screen's body (the constructors RouteContentFactory calls are that class's own).
typealias SimpleScreenLambda = ChatComposableLambda
typealias DetailScreenLambda = ActionLambda
typealias ErrorScreenLambda = ChatPanelContent
typealias EditorScreenLambda = RoomListLambda
typealias ListScreenLambda = AccountContentLambda
internal typealias ProfileScreenLambda = ChatRoomContent
typealias PersonaScreenLambda = RoomScreenLambda

package app.chat.ui3

// RouteContentFactory's names for the screen lambdas, each joined to the class that holds that
// screen's body (the constructors RouteContentFactory calls are that class's own).
typealias SimpleScreenLambda = ChatComposableLambda
typealias DetailScreenLambda = ActionLambda
typealias ErrorScreenLambda = ChatPanelContent
typealias EditorScreenLambda = RoomListLambda
typealias ListScreenLambda = AccountContentLambda
typealias PersonaScreenLambda = RoomScreenLambda

// ChatRoomContent implements a composable function type, for which the class gets no generic
// invoke(Object, Object, Object) bridge: the nav entry, which calls that, would fail with
// AbstractMethodError. RouteContentFactory's name for it takes its two shapes and calls it.

/** ChatRoomContent as a nav entry's content: group info (kind 1) or plugin detail (kind 0). */
internal class ProfileScreenLambda private constructor(private val content: ChatRoomContent, private val route: Any) :
    (Any?, androidx.compose.runtime.Composer, Int) -> Unit {
    constructor(context: android.content.Context, route: Any, scope: kotlinx.coroutines.CoroutineScope, navController: m1.t_2, agents: androidx.compose.runtime.MutableState<*>) :
        this(ChatRoomContent(context, route, scope, navController, agents), route)

    constructor(route: Any, scope: kotlinx.coroutines.CoroutineScope, context: android.content.Context, agents: androidx.compose.runtime.MutableState<*>, navController: m1.t_2) :
        this(ChatRoomContent(route, scope, context, agents, navController), route)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(key: Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { content(route) }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
    }
}

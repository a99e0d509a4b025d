/*
 * Renders four different pieces of home UI from one function object, chosen by the variant number
 * that each secondary constructor fixes: 0 for the room list, 1 for a chat session, 2 for the
 * login form, and any other value for the routing-decision settings item. Each secondary
 * constructor spreads its arguments over the same generic fields, and invoke casts those fields
 * back to concrete types inside the matching branch. Every branch follows the same pattern. It
 * reads a stored object with impl.Q(). It builds a new callback or state holder when a change flag
 * is set or the read returns the empty marker, and hands the result to impl.o0. It then passes
 * everything to a screen composable. Calls to the composer must stay in the same order on every
 * pass, because each Q read is paired with the o0 store that follows it.
 */
package app.chat.ui3

import android.content.Context
import app.backdrop.AstroColors
import app.auth.ui.AuthComposables
import app.auth.ui.LoginAction
import app.chat.actions.StateAction
import app.chat.actions.StateValueSetter
import app.chat.conversation.ChatScreen
import app.chat.home.RoomListScreen
import app.route.ChatRoute
import app.settings.SettingsComposables
import app.settings.callbacks.StateChangeSetter
import com.misatia.chat.MainActivity
import com.misatia.chat.data.HomePrefs
import app.chat.coroutines2.f5_2
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.q5_2
import app.chat.coroutines2.q8_2
import app.chat.coroutines2.r8_2
import app.chat.coroutines2.t6_2
import app.chat.coroutines2.u4_2
import x0.p2_2
import t0.w
import x0.*
import app.chat.coroutines2.*

/**
 * Home screen content. Variant selects one of the former lambda bodies:
 * 0 the room list, 1 a chat session, 2 the login form, 3 the routing-decision settings item.
 */
@Suppress("UNCHECKED_CAST")
class HomeScreenContent private constructor(
    val variant: Int,
    val data: Any?,
    val scope: j8.u_2,
    val context: Context,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val primaryState: x0.z0_2<*>,
    val secondaryState: x0.z0_2<*>,
    val observedState: p2_2<*>,
    val fourthCapture: Any?,
) : (Any?, Any?, Any?) -> Unit {

    // Takes the composer from p2 in every branch. p1 is never read, and p3 is read only by the
    // settings branch, where it carries the change bits. A field that holds the wrong type for the
    // chosen variant throws ClassCastException at the cast that reads it.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Marker the composer returns for a slot that holds no remembered value yet
        val empty = x0.j_2.a
        // Only the values 0, 1 and 2 have their own branch, so every other variant value falls
        // into the settings branch; the secondary constructors pass only 0 to 3.
        when (variant) {
            0 -> {
                val roomKeys = data as Set<*>
                val firstMap = firstCapture as m1.w_2
                val secondMap = secondCapture as m1.w_2
                val keyOf = thirdCapture as (String) -> Any?
                val backStack = fourthCapture as m1.t_2
                val composer = p2 as x0.k_2
                // For each room key, keyOf turns the key into a map key and looks up preferences
                // in observedState's map. A missing or null entry becomes a default HomePrefs().
                // For example, with keys {"a","b"} and an entry only for keyOf("a"), "b" maps to
                // HomePrefs().
                val homePrefsSnapshot = roomKeys.associateWith { room ->
                    (observedState.value as Map<*, *>)[keyOf(room as String)] as HomePrefs? ?: HomePrefs()
                }
                // Read during this pass and handed to RoomListScreen as it is, so the screen sees
                // the list that primaryState held at that moment.
                val rooms = primaryState.value as List<*>
                val impl = composer as x0.g0_2

                // Each callback is remembered and rebuilt only when one of its keys changes
                val openChanged = impl.f(keyOf) or impl.h(scope) or impl.h(context)
                var openCallback = impl.Q()
                if (openChanged || openCallback === empty) {
                    // The trailing 0 is the only constructor argument here that is not captured
                    // state.
                    openCallback = RoomListCallback(keyOf, scope, backStack, context, 0)
                    impl.o0(openCallback)
                }
                val roomsChanged = impl.f(primaryState)
                var roomsCallback = impl.Q()
                if (roomsChanged || roomsCallback === empty) {
                    // Only primaryState is a key here, so a different backStack alone does not
                    // rebuild this callback.
                    roomsCallback = c0.m_2(backStack, 9, primaryState)
                    impl.o0(roomsCallback)
                }
                var firstNavAction = impl.Q()
                if (firstNavAction === empty) {
                    // This action and the next have no change flags. They are built only when the
                    // read gives the empty marker, so they keep the backStack that was present at
                    // that point.
                    firstNavAction = BackStackAction(backStack, 4)
                    impl.o0(firstNavAction)
                }
                var secondNavAction = impl.Q()
                if (secondNavAction === empty) {
                    secondNavAction = BackStackAction(backStack, 5)
                    impl.o0(secondNavAction)
                }
                // Both preference callbacks use the same four keys, so they are always rebuilt
                // together.
                val firstPrefsChanged = impl.f(keyOf) or impl.f(observedState) or impl.h(scope) or impl.h(context)
                var firstPrefsCallback = impl.Q()
                if (firstPrefsChanged || firstPrefsCallback === empty) {
                    firstPrefsCallback = RoomPrefsCallback(keyOf, scope, observedState, context, 0)
                    impl.o0(firstPrefsCallback)
                }
                val secondPrefsChanged = impl.f(keyOf) or impl.f(observedState) or impl.h(scope) or impl.h(context)
                var secondPrefsCallback = impl.Q()
                if (secondPrefsChanged || secondPrefsCallback === empty) {
                    // Identical to the previous callback except for the trailing index 1.
                    secondPrefsCallback = RoomPrefsCallback(keyOf, scope, observedState, context, 1)
                    impl.o0(secondPrefsCallback)
                }
                val stateChanged = impl.f(keyOf) or impl.h(scope) or impl.h(context)
                var stateCallback = impl.Q()
                if (stateChanged || stateCallback === empty) {
                    // secondaryState is captured but is not one of the keys, so replacing only
                    // that holder keeps the old callback.
                    stateCallback = RoomStateCallback(keyOf, scope, context, secondaryState)
                    impl.o0(stateCallback)
                }
                // The callbacks are cast back to function types, so every stored object must still
                // be the kind built above.
                RoomListScreen(
                    roomKeys, firstMap, homePrefsSnapshot, rooms, secondMap,
                    openCallback as Function1<*, *>, roomsCallback as Function1<*, *>,
                    firstNavAction as Function0<*>, secondNavAction as Function0<*>,
                    firstPrefsCallback as Function1<*, *>, secondPrefsCallback as Function1<*, *>,
                    stateCallback as Function1<*, *>, composer, 113270832
                )
            }
            1 -> {
                val backStack = fourthCapture as m1.t_2
                // Field layout for this variant comes from the route constructor: firstCapture is
                // the message cache, secondCapture the activity, thirdCapture the busy flag, and
                // fourthCapture the back stack.
                val activity = secondCapture as MainActivity
                val messageCache = firstCapture as m1.w_2
                val busyState = thirdCapture as x0.z0_2<*>
                val selectionState = observedState as x0.z0_2<*>
                val composer = p2 as x0.k_2
                // data holds the route itself, and later blocks also use it as an identity key
                // through impl.h(data).
                val route = data as ChatRoute
                val agentId = route.agentId
                val temporary = route.temporary
                var sessionId = route.sessionId
                // A blank id such as "" or "  " becomes "default". That single value selects the
                // agent's default messages further down.
                if (sessionId.isBlank()) {
                    sessionId = "default"
                }
                // Combines agent and session, for example agent "a1" with a blank session id gives
                // "a1::default". Cache reads and writes use this same key.
                val sessionKey = "$agentId::$sessionId"
                val impl = composer as x0.g0_2

                // Message list for the session, seeded from the cache or the agent's defaults
                val messagesChanged = impl.f(agentId) or impl.f(sessionId) or impl.g(temporary)
                var messagesHolder = impl.Q()
                if (messagesChanged || messagesHolder === empty) {
                    // A cache hit reuses the stored list, so a session keeps its messages even
                    // after its holder is rebuilt.
                    var messages = messageCache.get(sessionKey) as List<*>?
                    if (messages == null) {
                        // Only the "default" session is seeded from primaryState's map, looked up
                        // by agentId. Any other session id, or a map with no entry for the agent,
                        // starts from an empty list.
                        val defaults = if (sessionId == "default") {
                            (primaryState.value as Map<*, *>?)?.get(agentId) as List<*>?
                        } else {
                            null
                        }
                        messages = b9.d_2.e(defaults ?: emptyList<Any?>())
                        // Writing the new list back means the next rebuild for this key takes the
                        // cache-hit path instead of seeding again.
                        messageCache.put(sessionKey, messages)
                    }
                    messagesHolder = x0.r_2.z(messages)
                    impl.o0(messagesHolder)
                }
                val messagesState = messagesHolder as x0.z0_2<*>

                // Unlike the message and loading holders, temporary is not a key here, so toggling
                // it keeps the pending value.
                val pendingChanged = impl.f(agentId) or impl.f(sessionId)
                var pendingHolder = impl.Q()
                if (pendingChanged || pendingHolder === empty) {
                    pendingHolder = x0.r_2.z(null)
                    impl.o0(pendingHolder)
                }
                val pendingState = pendingHolder as x0.z0_2<*>

                // Starts as false whenever agent, session or temporary changes.
                val loadingChanged = impl.f(agentId) or impl.f(sessionId) or impl.g(temporary)
                var loadingHolder = impl.Q()
                if (loadingChanged || loadingHolder === empty) {
                    loadingHolder = x0.r_2.z(false)
                    impl.o0(loadingHolder)
                }
                val loadingState = loadingHolder as x0.z0_2<*>

                val agentChanged = impl.f(agentId)
                var agentEffect = impl.Q()
                if (agentChanged || agentEffect === empty) {
                    // Keyed only on agentId, so a change of session alone reuses the same effect
                    // object.
                    agentEffect = c0.m_2(agentId, 7, secondaryState)
                    impl.o0(agentEffect)
                }
                // Receives agentId and temporary as its first two arguments, next to the stored
                // effect.
                x0.r_2.c(agentId, temporary, agentEffect as Function1<*, *>, composer)

                // Lists every value the load effect captures that can change, including both state
                // holders, so the effect never runs with a stale holder.
                val loadChanged = impl.h(data) or impl.h(context) or impl.f(agentId) or impl.f(sessionId) or
                    impl.f(sessionKey) or impl.f(messagesState) or impl.f(loadingState)
                var loadEffect = impl.Q()
                if (loadChanged || loadEffect === empty) {
                    loadEffect = SessionLoadEffect(
                        data, context, agentId, sessionId, messageCache, sessionKey, messagesState, loadingState,
                        secondaryState, null
                    )
                    impl.o0(loadEffect)
                }
                // The load and refresh effects both go to x0.r_2.f with the same three leading
                // values, agentId, sessionId and temporary.
                x0.r_2.f(agentId, sessionId, temporary, loadEffect as Function2<*, *, *>, composer)

                val refreshChanged = impl.h(data) or impl.h(context) or impl.f(agentId) or impl.f(sessionId) or
                    impl.f(messagesState) or impl.f(sessionKey)
                var refreshEffect = impl.Q()
                if (refreshChanged || refreshEffect === empty) {
                    // Takes the same inputs as the load effect except the loading and secondary
                    // state holders.
                    refreshEffect = SessionRefreshEffect(
                        data, context, agentId, sessionId, messageCache, sessionKey, messagesState, null
                    )
                    impl.o0(refreshEffect)
                }
                x0.r_2.f(agentId, sessionId, temporary, refreshEffect as Function2<*, *, *>, composer)

                // Group keyed by agent and session around the chat screen
                // The slot is read only while the reader's position is before its end; past the
                // end, null is passed. If no stored key is returned, a new key is built from
                // agentId and sessionId.
                val joinedKey = impl.joinKey(agentId, sessionId)
                impl.c0(1408101088, joinedKey ?: x0.n0_2(agentId, sessionId))

                // title and isTemporary come straight from the route, while messages and busy are
                // read from their holders at this point in the pass.
                val title = route.title
                val messages = messagesState.value as List<*>
                val busy = busyState.value as Boolean
                val isTemporary = route.temporary

                val backChanged = impl.f(backStack)
                var backAction = impl.Q()
                if (backChanged || backAction === empty) {
                    // The trailing number picks the behavior of BackStackAction; this one is keyed
                    // on backStack, unlike the list-screen actions.
                    backAction = BackStackAction(backStack, 1)
                    impl.o0(backAction)
                }

                // The two event handlers have identical key lists and differ only in their
                // trailing index, 0 or 1.
                val firstHandlerChanged = impl.f(messagesState) or impl.h(data) or impl.h(scope) or
                    impl.h(context) or impl.f(agentId) or impl.f(pendingState) or impl.h(activity) or
                    impl.f(sessionKey) or impl.f(sessionId)
                var firstEventHandler = impl.Q()
                if (firstHandlerChanged || firstEventHandler === empty) {
                    firstEventHandler = ChatEventHandler(
                        data, scope, activity, messageCache, sessionKey, messagesState, context, agentId,
                        pendingState, selectionState, sessionId, busyState, 0
                    )
                    impl.o0(firstEventHandler)
                }
                val secondHandlerChanged = impl.f(messagesState) or impl.h(data) or impl.h(scope) or
                    impl.h(context) or impl.f(agentId) or impl.f(pendingState) or impl.h(activity) or
                    impl.f(sessionKey) or impl.f(sessionId)
                var secondEventHandler = impl.Q()
                if (secondHandlerChanged || secondEventHandler === empty) {
                    secondEventHandler = ChatEventHandler(
                        data, scope, activity, messageCache, sessionKey, messagesState, context, agentId,
                        pendingState, selectionState, sessionId, busyState, 1
                    )
                    impl.o0(secondEventHandler)
                }

                val firstMessageChanged = impl.f(messagesState) or impl.h(scope) or impl.h(context) or
                    impl.f(sessionKey) or impl.h(data) or impl.f(agentId) or impl.f(sessionId)
                var firstMessageCallback = impl.Q()
                if (firstMessageChanged || firstMessageCallback === empty) {
                    // The first and third message callbacks use this argument order with trailing
                    // indexes 0 and 2. The second uses another argument order with no index.
                    firstMessageCallback = ChatMessageCallback(
                        scope, messagesState, messageCache, sessionKey, data, context, agentId, sessionId, 0
                    )
                    impl.o0(firstMessageCallback)
                }
                val secondMessageChanged = impl.f(messagesState) or impl.f(sessionKey) or impl.h(data) or
                    impl.h(scope) or impl.h(context) or impl.f(agentId) or impl.f(sessionId)
                var secondMessageCallback = impl.Q()
                if (secondMessageChanged || secondMessageCallback === empty) {
                    secondMessageCallback = ChatMessageCallback(
                        messageCache, sessionKey, data, scope, messagesState, context, agentId, sessionId
                    )
                    impl.o0(secondMessageCallback)
                }
                // Keyed on pendingState as well as the message keys, since this callback captures
                // both holders.
                val pendingCallbackChanged = impl.f(messagesState) or impl.f(pendingState) or impl.f(sessionKey) or
                    impl.h(data) or impl.h(scope) or impl.h(context) or impl.f(agentId) or impl.f(sessionId)
                var pendingCallback = impl.Q()
                if (pendingCallbackChanged || pendingCallback === empty) {
                    pendingCallback = ChatStateCallback(
                        messageCache, sessionKey, data, scope, messagesState, pendingState, context, agentId,
                        sessionId
                    )
                    impl.o0(pendingCallback)
                }
                // The widest key list in this branch, because this callback captures the activity,
                // both the pending and selection states, and the busy state.
                val activityCallbackChanged = impl.f(messagesState) or impl.f(pendingState) or impl.h(activity) or
                    impl.f(sessionKey) or impl.h(scope) or impl.h(context) or impl.f(agentId) or impl.h(data) or
                    impl.f(sessionId)
                var activityCallback = impl.Q()
                if (activityCallbackChanged || activityCallback === empty) {
                    activityCallback = ChatActivityCallback(
                        activity, messageCache, sessionKey, messagesState, pendingState, selectionState, scope,
                        busyState, context, agentId, data, sessionId
                    )
                    impl.o0(activityCallback)
                }
                val thirdMessageChanged = impl.f(messagesState) or impl.h(scope) or impl.f(sessionKey) or
                    impl.h(context) or impl.f(agentId) or impl.h(data) or impl.f(sessionId)
                var thirdMessageCallback = impl.Q()
                if (thirdMessageChanged || thirdMessageCallback === empty) {
                    thirdMessageCallback = ChatMessageCallback(
                        scope, messagesState, messageCache, sessionKey, data, context, agentId, sessionId, 2
                    )
                    impl.o0(thirdMessageCallback)
                }

                val firstAgentChanged = impl.f(backStack) or impl.f(agentId) or impl.h(data)
                var firstAgentAction = impl.Q()
                if (firstAgentChanged || firstAgentAction === empty) {
                    // The two agent actions share their keys and differ only in the trailing 1 or
                    // 0.
                    firstAgentAction = AgentAction(backStack, agentId, data, 1)
                    impl.o0(firstAgentAction)
                }
                val pendingActionChanged = impl.f(pendingState)
                var pendingAction = impl.Q()
                if (pendingActionChanged || pendingAction === empty) {
                    // Keyed only on pendingState, its one captured holder.
                    pendingAction = StateAction(8, pendingState)
                    impl.o0(pendingAction)
                }
                val secondAgentChanged = impl.f(backStack) or impl.f(agentId) or impl.h(data)
                var secondAgentAction = impl.Q()
                if (secondAgentChanged || secondAgentAction === empty) {
                    secondAgentAction = AgentAction(backStack, agentId, data, 0)
                    impl.o0(secondAgentAction)
                }
                val backStackChanged = impl.f(backStack)
                var backStackAction = impl.Q()
                if (backStackChanged || backStackAction === empty) {
                    backStackAction = BackStackAction(backStack, 0)
                    impl.o0(backStackAction)
                }
                val sessionActionChanged = impl.f(backStack) or impl.f(agentId) or impl.h(data) or impl.f(sessionId)
                var sessionAction = impl.Q()
                if (sessionActionChanged || sessionAction === empty) {
                    // Also keyed on sessionId, since sessionId is captured along with the agent
                    // and the route.
                    sessionAction = SessionAction(backStack, agentId, data, sessionId)
                    impl.o0(sessionAction)
                }
                // The order of the callback arguments must match ChatScreen's parameters; the
                // types alone do not tell the two event handlers, or the several Function1
                // callbacks, apart.
                ChatScreen(
                    agentId, title, isTemporary, backAction as Function0<*>, messages, busy,
                    firstEventHandler as x7.g_2, secondEventHandler as x7.g_2,
                    firstMessageCallback as Function1<*, *>, secondMessageCallback as Function1<*, *>,
                    pendingCallback as Function1<*, *>, activityCallback as Function1<*, *>,
                    thirdMessageCallback as Function1<*, *>, firstAgentAction as Function0<*>,
                    pendingAction as Function0<*>, secondAgentAction as Function0<*>,
                    backStackAction as Function0<*>, sessionAction as Function0<*>, composer, 0
                )
                // Closes the group that the c0 call opened before the title was read. Removing
                // either call leaves the composer's groups unbalanced.
                impl.q(false)
            }
            2 -> {
                // Field layout for this variant comes from the login constructor: the three
                // captures are the login, register and forgot-password callbacks, primaryState
                // holds the email, secondaryState the password, observedState the error and
                // fourthCapture the loading flag.
                val colors = data as AstroColors
                val onLogin = firstCapture as () -> Any?
                val onRegister = secondCapture as () -> Any?
                val onForgotPassword = thirdCapture as () -> Any?
                val errorState = observedState as x0.z0_2<*>
                val loadingState = fourthCapture as x0.z0_2<*>
                val composer = p2 as x0.k_2
                // Column modifier with 26f padding, passed through o1.a_2.c below before it is
                // applied to the node.
                val columnModifier = u.c_2.s(u.c_2.u(u.b1_2.c), 26f, 0.0f, 2)
                val columnPolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0)
                val impl = composer as x0.g0_2

                // Emit the column layout node
                val keyHash = impl.T.hashCode()
                val locals = impl.l()
                val materialized = o1.a_2.c(columnModifier, composer)
                val nodeFactory = o2.e_2.b
                impl.h0()
                // Which of the two calls runs depends on impl.S. Either way, the five x0.r_2 calls
                // that follow apply the measure policy, the locals, the key hash and the modifier
                // through o2.e_2 setters.
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                x0.r_2.G(columnPolicy, composer, o2.e_2.e)
                x0.r_2.G(locals, composer, o2.e_2.d)
                x0.r_2.w(composer, keyHash, o2.e_2.f)
                x0.r_2.C(composer, o2.e_2.g)
                x0.r_2.G(materialized, composer, o2.e_2.c)

                val modifier = o1.n_2.a
                // Spacer heights down the form are 96, 34, 12, 24, 14 and 4.
                u.c_2.d(u.b1_2.f(modifier, 96f), composer)
                val typographyLocal = r8_2.a
                val headlineStyle = (impl.j(typographyLocal) as q8_2).d
                j7_2.b(
                    "GaldeRix", null, colors.titleText, 0L, d3.k_2.m, null, 0L, null, 0L, 0, false, 0, 0,
                    headlineStyle, composer, 1572870, 0, 131002
                )
                val subtitleStyle = (impl.j(typographyLocal) as q8_2).k
                j7_2.b(
                    "\u767b\u5f55\u661f\u7fa4\u8d26\u53f7\uff0c\u540c\u6b65\u4f60\u7684\u667a\u80fd\u4f53\u4e0e\u4eba\u8bbe\u5305",
                    u.c_2.t(modifier, 0.0f, 6f, 0.0f, 0.0f, 13), colors.bodyText, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, subtitleStyle, composer, 54, 0, 131064
                )
                u.c_2.d(u.b1_2.f(modifier, 34f), composer)

                // The email and password fields are built the same way except for the state
                // holder, the options, the label and the transformation.
                val emailState = primaryState
                val email = emailState.value as String
                val emailOptions = c0.h1_2(6, 0, 123)
                val emailModifier = u.b1_2.d(modifier, 1.0f)
                // Shared by the field and button shapes and also used as the 14f gap after the
                // button, so changing it changes that spacing too.
                val corner = 14f
                val emailShape = b0.e_2.a(corner)
                // Passes the accent color for both arguments.
                val emailColors = u4_2.c(colors.accent.value.toLong(), colors.accent.value.toLong(), composer, 2147481343)
                var onEmailChange = impl.Q()
                // Built only when the read gives the empty marker, with no keys, so it keeps the
                // emailState captured at that point.
                if (onEmailChange === empty) {
                    onEmailChange = StateValueSetter(11, emailState)
                    impl.o0(onEmailChange)
                }
                f5_2.b(
                    email, onEmailChange as Function1<*, *>, emailModifier, false, null, AuthComposables.emailLabel,
                    null, null, null, null, emailOptions, null, true, 0, 0, emailShape, emailColors, composer,
                    1573296, 12779520, 1933240
                )
                u.c_2.d(u.b1_2.f(modifier, 12f), composer)

                val passwordState = secondaryState
                val password = passwordState.value as String
                // Only the password field receives this transformation; the email field passes
                // null in that position.
                val passwordTransformation = e3.q_2(0)
                val passwordOptions = c0.h1_2(7, 0, 123)
                val passwordModifier = u.b1_2.d(modifier, 1.0f)
                val passwordShape = b0.e_2.a(corner)
                val passwordColors = u4_2.c(colors.accent.value.toLong(), colors.accent.value.toLong(), composer, 2147481343)
                var onPasswordChange = impl.Q()
                if (onPasswordChange === empty) {
                    onPasswordChange = StateValueSetter(12, passwordState)
                    impl.o0(onPasswordChange)
                }
                f5_2.b(
                    password, onPasswordChange as Function1<*, *>, passwordModifier, false, null,
                    AuthComposables.passwordLabel, null, null, null, passwordTransformation, passwordOptions, null,
                    true, 0, 0, passwordShape, passwordColors, composer, 1573296, 12779520, 1916856
                )

                // A null error emits an empty group under one key, and a non-null error emits its
                // text under the neighboring key. Each branch closes its own group with q(false).
                val error = errorState.value as String?
                if (error == null) {
                    impl.e0(-21366077)
                    impl.q(false)
                } else {
                    impl.e0(-21366076)
                    val errorStyle = (impl.j(typographyLocal) as q8_2).n
                    // The error text takes its color from the t0.y0_2.a local rather than from
                    // colors.
                    val errorColor = (impl.j(t0.y0_2.a) as t0.x0_2).w
                    j7_2.b(
                        error, u.c_2.t(modifier, 0.0f, 10f, 0.0f, 0.0f, 13), errorColor, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, errorStyle, composer, 48, 0, 131064
                    )
                    impl.q(false)
                }
                u.c_2.d(u.b1_2.f(modifier, 24f), composer)

                // Login is possible only when idle and both fields are filled in
                val canLogin = !(loadingState.value as Boolean) && !(emailState.value as String).isBlank() &&
                    !(passwordState.value as String).isBlank()
                // For example, with loading false, email "a@b" and password "   ", isBlank() is
                // true for the password and canLogin is false.
                val buttonModifier = u.b1_2.f(u.b1_2.d(modifier, 1.0f), 50f)
                val buttonShape = b0.e_2.a(corner)
                val buttonColors = t0.t_2.a(colors.accent.value.toLong(), colors.onAccent.value.toLong(), composer, 12)
                // Rebuilt only when scope, context or onLogin changes. The four state holders are
                // captured but are not keys.
                val loginChanged = impl.h(scope) or impl.h(context) or impl.f(onLogin)
                var loginAction = impl.Q()
                if (loginChanged || loginAction === empty) {
                    loginAction = LoginAction(scope, loadingState, errorState, context, onLogin, emailState, passwordState)
                    impl.o0(loginAction)
                }
                // canLogin is passed in the third position, next to the button's shape and colors;
                // the label content captures loadingState.
                q5_2.b(
                    loginAction as Function0<*>, buttonModifier, canLogin, buttonShape, buttonColors, null, null, null,
                    i1.m_2.d(1313201378, ButtonLabelContent(3, loadingState), composer), composer, 805306416, 480
                )
                u.c_2.d(u.b1_2.f(modifier, corner), composer)

                val linkStyle = (impl.j(typographyLocal) as q8_2).n
                val linkCorner = 8f
                // onRegister goes into the modifier chain of the register text, clipped to an
                // 8f-corner shape. The forgot-password text below is built the same way with
                // onForgotPassword.
                val registerModifier = o.o_2.l(s1.h_2.c(modifier, b0.e_2.a(linkCorner)), false, null, onRegister, 15)
                val linkPadding = 4f
                j7_2.b(
                    "\u8fd8\u6ca1\u6709\u8d26\u53f7\uff1f\u6ce8\u518c\u4e00\u4e2a",
                    u.c_2.s(registerModifier, 0.0f, linkPadding, 1), colors.accent, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, linkStyle, composer, 6, 0, 131064
                )
                u.c_2.d(u.b1_2.f(modifier, linkPadding), composer)
                val forgotStyle = (impl.j(typographyLocal) as q8_2).n
                j7_2.b(
                    "\u5fd8\u8bb0\u5bc6\u7801\uff1f",
                    u.c_2.s(
                        o.o_2.l(s1.h_2.c(modifier, b0.e_2.a(linkCorner)), false, null, onForgotPassword, 15),
                        0.0f, linkPadding, 1
                    ),
                    colors.bodyText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, forgotStyle, composer, 6, 0, 131064
                )
                // Closes the column node opened by the earlier h0 call, so everything emitted in
                // between becomes its content.
                impl.q(true)
            }
            else -> {
                // Field layout for this variant comes from the settings constructor: primaryState
                // is the use-model flag, secondaryState the model name, and the five remaining
                // states are passed only to the field's trailing content.
                val colors = data as AstroColors
                val firstState = firstCapture as x0.z0_2<*>
                val secondState = secondCapture as x0.z0_2<*>
                val thirdState = thirdCapture as x0.z0_2<*>
                val fourthState = observedState as x0.z0_2<*>
                val fifthState = fourthCapture as x0.z0_2<*>
                val composer = p2 as x0.k_2
                val changed = p3 as Int
                // Masks bits 0x11 of the change flags. For example, 0x10 gives 16 and false, while
                // 0x11 gives 17 and 0 gives 0, both true.
                val shouldCompose = (changed and 0x11) != 16
                val impl = composer as x0.g0_2
                // When this call returns false, nothing in the item is emitted and only impl.Y()
                // runs.
                if (impl.V(changed and 1, shouldCompose)) {
                    val typographyLocal = r8_2.a
                    val sectionStyle = (impl.j(typographyLocal) as q8_2).n
                    j7_2.b(
                        "\u8def\u7531\u51b3\u7b56", null, colors.hintText, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, sectionStyle, impl, 6, 0, 131066
                    )
                    val gap = 8f
                    val modifier = o1.n_2.a
                    u.c_2.d(u.b1_2.f(modifier, gap), impl)
                    val fillWidth = u.b1_2.d(modifier, 1.0f)
                    val corner = 16f
                    // Builds the card from the inside out: full width, then a clip to a 16f-corner
                    // shape, a background and a 1f border in card colors, then 14f by 10f padding.
                    val cardModifier = u.c_2.r(
                        o.o_2.i(
                            o.o_2.g(s1.h_2.c(fillWidth, b0.e_2.a(corner)), colors.cardBackground, b0.e_2.a(corner)),
                            1f, colors.cardBorder, b0.e_2.a(corner)
                        ),
                        14f, 10f
                    )
                    val rowAlignment = o1.b_2.r
                    val rowPolicy = u.x0_2.a(u.i_2.a, rowAlignment, impl, 48)

                    // Emit the row layout node
                    val rowKeyHash = impl.T.hashCode()
                    val rowLocals = impl.l()
                    val rowModifier = o1.a_2.c(cardModifier, impl)
                    val nodeFactory = o2.e_2.b
                    // Opens the row node. The weighted column below opens a second node with the
                    // same pattern and the same nodeFactory and setters.
                    impl.h0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.r0()
                    }
                    val policySetter = o2.e_2.e
                    x0.r_2.G(rowPolicy, impl, policySetter)
                    val localsSetter = o2.e_2.d
                    x0.r_2.G(rowLocals, impl, localsSetter)
                    val keyHashSetter = o2.e_2.f
                    x0.r_2.w(impl, rowKeyHash, keyHashSetter)
                    val keyHashApplier = o2.e_2.g
                    x0.r_2.C(impl, keyHashApplier)
                    val modifierSetter = o2.e_2.c
                    x0.r_2.G(rowModifier, impl, modifierSetter)

                    // Guards the weight given to u.i0_2, which must stay above zero.
                    if (!(1.0f > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The column takes the remaining width of the row, leaving room for the
                    // control to its right.
                    val weight = u.i0_2(1.0f, true)
                    val columnPolicy = u.s_2.a(u.i_2.c, o1.b_2.t, impl, 0)

                    // Emit the weighted column node inside the row
                    val columnKeyHash = impl.T.hashCode()
                    val columnLocals = impl.l()
                    val columnModifier = o1.a_2.c(weight, impl)
                    impl.h0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.r0()
                    }
                    x0.r_2.G(columnPolicy, impl, policySetter)
                    x0.r_2.G(columnLocals, impl, localsSetter)
                    x0.r_2.w(impl, columnKeyHash, keyHashSetter)
                    x0.r_2.C(impl, keyHashApplier)
                    x0.r_2.G(columnModifier, impl, modifierSetter)

                    val titleStyle = (impl.j(typographyLocal) as q8_2).k
                    j7_2.b(
                        "\u7528\u6587\u672c\u6a21\u578b\u81ea\u52a8\u51b3\u7b56", null, colors.titleText, 0L,
                        d3.k_2.k, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, impl, 1572870, 0, 131002
                    )
                    // The text shown depends on primaryState, choosing one of two fixed strings.
                    val modeDescription = if (primaryState.value as Boolean) {
                        "\u6bcf\u6b21\u751f\u56fe\u524d\u8c03\u7528\u4e00\u6b21\u6587\u672c\u6a21\u578b"
                    } else {
                        "\u6309\u672c\u5730\u5173\u952e\u8bcd\u89c4\u5219\u9009\u62e9"
                    }
                    val descriptionStyle = (impl.j(typographyLocal) as q8_2).o
                    j7_2.b(
                        modeDescription, null, colors.bodyText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        descriptionStyle, impl, 0, 0, 131066
                    )
                    // Closes the weighted column, so the control that follows sits in the row
                    // beside it.
                    impl.q(true)

                    val useModel = primaryState.value as Boolean
                    // Built once with no keys, so it keeps the primaryState captured at that
                    // point.
                    var onToggle = impl.Q()
                    if (onToggle === empty) {
                        onToggle = StateChangeSetter(23, primaryState)
                        impl.o0(onToggle)
                    }
                    t6_2.a(useModel, onToggle as Function1<*, *>, null, false, null, impl, 48)
                    // Closes the row node opened for the card.
                    impl.q(true)
                    u.c_2.d(u.b1_2.f(modifier, gap), impl)

                    val modelName = secondaryState.value as String
                    // The model name field is enabled only while primaryState is true.
                    val fieldEnabled = primaryState.value as Boolean
                    val fieldModifier = u.b1_2.d(modifier, 1.0f)
                    var onModelChange = impl.Q()
                    if (onModelChange === empty) {
                        onModelChange = StateChangeSetter(24, secondaryState)
                        impl.o0(onModelChange)
                    }
                    // The trailing content captures scope, context, colors and all five extra
                    // states, which is their only use in this branch.
                    f5_2.b(
                        modelName, onModelChange as Function1<*, *>, fieldModifier, fieldEnabled, null,
                        SettingsComposables.modelLabel, null,
                        i1.m_2.d(
                            -847381274,
                            t0.e1_2(scope, context, firstState, secondState, thirdState, fourthState, fifthState, colors, 3),
                            impl
                        ),
                        null, null, null, null, true, 0, 0, null, null, impl, 806879664, 12582912, 8256944
                    )
                    val hintStyle = (impl.j(typographyLocal) as q8_2).o
                    j7_2.b(
                        "\u63d0\u793a\uff1a\u51b3\u7b56\u6a21\u578b\u5fc5\u987b\u662f\u6587\u672c\u6a21\u578b\uff1b\u56fe\u7247\u6a21\u578b\u4e0d\u80fd\u7528\u6765\u8bfb\u89c4\u5219\u3002",
                        null, colors.hintText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, impl, 6, 0,
                        131066
                    )
                } else {
                    // The else side of the skip check; no text, row or field is emitted on this
                    // pass.
                    impl.Y()
                }
            }
        }
    }

    // Login form, variant 2. colors goes to data, onLogin to onForgotPassword fill the three
    // captures, and the email, password, error and loading states go to primaryState,
    // secondaryState, observedState and fourthCapture in that order.
    constructor(
        colors: AstroColors,
        scope: j8.u_2,
        context: Context,
        onLogin: () -> Any?,
        onRegister: () -> Any?,
        onForgotPassword: () -> Any?,
        emailState: x0.z0_2<*>,
        passwordState: x0.z0_2<*>,
        errorState: x0.z0_2<*>,
        loadingState: x0.z0_2<*>,
    ) : this(
        2, colors, scope, context, onLogin, onRegister, onForgotPassword, emailState, passwordState, errorState,
        loadingState
    )

    // Settings item, variant 3. The use-model and model-name states become primaryState and
    // secondaryState, firstState to thirdState fill the three captures, fourthState becomes
    // observedState and fifthState becomes fourthCapture.
    constructor(
        colors: AstroColors,
        useModelState: x0.z0_2<*>,
        modelNameState: x0.z0_2<*>,
        scope: j8.u_2,
        context: Context,
        firstState: x0.z0_2<*>,
        secondState: x0.z0_2<*>,
        thirdState: x0.z0_2<*>,
        fourthState: x0.z0_2<*>,
        fifthState: x0.z0_2<*>,
    ) : this(
        3, colors, scope, context, firstState, secondState, thirdState, useModelState, modelNameState, fourthState,
        fifthState
    )

    // Chat session, variant 1. The route goes to data, messageCache, activity and busyState to the
    // three captures, defaultsState and agentState to primaryState and secondaryState,
    // selectionState to observedState and backStack to fourthCapture.
    constructor(
        route: Any?,
        context: Context,
        backStack: m1.t_2,
        scope: j8.u_2,
        activity: MainActivity,
        messageCache: m1.w_2,
        defaultsState: x0.z0_2<*>,
        agentState: x0.z0_2<*>,
        busyState: x0.z0_2<*>,
        selectionState: x0.z0_2<*>,
    ) : this(
        1, route, scope, context, messageCache, activity, busyState, defaultsState, agentState, selectionState,
        backStack
    )

    // Room list, variant 0. roomKeys goes to data, the two maps and keyOf to the three captures,
    // roomsState and extraState to primaryState and secondaryState, prefsState to observedState
    // and backStack to fourthCapture.
    constructor(
        roomKeys: Set<*>,
        firstMap: m1.w_2,
        secondMap: m1.w_2,
        keyOf: (String) -> Any?,
        scope: j8.u_2,
        context: Context,
        roomsState: x0.z0_2<*>,
        prefsState: p2_2<*>,
        backStack: m1.t_2,
        extraState: x0.z0_2<*>,
    ) : this(0, roomKeys, scope, context, firstMap, secondMap, keyOf, roomsState, extraState, prefsState, backStack)
}

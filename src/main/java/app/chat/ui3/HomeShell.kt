package app.chat.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import app.route.HomeRoute
import app.route.HomeTab
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.HomeStore
import com.misatia.chat.data.ProfileStore
import com.misatia.chat.data.RoomStore
import com.misatia.chat.data.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The shell MainActivity hosts after login: builds the states ChatScreenContent hands on to the
 * screens (fed from the stores: added agents, rooms, account, home prefs, each chat's newest
 * record and each room's last line) and shows it. The back stack starts at HomeRoute; picking a tab
 * makes its root route the back stack's only entry, and back pops to the entry below. Every list
 * the screens push to or pop from is the back stack.
 */
@Composable
fun HomeShell(activity: MainActivity, backStack: SnapshotStateList<Any> = remember { mutableStateListOf<Any>(HomeRoute) }) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val tab = remember { mutableStateOf<Any?>(HomeTab.CHATS) }
    val agents = remember { mutableStateOf<List<AddedAgent>>(emptyList()) }
    val rooms = remember { mutableStateOf<Any?>(emptyList<Any>()) }
    val account = remember { mutableStateOf<Any?>(AccountState()) }
    val homePrefs = remember { mutableStateOf<Any?>(emptyMap<String, Any>()) }
    // The chat list: one row per agent name, the name mapped back to its id, its newest record.
    val names = agents.value.map { it.name }.toSet()
    val idOf = remember { { name: Any? -> agents.value.firstOrNull { it.name == name }?.id ?: name } }
    val lastRecords = remember { mutableStateMapOf<Any?, Any?>() }
    val roomPreviews = remember { mutableStateMapOf<Any?, Any?>() }
    // The chat screens' states: messages per "agent::session", the defaults, the open agent, the
    // busy flag and the message id counter; the Me page's signed-in flag.
    val messageCache = remember { mutableStateMapOf<Any?, Any?>() }
    val defaults = remember { mutableStateOf<Any?>(null) }
    val openAgent = remember { mutableStateOf<Any?>(null) }
    val busy = remember { mutableStateOf<Any?>(false) }
    val idCounter = remember { mutableStateOf<Any?>(0L) }
    val signedIn = remember { mutableStateOf<Any?>(true) }
    val unused = remember { List(3) { mutableStateOf<Any?>(null) } }
    fun <T> Flow<T>.into(state: MutableState<in T>) = scope.launch { collect { state.value = it } }
    LaunchedEffect(Unit) {
        AgentStore.flow(context).into(agents)
        RoomStore.roomsFlow(context).into(rooms)
        AccountStore.flow(context).into(account)
        HomeStore.prefsFlow(context).into(homePrefs)
    }
    // The signed-in start's upkeep (agentRecapSync): sessions tidied, unread counts backfilled, and
    // each agent's recap of yesterday and occasion letter (a birthday ...) written once a day.
    LaunchedEffect(Unit) {
        agentRecapSync(context, mutableStateOf(AccountStore.flow(context).first()), mutableStateOf(false), mutableStateOf(false), mutableStateOf(null), mutableStateOf(null))
    }
    LaunchedEffect(agents.value) {
        // The added agents' proactive checks, daily moments and voices (ChatStateEffect kind 0).
        @Suppress("UNCHECKED_CAST") launch { ChatStateEffect(0, context, agents as MutableState<Any?>, null)() }
        for (agent in agents.value) launch {
            SessionStore.recordsFlow(context, agent.id).collect { lastRecords[agent.name] = it.lastOrNull() }
        }
    }
    LaunchedEffect(rooms.value) {
        for (room in rooms.value as List<com.misatia.chat.data.AiRoom>) launch {
            RoomStore.messagesFlow(context, room.id).collect { roomPreviews[room.id] = it.lastOrNull()?.content }
        }
    }
    LaunchedEffect(tab.value) {
        val root = (tab.value as HomeTab).route
        if (backStack.size != 1 || backStack[0] != root) {
            backStack.clear()
            backStack.add(root)
        }
    }
    // The drawer over the home: the profile (HomeScreenLambda tag 0), opened by the home's menu
    // button (BreakerStateAction 0), closed by a dismiss or the back (BreakerStateAction 1).
    val drawer = rememberDrawerState(DrawerValue.Closed)
    val nickname = remember { mutableStateOf<Any?>("") }
    val switchOn = remember { mutableStateOf<Any?>(false) }
    val none = remember { mutableStateOf<Any?>("") }
    LaunchedEffect(Unit) { ProfileStore.nicknameFlow(context).collect { nickname.value = it.orEmpty() } }
    BackHandler(drawer.isOpen) { BreakerStateAction(drawer, scope).invoke() }
    ModalNavigationDrawer(
        drawerContent = {
            // A closed drawer's profile stays out of the semantics, so no field or button of it
            // stands behind the home.
            ModalDrawerSheet {
                val shown = drawer.isOpen || drawer.isAnimationRunning
                Box(if (shown) Modifier else Modifier.clearAndSetSemantics {}) {
                    @Suppress("UNCHECKED_CAST")
                    HomeScreenLambda(activity, context, scope, drawer, nickname, account, none, none, homePrefs, switchOn, backStack as m1.t_2, switchOn)
                        .invoke(currentComposer, 0)
                }
            }
        },
        drawerState = drawer,
        gesturesEnabled = drawer.isOpen,
    ) {
        CompositionLocalProvider(LocalDrawerOpener provides BreakerStateAction(scope, drawer), LocalMessageCache provides messageCache) {
            ChatScreenContent(
                backStack, false, names, homePrefs, idOf, rooms, scope, context,
                agents, account, unused[0], unused[1], unused[2], activity, lastRecords, roomPreviews, backStack, defaults,
                backStack, backStack, backStack, signedIn, backStack, messageCache, openAgent, busy, idCounter, tab,
            ).invoke(currentComposer, 0)
        }
    }
}

/** The home drawer's opener (BreakerStateAction 0) that the chat list's menu button runs; none outside the shell. */
val LocalDrawerOpener = staticCompositionLocalOf<Function0<*>?> { null }

/** The shell's chat message cache, which 清空聊天记录 (SettingsHome) empties with the store; none outside the shell. */
val LocalMessageCache = staticCompositionLocalOf<MutableMap<Any?, Any?>> { mutableMapOf() }

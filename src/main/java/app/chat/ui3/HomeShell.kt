package app.chat.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.misatia.chat.data.HomePrefs

/**
 * The shell MainActivity hosts after login: builds the states ChatScreenContent takes (the back
 * stack starting at HomeRoute, the picked tab, the home prefs behind the unread badge) and shows
 * it. Picking a tab makes its root route the back stack's only entry; back pops to the entry below.
 * Every list the screens push to or pop from is the back stack.
 */
@Composable
fun HomeShell(activity: MainActivity, backStack: SnapshotStateList<Any> = remember { mutableStateListOf<Any>(HomeRoute) }) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val tab = remember { mutableStateOf<Any?>(HomeTab.CHATS) }
    val homePrefs = remember { mutableStateOf<Any?>(emptyMap<String, HomePrefs>()) }
    val states = remember { List(11) { mutableStateOf<Any?>(null) } }
    val maps = remember { List(3) { mutableStateMapOf<Any?, Any?>() } }
    LaunchedEffect(tab.value) {
        val root = (tab.value as HomeTab).route
        if (backStack.size != 1 || backStack[0] != root) {
            backStack.clear()
            backStack.add(root)
        }
    }
    ChatScreenContent(
        backStack, false, emptySet<String>(), homePrefs, { key: Any? -> key }, states[0], scope, context,
        states[1], states[2], states[3], states[4], states[5], activity, maps[0], maps[1], backStack, states[6],
        backStack, backStack, backStack, states[7], backStack, maps[2], states[8], states[9], states[10], tab,
    ).invoke(currentComposer, 0)
}

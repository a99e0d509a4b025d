/*
 * Builds a screen entry for a navigation key: invoke tests the key's runtime type, constructs the
 * matching screen lambda from a subset of the constructor's states, wraps it with
 * composableLambdaInstance, and returns what p4.d_2 makes of the key and that lambda. The
 * constructor only stores references, and every branch reads them at call time, so a screen sees
 * the states as they are when invoke runs. Nothing is cached, so each call builds new lambda
 * objects.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.common.SharedScreenLambda
import app.feature.RealtimeCallScreen
import app.route.AboutRoute as AgentDetail
import app.route.ImageRoutingRoute as AgentLife
import app.route.AgentMarketRoute as AgentModelConfig
import app.route.PluginStoreRoute as AgentMoments
import app.route.AgentProfile
import app.route.AgentRoute
import app.route.ConversationListRoute as BackgroundRoute
import app.route.ChatListRoute
import app.route.MomentsRoute as ChatRoute
import app.route.AccountRoute as CompanionDetail
import app.route.ContactsRoute as ConversationListRoute
import app.route.PrivacyRoute as DataRoute
import app.route.ChatRoute as DraftRoute
import app.route.ErrorRoute
import app.route.ToolsRoute as FeedRoute
import app.route.MemoryStarMap as FileMediaPart
import app.route.ModelRoute as GroupInfoRoute
import app.route.HomeRoute
import app.route.AgentModelConfig as ImageMediaPart
import app.route.VoiceModelRoute as InfoRoute
import app.route.InputRoute
import app.route.CreateRoomRoute as LimitsRoute
import app.route.ListRoute
import app.route.RemindersRoute as MemoryStarMap
import app.route.MessageRoute
import app.route.MomentRoute
import app.route.OptionsRoute
import app.route.RoomChatRoute as PersonaEditRoute
import app.route.PersonaRoute
import app.route.RealtimeCallRoute
import app.route.MemoryRoute as RoomChatRoute
import app.route.RoomListRoute
import app.route.SessionRoute
import app.route.StateRoute
import app.route.AgentLife as TextMediaPart
import app.route.ThemeRoute
import app.route.PersonaEditRoute as VideoMediaPart
import app.route.AgentMoments as VoiceMediaPart
import com.misatia.chat.MainActivity
import kotlinx.coroutines.CoroutineScope

// Maps each navigation key to its entry with the matching screen content.
// The fields carry HomeShell's states under HomeShell's names. backStack2 ... backStack6 are the
// same list as backStack (HomeShell passes its back stack in each of those positions), and unused0 ...
// unused2 are HomeShell's unused holders, which the moments screen (ConversationScreenLambda) keeps
// but never reads.
class RouteContentFactory(
    val names: Set<*>,
    val lastRecords: m1.w_2,
    val roomPreviews: m1.w_2,
    val idOf: (Any?) -> Any?,
    val scope: CoroutineScope,
    val context: Context,
    val rooms: MutableState<*>,
    val homePrefs: State<*>,
    val backStack2: m1.t_2,
    val defaults: MutableState<*>,
    val agents: MutableState<*>,
    val backStack3: m1.t_2,
    val account: MutableState<*>,
    val unused1: MutableState<*>,
    val unused0: State<*>,
    val unused2: State<*>,
    val backStack4: m1.t_2,
    val backStack5: m1.t_2,
    val signedIn: MutableState<*>,
    val backStack6: m1.t_2,
    val backStack: m1.t_2,
    val mainActivity: MainActivity,
    val messageCache: m1.w_2,
    val openAgent: MutableState<*>,
    val busy: MutableState<*>,
    val idCounter: MutableState<*>
) : (Any) -> Any {
    /**
     * Branch names here are mostly import aliases of other app.route types: ChatRoute matches
     * app.route.MomentsRoute and DraftRoute matches app.route.ChatRoute, so check the import list
     * to learn which key a branch really takes. The last six branches name app.route types in
     * full, which makes app.route.DraftRoute and app.route.GroupInfoRoute separate from the local
     * DraftRoute and GroupInfoRoute aliases. The RoomInfoRoute branch does not pass its key to
     * ProfileScreenLambda. It builds an app.route.GroupInfoRoute from key.roomId and key.title and
     * passes that instead.
     */
    override fun invoke(key: Any): Any {
        // Branches are tested top to bottom and the first matching type wins, so a key that is an
        // instance of several route types gets the earliest branch. Any key matching no branch
        // throws IllegalStateException through error(), naming the key. Several routes share a
        // screen lambda class (SimpleScreenLambda, DetailScreenLambda, ErrorScreenLambda) with the
        // same state and differ only in the trailing integer. That integer is therefore what tells
        // those routes apart, and each route keeps its own value. The first integer passed to
        // composableLambdaInstance differs in every branch. HomeRoute and DraftRoute both use
        // HomeScreenContent but with different argument lists. So do ListScreenLambda,
        // ProfileScreenLambda and PersonaScreenLambda across their routes. Check which constructor
        // a new branch selects.
        return when (key) {
            is HomeRoute -> p4.d_2(key, composableLambdaInstance(88752545, true, HomeScreenContent(names, lastRecords, roomPreviews, idOf, scope, context, rooms, homePrefs, backStack2, defaults)))
            is ConversationListRoute -> p4.d_2(key, composableLambdaInstance(-345557430, true, ChatScreenLambda(idOf, scope, context, agents, backStack3, 0)))
            is ChatRoute -> p4.d_2(key, composableLambdaInstance(-1059203223, true, ConversationScreenLambda(account, context, agents, scope, unused1, idOf, unused0, unused2, backStack4)))
            is MessageRoute -> p4.d_2(key, composableLambdaInstance(-1772849016, true, ListScreenLambda(context, scope, account, backStack5, signedIn)))
            is ErrorRoute -> p4.d_2(key, composableLambdaInstance(1808472487, true, ErrorScreenLambda(agents, backStack6, 2)))
            is StateRoute -> p4.d_2(key, composableLambdaInstance(1094826694, true, DetailScreenLambda(6, key, backStack6)))
            is OptionsRoute -> p4.d_2(key, composableLambdaInstance(381180901, true, EditorScreenLambda(scope, context, agents, backStack3)))
            is FeedRoute -> p4.d_2(key, composableLambdaInstance(-332464892, true, SimpleScreenLambda(backStack3, 11)))
            is MomentRoute -> p4.d_2(key, composableLambdaInstance(-1046110685, true, ErrorScreenLambda(agents, backStack3, 3)))
            is ChatListRoute -> p4.d_2(key, composableLambdaInstance(-1759756478, true, SimpleScreenLambda(backStack3, 12)))
            is ThemeRoute -> p4.d_2(key, composableLambdaInstance(-1352410152, true, ProfileScreenLambda(key, scope, context, agents, backStack3)))
            is BackgroundRoute -> p4.d_2(key, composableLambdaInstance(-2066055945, true, DetailScreenLambda(0, key, backStack)))
            is LimitsRoute -> p4.d_2(key, composableLambdaInstance(1515265558, true, EditorScreenLambda(scope, context, backStack, agents)))
            is AgentRoute -> p4.d_2(key, composableLambdaInstance(801619765, true, ErrorScreenLambda(rooms, backStack, 0)))
            is PersonaRoute -> p4.d_2(key, composableLambdaInstance(87973972, true, ProfileScreenLambda(context, key, scope, backStack, agents)))
            is PersonaEditRoute -> p4.d_2(key, composableLambdaInstance(-625671821, true, PersonaScreenLambda(context, key, scope, mainActivity, agents, backStack)))
            is DraftRoute -> p4.d_2(key, composableLambdaInstance(-1339317614, true, HomeScreenContent(key, context, backStack, scope, mainActivity, messageCache, defaults, openAgent, busy, idCounter)))
            is InputRoute -> p4.d_2(key, composableLambdaInstance(-2052963407, true, SimpleScreenLambda(backStack, 0)))
            is AgentDetail -> p4.d_2(key, composableLambdaInstance(1528358096, true, SimpleScreenLambda(backStack, 1)))
            is CompanionDetail -> p4.d_2(key, composableLambdaInstance(814712303, true, SimpleScreenLambda(backStack, 2)))
            is AgentModelConfig -> p4.d_2(key, composableLambdaInstance(-2000593255, true, SimpleScreenLambda(backStack, 3)))
            is AgentLife -> p4.d_2(key, composableLambdaInstance(1580728248, true, SimpleScreenLambda(backStack, 4)))
            is AgentMoments -> p4.d_2(key, composableLambdaInstance(867082455, true, SimpleScreenLambda(backStack, 5)))
            is MemoryStarMap -> p4.d_2(key, composableLambdaInstance(153436662, true, SimpleScreenLambda(backStack, 6)))
            is GroupInfoRoute -> p4.d_2(key, composableLambdaInstance(-560209131, true, SimpleScreenLambda(backStack, 7)))
            is RoomChatRoute -> p4.d_2(key, composableLambdaInstance(-1273854924, true, SimpleScreenLambda(backStack, 8)))
            is RoomListRoute -> p4.d_2(key, composableLambdaInstance(-1987500717, true, ErrorScreenLambda(backStack, agents)))
            is DataRoute -> p4.d_2(key, composableLambdaInstance(1593820786, true, SimpleScreenLambda(backStack, 9)))
            is SessionRoute -> p4.d_2(key, composableLambdaInstance(880174993, true, SharedScreenLambda(backStack, account, messageCache, signedIn, 2)))
            is AgentProfile -> p4.d_2(key, composableLambdaInstance(166529200, true, PersonaScreenLambda(key, backStack, scope, context, messageCache, defaults)))
            is TextMediaPart -> p4.d_2(key, composableLambdaInstance(1646190938, true, DetailScreenLambda(1, key, backStack)))
            is ImageMediaPart -> p4.d_2(key, composableLambdaInstance(932545145, true, DetailScreenLambda(2, key, backStack)))
            is InfoRoute -> p4.d_2(key, composableLambdaInstance(218899352, true, SimpleScreenLambda(backStack, 10)))
            is RealtimeCallRoute -> p4.d_2(key, composableLambdaInstance(-494746441, true, RealtimeCallScreen(key, backStack, mainActivity, scope, context, messageCache, idCounter)))
            is VideoMediaPart -> p4.d_2(key, composableLambdaInstance(-1208392234, true, DetailScreenLambda(3, key, backStack)))
            is ListRoute -> p4.d_2(key, composableLambdaInstance(-1922038027, true, ListScreenLambda(backStack, scope, context, account, signedIn)))
            is VoiceMediaPart -> p4.d_2(key, composableLambdaInstance(1659283476, true, DetailScreenLambda(4, key, backStack)))
            is FileMediaPart -> p4.d_2(key, composableLambdaInstance(945637683, true, DetailScreenLambda(5, key, backStack)))
            // Pages pushed under a name of their own that another branch's screen shows.
            is app.route.AddAgentRoute -> p4.d_2(key, composableLambdaInstance(-1431038123, true, SimpleScreenLambda(backStack, 0)))
            is app.route.AgentListRoute -> p4.d_2(key, composableLambdaInstance(-1431038124, true, SimpleScreenLambda(backStack, 6)))
            is app.route.DraftRoute -> p4.d_2(key, composableLambdaInstance(-1431038125, true, SimpleScreenLambda(backStack, 10)))
            is app.route.RoomInfoRoute -> p4.d_2(key, composableLambdaInstance(-1431038126, true, ProfileScreenLambda(context, app.route.GroupInfoRoute(key.roomId, key.title), scope, backStack, agents)))
            is app.route.CompanionListRoute -> p4.d_2(key, composableLambdaInstance(-1431038127, true, app.chat.ui6.CompanionListPage(agents, backStack3)))
            is app.route.NotificationSettingsRoute -> p4.d_2(key, composableLambdaInstance(-1431038128, true, app.settings.NotificationSettingsPage(backStack)))
            else -> error("Unknown route: $key")
        }
    }
}

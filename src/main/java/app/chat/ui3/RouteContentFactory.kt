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
class RouteContentFactory(
    val unreadKeys: Set<*>,
    val sessionState: m1.w_2,
    val userState: m1.w_2,
    val fallbackRoute: (Any?) -> Any?,
    val navigator: CoroutineScope,
    val context: Context,
    val homeState: MutableState<*>,
    val settingsState: State<*>,
    val chatState: m1.t_2,
    val profileState: MutableState<*>,
    val momentState: MutableState<*>,
    val feedState: m1.t_2,
    val personaState: MutableState<*>,
    val stickerState: MutableState<*>,
    val limitsState: State<*>,
    val backgroundState: State<*>,
    val agentState: m1.t_2,
    val draftState: m1.t_2,
    val sessionInfo: MutableState<*>,
    val optionsState: m1.t_2,
    val backStack: m1.t_2,
    val mainActivity: MainActivity,
    val dataState: m1.w_2,
    val inputState: MutableState<*>,
    val listState: MutableState<*>,
    val errorState: MutableState<*>
) : (Any) -> Any {
    /**
     * Builds the entry for one navigation key, pairing the key with a composable lambda that
     * carries only the state that route's screen needs.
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
            is HomeRoute -> p4.d_2(key, composableLambdaInstance(88752545, true, HomeScreenContent(unreadKeys, sessionState, userState, fallbackRoute, navigator, context, homeState, settingsState, chatState, profileState)))
            is ConversationListRoute -> p4.d_2(key, composableLambdaInstance(-345557430, true, ChatScreenLambda(fallbackRoute, navigator, context, momentState, feedState, 0)))
            is ChatRoute -> p4.d_2(key, composableLambdaInstance(-1059203223, true, ConversationScreenLambda(personaState, context, momentState, navigator, stickerState, fallbackRoute, limitsState, backgroundState, agentState)))
            is MessageRoute -> p4.d_2(key, composableLambdaInstance(-1772849016, true, ListScreenLambda(context, navigator, personaState, draftState, sessionInfo)))
            is ErrorRoute -> p4.d_2(key, composableLambdaInstance(1808472487, true, ErrorScreenLambda(momentState, optionsState, 2)))
            is StateRoute -> p4.d_2(key, composableLambdaInstance(1094826694, true, DetailScreenLambda(6, key, optionsState)))
            is OptionsRoute -> p4.d_2(key, composableLambdaInstance(381180901, true, EditorScreenLambda(navigator, context, momentState, feedState)))
            is FeedRoute -> p4.d_2(key, composableLambdaInstance(-332464892, true, SimpleScreenLambda(feedState, 11)))
            is MomentRoute -> p4.d_2(key, composableLambdaInstance(-1046110685, true, ErrorScreenLambda(momentState, feedState, 3)))
            is ChatListRoute -> p4.d_2(key, composableLambdaInstance(-1759756478, true, SimpleScreenLambda(feedState, 12)))
            is ThemeRoute -> p4.d_2(key, composableLambdaInstance(-1352410152, true, ProfileScreenLambda(key, navigator, context, momentState, feedState)))
            is BackgroundRoute -> p4.d_2(key, composableLambdaInstance(-2066055945, true, DetailScreenLambda(0, key, backStack)))
            is LimitsRoute -> p4.d_2(key, composableLambdaInstance(1515265558, true, EditorScreenLambda(navigator, context, backStack, momentState)))
            is AgentRoute -> p4.d_2(key, composableLambdaInstance(801619765, true, ErrorScreenLambda(homeState, backStack, 0)))
            is PersonaRoute -> p4.d_2(key, composableLambdaInstance(87973972, true, ProfileScreenLambda(context, key, navigator, backStack, momentState)))
            is PersonaEditRoute -> p4.d_2(key, composableLambdaInstance(-625671821, true, PersonaScreenLambda(context, key, navigator, mainActivity, momentState, backStack)))
            is DraftRoute -> p4.d_2(key, composableLambdaInstance(-1339317614, true, HomeScreenContent(key, context, backStack, navigator, mainActivity, dataState, profileState, inputState, listState, errorState)))
            is InputRoute -> p4.d_2(key, composableLambdaInstance(-2052963407, true, SimpleScreenLambda(backStack, 0)))
            is AgentDetail -> p4.d_2(key, composableLambdaInstance(1528358096, true, SimpleScreenLambda(backStack, 1)))
            is CompanionDetail -> p4.d_2(key, composableLambdaInstance(814712303, true, SimpleScreenLambda(backStack, 2)))
            is AgentModelConfig -> p4.d_2(key, composableLambdaInstance(-2000593255, true, SimpleScreenLambda(backStack, 3)))
            is AgentLife -> p4.d_2(key, composableLambdaInstance(1580728248, true, SimpleScreenLambda(backStack, 4)))
            is AgentMoments -> p4.d_2(key, composableLambdaInstance(867082455, true, SimpleScreenLambda(backStack, 5)))
            is MemoryStarMap -> p4.d_2(key, composableLambdaInstance(153436662, true, SimpleScreenLambda(backStack, 6)))
            is GroupInfoRoute -> p4.d_2(key, composableLambdaInstance(-560209131, true, SimpleScreenLambda(backStack, 7)))
            is RoomChatRoute -> p4.d_2(key, composableLambdaInstance(-1273854924, true, SimpleScreenLambda(backStack, 8)))
            is RoomListRoute -> p4.d_2(key, composableLambdaInstance(-1987500717, true, ErrorScreenLambda(backStack, momentState)))
            is DataRoute -> p4.d_2(key, composableLambdaInstance(1593820786, true, SimpleScreenLambda(backStack, 9)))
            is SessionRoute -> p4.d_2(key, composableLambdaInstance(880174993, true, SharedScreenLambda(backStack, personaState, dataState, sessionInfo, 2)))
            is AgentProfile -> p4.d_2(key, composableLambdaInstance(166529200, true, PersonaScreenLambda(key, backStack, navigator, context, dataState, profileState)))
            is TextMediaPart -> p4.d_2(key, composableLambdaInstance(1646190938, true, DetailScreenLambda(1, key, backStack)))
            is ImageMediaPart -> p4.d_2(key, composableLambdaInstance(932545145, true, DetailScreenLambda(2, key, backStack)))
            is InfoRoute -> p4.d_2(key, composableLambdaInstance(218899352, true, SimpleScreenLambda(backStack, 10)))
            is RealtimeCallRoute -> p4.d_2(key, composableLambdaInstance(-494746441, true, RealtimeCallScreen(key, backStack, mainActivity, navigator, context, dataState, errorState)))
            is VideoMediaPart -> p4.d_2(key, composableLambdaInstance(-1208392234, true, DetailScreenLambda(3, key, backStack)))
            is ListRoute -> p4.d_2(key, composableLambdaInstance(-1922038027, true, ListScreenLambda(backStack, navigator, context, personaState, sessionInfo)))
            is VoiceMediaPart -> p4.d_2(key, composableLambdaInstance(1659283476, true, DetailScreenLambda(4, key, backStack)))
            is FileMediaPart -> p4.d_2(key, composableLambdaInstance(945637683, true, DetailScreenLambda(5, key, backStack)))
            // Pages pushed under a name of their own that another branch's screen shows.
            is app.route.AddAgentRoute -> p4.d_2(key, composableLambdaInstance(-1431038123, true, SimpleScreenLambda(backStack, 0)))
            is app.route.AgentListRoute -> p4.d_2(key, composableLambdaInstance(-1431038124, true, SimpleScreenLambda(backStack, 6)))
            is app.route.DraftRoute -> p4.d_2(key, composableLambdaInstance(-1431038125, true, SimpleScreenLambda(backStack, 10)))
            is app.route.RoomInfoRoute -> p4.d_2(key, composableLambdaInstance(-1431038126, true, ProfileScreenLambda(context, app.route.GroupInfoRoute(key.roomId, key.title), navigator, backStack, momentState)))
            is app.route.CompanionListRoute -> p4.d_2(key, composableLambdaInstance(-1431038127, true, app.chat.ui6.CompanionListPage(momentState, feedState)))
            is app.route.NotificationSettingsRoute -> p4.d_2(key, composableLambdaInstance(-1431038128, true, app.settings.NotificationSettingsPage(backStack)))
            else -> error("Unknown route: $key")
        }
    }
}

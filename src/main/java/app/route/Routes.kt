package app.route

// Route keys of the shell's back stack that have no arguments, one object each, named as the
// files push them (ListFiller, ListActionAppender, UiActionTask) and as RouteContentFactory
// tests them. HomeRoute is the root; the tab routes replace it when another tab is picked.

object HomeRoute
object ContactsRoute
object MomentsRoute
object SettingsRoute
object ProfileRoute
/** The 陪伴 tab: the companion list (CompanionListPage over TopicsList). */
object CompanionListRoute

object AccountRoute
object AboutRoute
object PrivacyRoute
object AddAgentRoute
object AgentMarketRoute
object NotificationSettingsRoute
object RemindersRoute
object StickerRoute
object VoiceModelRoute
object AgentListRoute
object ModelRoute
object MemoryRoute
object ToolsRoute
object FeedRoute
object BackgroundRoute
object DraftRoute

/** The create-room page (RouteContentFactory's LimitsRoute branch), the home menu's 创建群聊. */
object CreateRoomRoute

// Branches of RouteContentFactory that no screen of the build pushes.
object ErrorRoute
object AgentRoute
object RoomListRoute
object SessionRoute
object ListRoute
object TextMediaPart
object ImageMediaPart
object VideoMediaPart
object VoiceMediaPart
object FileMediaPart

/** The room info page: MessageAppender pushes it with the room id first and the title second. */
data class RoomInfoRoute(val roomId: String, val title: String)

// One route under the names its files give it.
/** RoomUpdateCoroutine renames the room or sets its note from the group info page (ChatRoomContent's route). */
typealias RoomSettingsRoute = GroupInfoRoute
/** RouteContentFactory's branch whose screen (SettingsContent) links account, privacy, voice model ... */
typealias InputRoute = SettingsRoute
/** RouteContentFactory's branch whose screen (ChatRoomContent kind 0) casts its key to AgentDetail. */
typealias ThemeRoute = AgentDetail
/** RouteContentFactory's branch whose screen (ChatRoomContent kind 1) casts its key to GroupInfoRoute. */
typealias PersonaRoute = GroupInfoRoute
/** UiActionTask pushes RouteSignals.HOME after picking the ME tab. */
object RouteSignals {
    @JvmField val HOME = HomeRoute
}

// RouteContentFactory's branch names joined to the route their screen is pushed under (each branch
// told by the screen it shows).
/** The Me page as the ME tab's root (AccountContentLambda without a back button). */
typealias MessageRoute = ProfileRoute
/** The companion page (ActionLambda kind 6 casts its key to CompanionDetail). */
typealias StateRoute = CompanionDetail
/** The agent store (RoomListLambda kind 1), the contacts' 智能体商店 row (ListActionAppender 15). */
typealias OptionsRoute = FeedRoute
/** The drift bottle (ChatComposableLambda 12), the contacts' 漂流瓶 row (ListActionAppender 16). */
typealias ChatListRoute = BackgroundRoute
/** The shake page (ChatPanelContent kind 3), the contacts' 摇一摇 row (ListActionAppender 17). */
typealias MomentRoute = StickerRoute
/** RouteContentFactory's image-routing settings page (ChatComposableLambda 4). */
object ImageRoutingRoute
/** RouteContentFactory's plugin store page (ChatComposableLambda 5). */
object PluginStoreRoute

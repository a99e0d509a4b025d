package app.route

// NavTransitionSpec tells the routes apart by the letters R8 gave them: 28 routes that open as a
// sub page sliding in from the side and 5 that cross-fade; the tab roots have no letter. Which
// letter was which route is not recorded, only the group matters to the transition, so each
// letter names one route of its group: every page pushed from a screen slides, the call pages
// (RealtimeCallRoute, DraftRoute pushed by the room's call action) fade.

typealias RouteA = AccountRoute
typealias RouteB = AboutRoute
typealias RouteC = PrivacyRoute
typealias RouteE = AddAgentRoute
typealias RouteF = AgentMarketRoute
typealias RouteG = NotificationSettingsRoute
typealias RouteH = RemindersRoute
typealias RouteI = StickerRoute
typealias RouteK = VoiceModelRoute
typealias RouteL = AgentListRoute
typealias RouteM = ModelRoute
typealias RouteP = MemoryRoute
typealias RouteQ = ToolsRoute
typealias RouteR = FeedRoute
typealias RouteS = BackgroundRoute
typealias RouteT = RoomInfoRoute
typealias RouteV = AgentDetail
typealias RouteY = AgentLife
typealias RouteB0 = AgentModelConfig
typealias RouteC0 = AgentMoments
typealias RouteD0 = AgentProfile
typealias RouteE0 = ChatRoute
typealias RouteF0 = CompanionDetail
typealias RouteG0 = ConversationListRoute
typealias RouteH0 = GroupInfoRoute
typealias RouteI0 = MemoryStarMap
typealias RouteK0 = PersonaEditRoute
typealias RouteM0 = RoomChatRoute

typealias RouteN = RealtimeCallRoute
typealias RouteO = DraftRoute
typealias RouteU = MessageRoute
typealias RouteX = ErrorRoute
typealias RouteZ = StateRoute

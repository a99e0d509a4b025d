package app.route

/**
 * The home's bottom tabs, each with the root route the back stack starts from when it is picked.
 * The unread badge sits on CHATS.
 */
enum class HomeTab(val label: String, val route: Any) {
    CHATS("消息", HomeRoute),
    CONTACTS("通讯录", ContactsRoute),
    COMPANIONS("陪伴", CompanionListRoute),
    MOMENTS("星圈", MomentsRoute),
    SETTINGS("设置", SettingsRoute),
    ME("我", ProfileRoute),
}

/** UiActionTask sets the tab state to ChatRouteKind.ME. */
typealias ChatRouteKind = HomeTab

/** The tab under its shortened name (ui.config.ConfigAction). */
typealias j_2 = HomeTab

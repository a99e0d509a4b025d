package com.misatia.chat.data

/** One home list entry's flags: pinned to the top, marked unread, and its unread message count. */
data class HomePrefs(
    val pinned: Boolean = false,
    val unread: Boolean = false,
    val unreadCount: Int = 0,
)

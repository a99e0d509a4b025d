package app.chat.ui5

/** One row of a plain list that ListItemContent (variant 0) draws with [listEntryRow]: a title over its detail. */
class ListEntry(val title: String, val detail: String)

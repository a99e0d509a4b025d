package app.chat.history

/** TraceCompat's message ⇄ record mapping, under the name ChatListContent uses. */
typealias HistoryMapper = app.chat.util.TraceCompat.Companion

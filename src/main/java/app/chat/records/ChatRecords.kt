package app.chat.records

/** The message ⇄ record mapping under the name TranscribeAndSaveSuspend uses. */
typealias ChatRecords = app.chat.history.HistoryMapper

package app.chat.records

/** TraceCompat's message ⇄ record mapping, under the name TranscribeAndSaveSuspend uses. */
typealias ChatRecords = app.chat.util.TraceCompat.Companion

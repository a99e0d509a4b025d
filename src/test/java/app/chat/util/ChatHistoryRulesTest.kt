/*
 * Checks how TraceCompat turns chat messages into saved records and back, and how it merges a
 * cached list with a loaded one. Each test builds ChatMessage values in memory, runs them through
 * TraceCompat and asserts on the result, so no Android or UI setup is needed.
 */
package app.chat.util

import app.chat.ui5.ChatMessage
import app.chat.ui5.MemberRole
import app.chat.ui5.MessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules the chat's saved history rests on (TraceCompat's message ⇄ record mapping and merge). */
class ChatHistoryRulesTest {

    @Test
    fun mergeDropsEmptyStreamingRepliesAndRepeatsAndSortsByTime() {
        // The cached list holds a blank reply that is still streaming; the loaded list repeats
        // "later" at the same ts with a different tokenCount.
        val cached = listOf(
            ChatMessage(1, MemberRole.AGENT, "later", "10:02", ts = 3, tokenCount = 7),
            ChatMessage(2, MemberRole.AGENT, " ", "10:03", ts = 4, streaming = true),
        )
        val loaded = listOf(
            ChatMessage(3, MemberRole.AGENT, "later", "10:02", ts = 3, tokenCount = 9),
            ChatMessage(4, MemberRole.USER, "first", "10:01", ts = 1),
        )
        val merged = TraceCompat.mergeChatRecords(cached, loaded)
        // The blank streaming reply is gone, and the ts order wins over list order: ts 1 comes
        // before ts 3.
        assertEquals(listOf("first", "later"), merged.map { it.text })
        // The repeat keeps the cached copy's tokenCount of 7, not the loaded 9.
        assertEquals(7, merged[1].tokenCount)
    }

    @Test
    fun recordsReadBackAsTheMessagesTheyWereWrittenFrom() {
        val voice = ChatMessage(
            9, MemberRole.USER, "", "09:00", ts = 5, type = MessageType.VOICE, audioPath = "a.m4a",
            quoteMessageId = 2, quoteText = "hi", quoteType = MessageType.IMAGE,
        )
        val records = TraceCompat.toChatRecords(listOf(voice, ChatMessage(1, MemberRole.AGENT, "ok", "09:01")))
        // MemberRole.USER is stored as "user" and AGENT as "assistant"; a message with no type is
        // stored as "text".
        assertEquals(listOf("user", "assistant"), records.map { it.role })
        assertEquals(listOf("voice", "text"), records.map { it.type })

        val back = TraceCompat.fromChatRecords(records)
        // Everything but the id survives the round trip: the read-back message has id 0.
        assertEquals(voice.copy(id = 0), back[0])
        assertNull(back[1].audioPath)
        assertNull(back[1].quoteType)
    }
}

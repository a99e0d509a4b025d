/*
 * Checks which timing note ConversationTiming.snippet adds for records against a fixed now: a long
 * gap given in hours or days, or a quick back-and-forth. Any other case, or records without
 * timestamps, gives an empty string.
 */
package com.misatia.chat.data

import com.misatia.chat.data.models.ChatRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ConversationTimingTest {
    private val now = 1_700_000_000_000L
    /**
     * Builds a record minutesAgo before now, at 60_000 ms per minute.
     */
    private fun at(minutesAgo: Long, role: String = "user") = ChatRecord(role, "…", ts = now - minutesAgo * 60_000)

    @Test
    fun aLongPauseAndAQuickExchangeAreNamedAndAnythingElseAddsNothing() {
        assertTrue(ConversationTiming.snippet(listOf(at(60 * 26)), now).contains("上一条聊天记录是 26 小时前"))
        assertTrue(ConversationTiming.snippet(listOf(at(60 * 24 * 3)), now).contains("3 天前"))
        assertTrue(ConversationTiming.snippet(listOf(at(5), at(3, "assistant"), at(1)), now).contains("快速聊天"))
        assertEquals("", ConversationTiming.snippet(listOf(at(30)), now))
        assertEquals("", ConversationTiming.snippet(listOf(ChatRecord("user", "no time")), now))
    }
}

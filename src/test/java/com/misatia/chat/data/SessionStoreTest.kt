/*
 * Works SessionStore with one agent id per test: creating, renaming and deleting sessions, saving
 * records per session, and capping stored records. Records saved without a session id go to the
 * default session. That session heads each agent's list and is expected to survive deletion.
 */
package com.misatia.chat.data

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.misatia.chat.data.models.ChatRecord
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun createRenameKeepRecordsAndDeleteASession() = runBlocking {
        val agent = "agent_sessions"
        val created = SessionStore.createSession(context, agent)
        // The agent already has the default session, so the first session created is named 会话 2.
        assertEquals("会话 2", created.name)
        // The padded name is trimmed before it is saved, as the read-back below shows.
        SessionStore.renameSession(context, agent, created.id, "  旅行计划 ")
        SessionStore.saveRecords(context, agent, listOf(ChatRecord("user", "去哪儿？")), created.id)

        val sessions = SessionStore.sessionListFlow(context, agent).first()
        assertEquals(listOf("default", created.id), sessions.map { it.id })
        assertEquals("旅行计划", sessions[1].name)
        assertEquals(listOf("去哪儿？"), SessionStore.recordsFlow(context, agent, created.id).first().map { it.content })
        assertEquals(emptyList<ChatRecord>(), SessionStore.recordsFlow(context, agent).first())

        SessionStore.deleteSession(context, agent, created.id)
        // Deleting default is expected to have no effect; only the created session and its records
        // are removed.
        SessionStore.deleteSession(context, agent, "default")
        assertEquals(listOf("default"), SessionStore.sessionListFlow(context, agent).first().map { it.id })
        assertEquals(emptyList<ChatRecord>(), SessionStore.recordsFlow(context, agent, created.id).first())
    }

    @Test
    fun recordsAreCappedAndBlankRenamesAreIgnored() = runBlocking {
        val agent = "agent_cap"
        // 250 records are saved and 200 kept: the oldest 50 are dropped, so the list starts at
        // m51.
        SessionStore.saveRecords(context, agent, (1..250).map { ChatRecord("user", "m$it") })
        val kept = SessionStore.recordsFlow(context, agent).first()
        assertEquals(200, kept.size)
        assertEquals("m51", kept.first().content)

        val created = SessionStore.createSession(context, agent, "工作")
        // A whitespace-only name leaves 工作 in place.
        SessionStore.renameSession(context, agent, created.id, "   ")
        assertEquals("工作", SessionStore.sessionListFlow(context, agent).first().last().name)
    }
}

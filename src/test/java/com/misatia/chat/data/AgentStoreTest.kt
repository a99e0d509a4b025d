/*
 * Checks that AgentStore adds a user agent beside the built-in one only once, comparing ids and
 * names after trimming and without regard to case, and that removing it leaves the built-in list.
 * Also checks how AgentName.safeFilePart cleans a file name.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AgentStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun addedAgentsJoinTheDefaultsOnceAndCanBeRemoved() = runBlocking {
        assertTrue(AgentStore.add(context, AddedAgent("eva", "  EVA ")))
        // This is rejected because its id matches the existing "eva" once trimmed. The next call
        // is rejected on the name instead, since "eva" matches the stored "EVA".
        assertFalse(AgentStore.add(context, AddedAgent(" EVA", "另一个")))
        assertFalse(AgentStore.add(context, AddedAgent("eva2", "eva")))
        // The added agent comes after the built-in liqinghan entry, and its name is stored
        // trimmed.
        assertEquals(listOf("liqinghan" to "李清菡", "eva" to "EVA"), AgentStore.flow(context).first().map { it.id to it.name })
        AgentStore.remove(context, "eva")
        assertEquals(listOf("liqinghan"), AgentStore.flow(context).first().map { it.id })
    }

    @Test
    fun fileNamesKeepOnlySafeCharacters() {
        assertEquals("generated_1a_2", AgentName.safeFilePart(" generated_1a_2 "))
        // Each of the three characters in "../" becomes an underscore, so the result cannot climb
        // out of a folder; a blank name falls back to "agent".
        assertEquals("___x", AgentName.safeFilePart("../x"))
        assertEquals("agent", AgentName.safeFilePart("  "))
    }
}

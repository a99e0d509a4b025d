/*
 * Tests how VoiceProfileStore gives agents voices. ensureAll assigns system voices and returns
 * them keyed by agent id. A custom voice replaces both the normal voice and the realtime voice
 * until it is cleared. A default voice chosen in VoiceCloneStore, or a cloned realtime voice, wins
 * in the lookups.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoiceProfileStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun agentsGetDistinctSystemVoicesThenCustomAndResetWork() = runBlocking {
        val assigned = VoiceProfileStore.ensureAll(context, listOf(VoiceAgent("liqinghan", "李清菡"), VoiceAgent("eva", "EVA")))
        // The two agents must receive different system voice ids.
        assertNotEquals(assigned.getValue("liqinghan").voiceId, assigned.getValue("eva").voiceId)
        // voiceFor returns the same id that ensureAll assigned.
        assertEquals(assigned.getValue("eva").voiceId, VoiceProfileStore.voiceFor(context, "eva"))

        VoiceProfileStore.setCustomVoice(context, "eva", "my_voice", "我的声音")
        assertEquals("my_voice" to "my_voice", VoiceProfileStore.voiceFor(context, "eva") to VoiceProfileStore.realtimeVoiceFor(context, "eva"))
        VoiceProfileStore.clearCustomVoice(context, "eva")
        // After clearing, the profile's source goes back to system.
        assertEquals("system", VoiceProfileStore.profileFor(context, "eva")?.source)
        // A second ensureAll for an agent that already has a profile returns that stored profile
        // unchanged, even when the name passed is blank.
        assertEquals(VoiceProfileStore.ensureAll(context, listOf(VoiceAgent("eva", ""))), mapOf("eva" to VoiceProfileStore.profileFor(context, "eva")))
    }

    @Test
    fun aChosenDefaultVoiceAndARealtimeCloneWin() {
        // The padded id comes back trimmed for a persona that has no profile of its own.
        VoiceCloneStore.setDefaultVoice(context, " clone_1 ")
        VoiceProfileStore.setClonedRealtimeVoice(context, "liqinghan", "rt_clone")
        assertEquals("clone_1", VoiceProfileStore.voiceFor(context, "someone"))
        assertEquals("rt_clone", VoiceProfileStore.realtimeVoiceFor(context, "liqinghan"))
    }
}

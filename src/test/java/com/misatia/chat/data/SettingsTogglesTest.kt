/*
 * Saves SettingsStore toggles and modes through their setters and reads each one back through its
 * flow. It also pins the defaults for values that were never set.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTogglesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun tokenUsageDisplayIsOnUntilSwitchedOffAndStaysOff() = runBlocking {
        // The token usage display defaults to true when never written, and stays false once
        // switched off.
        assertEquals(true, SettingsStore.showTokenUsageFlow(context).first())
        SettingsStore.setShowTokenUsage(context, false)
        assertEquals(false, SettingsStore.showTokenUsageFlow(context).first())
    }

    @Test
    fun togglesAreSavedAndReadBackThroughTheirFlows() = runBlocking {
        SettingsStore.setWeatherEnabled(context, false)
        SettingsStore.setWebSearchEnabled(context, true)
        SettingsStore.setCompanionModeEnabled(context, false)
        SettingsStore.setTtsReplyMode(context, "rare")
        SettingsStore.markLifetimeOfferSeen(context)
        assertEquals(false, SettingsStore.weatherEnabledFlow(context).first())
        assertEquals(true, SettingsStore.webSearchEnabledFlow(context).first())
        assertEquals(false, SettingsStore.companionModeEnabledFlow(context).first())
        assertEquals("rare", SettingsStore.ttsReplyModeFlow(context).first())
        assertEquals(true, SettingsStore.lifetimeOfferSeenFlow(context).first())
    }

    @Test
    fun unsetModesReadOffAndMomentLimitsAreClamped() = runBlocking {
        // When never set, the inner thought mode reads off and cloud voice reads false.
        assertEquals("off", SettingsStore.innerThoughtModeFlow(context).first())
        assertEquals(false, SettingsStore.voiceCloudEnabledFlow(context).first())
        // Each out-of-range limit is expected to be pulled back: 12 to 10, 2 to 5, 9 to 5 and 48
        // to 24. The false flag reads back as true.
        SettingsStore.setMomentCommentLimits(context, MomentCommentLimits(12, 2, false, 9, 48))
        assertEquals(MomentCommentLimits(10, 5, true, 5, 24), SettingsStore.momentCommentLimits(context))
    }
}

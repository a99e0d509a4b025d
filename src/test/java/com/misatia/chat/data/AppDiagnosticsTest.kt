/*
 * Checks AppDiagnostics. snapshot reports the agent and session counts, whether an API key is set,
 * the Android version and the newest log entry. The log keeps only the newest fifty non-blank
 * entries, and clear empties it.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDiagnosticsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun snapshotReportsCountsAndTheLastLogLineButNoKey() = runBlocking {
        FakeAndroidKeyStore.install()
        AppDiagnostics.record(context, "crash:\nat Foo")
        val snapshot = AppDiagnostics.snapshot(context)
        assertEquals(1, snapshot.agentCount)
        assertEquals(1, snapshot.sessionCount)
        assertFalse(snapshot.apiKeySet)
        // The newline in the recorded text comes back as " | ", so a multi-line entry stays on one
        // log line.
        assertEquals(true, snapshot.lastDiagnostic.endsWith("crash: | at Foo"))
        assertEquals(true, snapshot.androidVersion.isNotBlank())
    }

    @Test
    fun theLogKeepsTheLastFiftyLinesAndCanBeCleared() = runBlocking {
        (1..60).forEach { AppDiagnostics.record(context, "line $it") }
        AppDiagnostics.record(context, "   ")
        val lines = AppDiagnostics.log(context).trim().lines()
        assertEquals(50, lines.size)
        assertEquals(true, lines.first().endsWith("line 11"))
        AppDiagnostics.clear(context)
        assertEquals("", AppDiagnostics.log(context))
    }
}

/*
 * Records two focus sessions through PomodoroTracker and expects today's tally to add them up. It
 * then posts a daily summary and checks that it lands in two places: in the agent's memory, as a
 * sentence built from the count and minutes, and as the last chat record.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.ui.plugins.PomodoroTracker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PomodoroTrackerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun focusSessionsAddUpAndTheSummaryReachesMemoryAndChat() = runBlocking {
        PomodoroTracker.recordFocus(context, 25 * 60_000L)
        PomodoroTracker.recordFocus(context, 20 * 60_000L)
        val today = PomodoroTracker.loadToday(context)
        // 25 plus 20 minutes gives a count of 2 and a total of 45 × 60,000 = 2,700,000 ms.
        assertEquals(2 to 45 * 60_000L, today.count to today.totalFocusMs)

        PomodoroTracker.postDailySummary(context, AddedAgent("pomo_agent", "小番"), 2, 45, "今天辛苦啦")
        assertEquals(listOf("我今天完成了 2 个番茄钟，累计专注 45 分钟。"), MemoryStore.flow(context, "pomo_agent").first().map { it.text })
        assertEquals("今天辛苦啦", SessionStore.recordsFlow(context, "pomo_agent").first().last().content)
    }
}

/*
 * Runs the plugin pages inside a signed-in MainActivity: the plugin store, the journal, reminders
 * and the focus timer. Each test reaches its page from the home's 设置 tab through openSettings()
 * and, for the store pages, openStore(). It seeds the needed data straight into the stores
 * (AgentStore, MemoryStore, LocalReminderStore, the pomodoro DataStore), then checks both the UI
 * and what was written back. The reminder test follows one reminder through its scheduled alarm, a
 * hand-delivered broadcast and the resulting notification. The timer test compares today's counts
 * against a snapshot taken before the round.
 */
package app.chat.ui7

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.route.HomeTab
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.JournalStore
import com.misatia.chat.data.LocalReminderStore
import com.misatia.chat.data.MemoryStar
import com.misatia.chat.data.MemoryStore
import com.misatia.chat.data.RelationshipProfile
import com.misatia.chat.data.RelationshipStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.ui.plugins.PomodoroTracker
import com.misatia.chat.push.ReminderReceiver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The plugin store, its journal, the reminders (set, fired, deleted) and the focus timer (a finished round is today's). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PluginPagesTest {
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val signedIn = user.around(rule)

    /**
     * A getter, so each use reads the activity of the rule currently running.
     */
    private val context: Context get() = rule.activity

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** The signed-in home's 设置 tab. */
    private fun openSettings() {
        // Waits for the tab label first, since the home may not be composed yet when the test
        // begins.
        waitFor(HomeTab.SETTINGS.label)
        // isSelectable() picks the bar item over other nodes with the same text.
        rule.onNode(hasText(HomeTab.SETTINGS.label) and isSelectable()).performClick()
        waitFor("隐私")
    }

    /** 设置 → 插件商店. */
    private fun openStore() {
        openSettings()
        // Scrolls the single scrollable node until the 插件商店 row is present. An off-screen row
        // might not be composed yet.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("插件商店"))
        // The semantic click action fires the row's handler without a touch landing on it.
        rule.onNode(hasText("插件商店")).performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        waitFor("给 GaldeRix 装上更多能力")
    }

    @Test
    fun theStoreListsItsPluginsAndTheOneStillToComeSaysSo() {
        openStore()
        // Four of these rows open pages; 更多插件 only answers in place.
        listOf("提醒", "手帐", "表情包", "番茄钟", "更多插件").forEach { rule.onNode(hasText(it)).assertExists() }
        saveScreenshot("plugin-store.png")
        // 更多插件 opens nothing: it answers 敬请期待 below its row's own subtitle.
        rule.onNode(hasText("更多插件")).performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("敬请期待")).fetchSemanticsNodes().size == 2 }
        rule.onNode(hasText("表情包")).performClick()
        // Waiting for the store's heading to vanish confirms the navigation before the page is
        // checked.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("给 GaldeRix 装上更多能力")).fetchSemanticsNodes().isEmpty() }
        waitFor("表情包")
        saveScreenshot("plugin-stickers.png")
    }

    @Test
    fun theJournalKeepsWrittenAndImportedEntriesAndDeletesThem() {
        runBlocking {
            AgentStore.add(context, AddedAgent("jn_t", "阿澈"))
            // One memory star with category "hobby". The import step later turns it into an entry
            // in JournalStore.sectionOf("hobby").
            MemoryStore.replaceAll(context, "jn_t", listOf(MemoryStar("s1", "jn_t", "喜欢下雨天", category = "hobby", importance = 7)))
        }
        openStore()
        rule.onNode(hasText("手帐")).performClick()
        waitFor("打开手帐")
        rule.onNode(hasText("阿澈")).performClick()
        waitFor("阿澈 的手帐")

        // An empty entry can't be saved; a written one is kept in the section picked.
        rule.onNode(hasText("写一条")).performClick()
        // Before any text is typed, the save button must be disabled.
        rule.onNode(hasText("保存")).assertIsNotEnabled()
        rule.onNode(hasText("心情")).performClick()
        // onNode needs exactly one editable field on the page.
        rule.onNode(hasSetTextAction()).performTextInput("今天去看海")
        rule.waitForIdle()
        saveScreenshot("journal-write.png")
        rule.onNode(hasText("保存")).assertIsEnabled().performClick()
        waitFor("今天去看海")

        // Nothing ticked imports nothing; the ticked star becomes an entry in its section.
        rule.onNode(hasText("从记忆导入")).performClick()
        waitFor("喜欢下雨天")
        rule.onNode(hasText("导入")).assertIsNotEnabled()
        // The import list has one star, so this single toggleable is its checkbox.
        rule.onNode(isToggleable()).performClick()
        rule.onNode(hasText("导入")).assertIsEnabled().performClick()
        // JournalStore.entries is read directly. The wait ends when the written entry and the
        // imported one are both stored.
        rule.waitUntil(30_000) { JournalStore.entries(context, "jn_t").size == 2 }
        saveScreenshot("journal.png")
        // The two entries land in different sections: the picked 心情 and the one mapped from the
        // star's category.
        assertEquals(setOf("心情", JournalStore.sectionOf("hobby")), JournalStore.entries(context, "jn_t").map { it.section }.toSet())
        // A star already in the journal isn't copied again.
        rule.onNode(hasText("从记忆导入")).performClick()
        waitFor("喜欢下雨天")
        rule.onNode(isToggleable()).performClick()
        rule.onNode(hasText("导入")).performClick()
        rule.waitForIdle()
        // Importing the same star again must leave the count at 2.
        assertEquals(2, JournalStore.entries(context, "jn_t").size)

        // Deletes the first entry shown. The wait below requires one to remain.
        rule.onAllNodes(hasContentDescription("删除")).onFirst().performClick()
        rule.waitUntil(30_000) { JournalStore.entries(context, "jn_t").size == 1 }
    }

    @Test
    fun aReminderSetOnItsPageFiresAsANotificationAndCanBeDeleted() {
        // The store outlives a test class (one DataStore per process): start from no reminders.
        runBlocking { LocalReminderStore.replaceAll(context, emptyList()) }
        openSettings()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("提醒"))
        // The tab bar lies over the settings list's foot: the row is clicked through its action.
        rule.onAllNodes(hasText("提醒")).onFirst().performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        waitFor("通知权限")
        rule.onNode(hasText("新建")).performClick()
        waitFor("新建提醒")
        rule.onNode(hasText("保存")).assertIsNotEnabled()
        // Until content is typed, 保存 stays disabled, as checked just above.
        rule.onNode(hasSetTextAction()).performTextInput("喝水")
        rule.onNode(hasText("每天")).performClick()
        rule.onNode(hasText("保存")).performClick()
        waitFor("提醒已创建")
        waitFor("· 每天")
        saveScreenshot("reminders.png")

        // single() needs exactly one 喝水 reminder, which the reset at the start of the test makes
        // possible.
        val reminder = runBlocking { LocalReminderStore.flow(context).first().single { it.content == "喝水" } }
        // Picking 每天 stores a repeat interval of one day.
        assertEquals(1, reminder.repeatIntervalDays)
        val alarms = context.getSystemService(AlarmManager::class.java)
        // The scheduled alarm is found by its trigger time equalling the reminder's remindAt.
        val alarm = shadowOf(alarms).scheduledAlarms.single { it.triggerAtTime == reminder.remindAt }
        // The receiver is registered by hand for its action, so sending the alarm's PendingIntent
        // reaches it here.
        context.registerReceiver(ReminderReceiver(), IntentFilter(ReminderReceiver.ACTION), Context.RECEIVER_NOT_EXPORTED)
        alarm.operation!!.send()
        // Idles the main looper so the broadcast is delivered before polling for notifications.
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // "android.text" is the notification's body text, which must be the reminder's content.
        rule.waitUntil(10_000) { notifications.allNotifications.any { it.extras.getString("android.text") == "喝水" } }

        rule.onNode(hasText("删除")).performClick()
        waitFor("还没有提醒")
        assertTrue(runBlocking { LocalReminderStore.flow(context).first() }.none { it.content == "喝水" })
        // Deleting must also cancel the alarm. No scheduled intent may still carry this reminder's
        // id.
        assertTrue(shadowOf(alarms).scheduledAlarms.none { shadowOf(it.operation).savedIntent.getLongExtra("reminder_id", 0L) == reminder.id })
    }

    @Test
    fun theFocusTimerStartsAndPausesAndAFinishedRoundCountsAsTodays() {
        runBlocking {
            AgentStore.add(context, AddedAgent("pomo_t", "小番"))
            RelationshipStore.replaceAll(context, "pomo_t", RelationshipProfile("pomo_t", intimacy = 100))
            // Earlier days' rounds: 40 pomodoros, 1000 minutes in all.
            context.pomodoroDataStore.edit { it[intPreferencesKey("completed_cycles")] = 40; it[intPreferencesKey("focused_minutes")] = 1000 }
        }
        // Taken after the seeding, so the expected values below add one round to whatever
        // loadToday counts.
        val before = runBlocking { PomodoroTracker.loadToday(context) }
        openStore()
        rule.onNode(hasText("番茄钟")).performClick()
        waitFor("专注番茄钟")
        saveScreenshot("pomodoro.png")
        // Dragged down to its shortest round, one minute.
        rule.onNode(hasText("25:00")).performTouchInput { down(center); repeat(30) { moveBy(Offset(0f, 22.dp.toPx())) }; up() }
        waitFor("01:00")
        rule.onNode(hasContentDescription("开始")).performClick()
        // Start and pause swap the button's content description, so each wait confirms the toggle
        // took effect.
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription("暂停")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasContentDescription("暂停")).performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription("开始")).fetchSemanticsNodes().isNotEmpty() }
        // Run out, the round is today's: the cheering agent gets the day's summary, the 陪伴 card counts it.
        rule.onNode(hasContentDescription("开始")).performClick()
        // Advances the compose clock 61 s, just past the one-minute round, so it finishes without
        // real waiting.
        rule.mainClock.advanceTimeBy(61_000)
        waitFor("上下滑动调节休息时长")
        val count = before.count + 1
        // For example, if before holds 0 rounds and 0 ms, the expected text reads 1 round and 1
        // minute.
        val minutes = before.totalFocusMs / 60_000L + 1
        assertEquals("我今天完成了 $count 个番茄钟，累计专注 $minutes 分钟。", runBlocking { MemoryStore.flow(context, "pomo_t").first() }.single().text)
        // The agent's cheer names today's rounds, not the earlier days' totals.
        val cheer = runBlocking { SessionStore.recordsFlow(context, "pomo_t").first() }.last().content
        waitFor(cheer)
        // Every number in the cheer must equal count or minutes, so the seeded 40 or 1000
        // appearing would fail.
        assertTrue(cheer, Regex("\\d+").findAll(cheer).all { it.value in setOf("$count", "$minutes") })
        // Back from the timer and the store to the tabs.
        repeat(2) { rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() } }
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("陪伴") and isSelectable()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("陪伴") and isSelectable()).performClick()
        // The 陪伴 tab's card must show the same counts as the memory text.
        waitFor("今日 $count 个番茄 · 专注 $minutes 分钟")
    }

    private fun saveScreenshot(name: String) = app.saveWindowScreenshot(rule, name)

    companion object {
        // One signed-in user is shared by the whole class. It is registered before the first test
        // and stopped after the last.
        private val user = app.SignedIn("plugins@example.com")

        @JvmStatic @BeforeClass
        fun start() = user.register()

        @JvmStatic @AfterClass
        fun stop() = user.stop()
    }
}

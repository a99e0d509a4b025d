/*
 * Exercises reminders end to end, along with the chat-text parser behind them.
 * ReminderChatHook.plan turns a sentence into a plan, and create stores it in LocalReminderStore
 * and sets an alarm. Firing that alarm through a registered ReminderReceiver posts a notification
 * and moves a daily reminder forward one day. Parser tests use a fixed morning now at 10:00 and
 * compare epoch seconds in the system zone. Birthday reminders depend on the birthday stored by
 * ProfileStore, so that test sets it and clears it.
 */
package com.misatia.chat.data

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.push.ReminderReceiver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val alarms = context.getSystemService(AlarmManager::class.java)
    private val notifications = context.getSystemService(NotificationManager::class.java)

    @Test
    fun reminderFromChatTextIsScheduledFiresAndRearms() = runBlocking {
        val plan = ReminderChatHook.plan("每天早上8点提醒我喝水")
        assertTrue(ReminderChatHook.create(context, plan))
        val reminder = LocalReminderStore.flow(context).first().single { it.content == "喝水" }
        val id = reminder.id
        val at = reminder.remindAt
        // The plan's remindAt is in seconds while the store's is in milliseconds, hence the
        // multiplication by 1000.
        assertEquals((plan as ReminderChatPlan.Create).intent.remindAt * 1000, at)
        // The next scheduled alarm must fire at exactly the stored time.
        val alarm = shadowOf(alarms).nextScheduledAlarm!!
        assertEquals(at, alarm.triggerAtTime)

        // Registers ReminderReceiver for its action, so the broadcast issued by send() is
        // delivered to it.
        context.registerReceiver(ReminderReceiver(), IntentFilter(ReminderReceiver.ACTION), Context.RECEIVER_NOT_EXPORTED)
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5_000
        // The notification may appear after the looper idles, so this waits up to five seconds for
        // it.
        while (shadowOf(notifications).allNotifications.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("喝水", shown.extras.getString("android.text"))
        val stored = LocalReminderStore.flow(context).first().single { it.id == id }
        assertEquals(1, stored.timesFired)
        // A daily repeat moves remindAt forward by 86,400,000 ms, one day, and re-arms the alarm
        // for that new time.
        assertEquals(at + 86_400_000L, stored.remindAt)
        assertEquals(at + 86_400_000L, shadowOf(alarms).nextScheduledAlarm!!.triggerAtTime)
    }

    @Test
    fun parsesTimesAndRepeatsFromChatText() {
        val now = LocalDateTime.of(2025, 3, 5, 10, 0)
        fun sec(t: LocalDateTime) = t.atZone(ZoneId.systemDefault()).toEpochSecond()

        // From 10:00, 明天早上8点 resolves to 08:00 on the next day, and the content kept is 吃药.
        val tomorrow = ReminderIntentParser.parse("明天早上8点提醒我吃药", now)!!
        assertEquals(sec(LocalDateTime.of(2025, 3, 6, 8, 0)), tomorrow.remindAt)
        assertEquals("吃药", tomorrow.content)

        // A relative time adds to now, so 半小时后 gives now plus 30 minutes. 晚上8点半 gives 20:30 on the
        // same day, because that time is still ahead.
        assertEquals(sec(now.plusMinutes(30)), ReminderIntentParser.parse("半小时后叫我开会", now)!!.remindAt)
        assertEquals(sec(LocalDateTime.of(2025, 3, 5, 20, 30)), ReminderIntentParser.parse("晚上8点半提醒我收衣服", now)!!.remindAt)

        // A Monday-to-Friday weekly repeat lists weekdays 1 to 5. With now at 10:00, 09:00 today
        // has already passed, so the first run is expected at 09:00 the next day.
        val weekdays = ReminderIntentParser.parse("每周一到周五9点提醒我打卡", now)!!
        assertEquals("week", weekdays.repeatUnit)
        assertEquals(listOf(1, 2, 3, 4, 5), weekdays.weekdays)
        assertEquals(sec(LocalDateTime.of(2025, 3, 6, 9, 0)), weekdays.remindAt)

        // Text without 提醒我 parses to null. A monthly working-day rule is reported as
        // UnsupportedRecurring. A relative reminder's system note says it was created on the
        // device.
        assertNull(ReminderIntentParser.parse("明天8点吃药", now))
        assertEquals(ReminderChatPlan.UnsupportedRecurring, ReminderChatHook.plan("每个月第一个工作日提醒我交房租"))
        assertTrue(ReminderChatHook.systemNote(ReminderChatHook.plan("10分钟后提醒我关火"), true, true)!!.contains("已在本机创建"))
    }

    @Test
    fun tomorrowNightMeansTheEveningOfTheNextDay() {
        val now = LocalDateTime.of(2025, 3, 5, 10, 0)
        // 明晚 means 20:00 on the next day, not tonight.
        val at = ReminderIntentParser.parse("明晚8点提醒我看球赛", now)!!.remindAt
        assertEquals(LocalDateTime.of(2025, 3, 6, 20, 0).atZone(ZoneId.systemDefault()).toEpochSecond(), at)
    }

    @Test
    fun lunarBirthdayReminderNeedsTheUserBirthday() = runBlocking {
        val plan = ReminderChatHook.plan("农历生日提前3天提醒我买蛋糕")
        // Clears the birthday first, so create has none to use and returns false, and the system
        // note tells the user it is missing.
        ProfileStore.setBirthday(context, "solar", "", "") // no birthday, whatever an earlier test cached
        assertFalse(ReminderChatHook.create(context, plan))
        assertTrue(ReminderChatHook.systemNote(plan, true)!!.contains("还没有填写用户生日"))

        ProfileStore.setBirthday(context, "lunar", "", "8-15")
        // With lunar 8-15 stored, the reminder falls at 09:00 three days before a solar day that
        // converts back to lunar month 8, day 15.
        assertTrue(ReminderChatHook.create(context, plan))
        val at = LocalReminderStore.flow(context).first().single { it.content == "买蛋糕" }.remindAt
        val date = java.time.Instant.ofEpochMilli(at).atZone(ZoneId.systemDefault()).toLocalDateTime()
        assertEquals(9, date.hour)
        val lunar = LunarCalendar.solarToLunar(date.plusDays(3).year, date.plusDays(3).monthValue, date.plusDays(3).dayOfMonth)!!
        assertEquals(8 to 15, lunar.month to lunar.day)
        // Resets the birthday so later tests start without one.
        ProfileStore.setBirthday(context, "solar", "", "")
    }
}

package com.misatia.chat.data

import android.content.Context
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.regex.Pattern

/**
 * Decides what to do about a user message: leave it alone, set a reminder locally, or flag a
 * recurring rule the client can't do yet. Then [systemNote] turns the result into the hidden note
 * the AI reads so its reply matches what actually happened, including failure cases like
 * "no birthday set".
 */
object ReminderChatHook {

    /**
     * Blank or whitespace-only input returns None before any pattern or parser runs.
     */
    fun plan(userText: String): ReminderChatPlan {
        val body = userText.trim()
        if (body.isBlank()) return ReminderChatPlan.None
        // Unsupported shape ("every month the 1st working day") is checked before the simple path
        // so a one-off isn't scheduled when the user asked for a cycle.
        if (Pattern.compile("每个?(月|周).*(第一个|第二个|最后|工作日|周末)").matcher(body).find()) {
            return ReminderChatPlan.UnsupportedRecurring
        }
        val intent = ReminderIntentParser.parse(body)
        return if (intent != null) ReminderChatPlan.Create(intent) else ReminderChatPlan.None
    }

    /** Hidden note telling the AI what to do with a reminder request. */
    fun systemNote(
        plan: ReminderChatPlan,
        localAvailable: Boolean,
        alreadyCreated: Boolean = false,
    ): String? = when (plan) {
        ReminderChatPlan.None -> null
        ReminderChatPlan.UnsupportedRecurring ->
            "[系统] 用户想设置较复杂的循环提醒（例如每月第一个工作日），当前暂不支持这种规则。" +
                "请自然地告诉用户到「定时提醒」里手动添加。"
        is ReminderChatPlan.Create -> {
            val intent = plan.intent
            // A non-blank repeatUnit marks a repeating reminder; when displayRepeat is blank,
            // displayTime fills the brackets instead.
            val repeatPart = if (intent.repeatUnit.isNotBlank()) {
                "循环提醒「${intent.content}」（${intent.displayRepeat.ifBlank { intent.displayTime }}）"
            } else {
                "定时提醒「${intent.content}」（${intent.displayTime}）"
            }
            when {
                // Order matters: no local store beats alreadyCreated, so only the birthday and
                // generic failure cases remain for later branches.
                !localAvailable -> "[系统] 用户想设置${repeatPart}，但本地提醒暂不可用。请自然地告诉用户稍后重试。"
                alreadyCreated -> "[系统] 已在本机创建${repeatPart}。请在回复开头自然地确认这条提醒已经设好了。"
                // A lunar birthday rule (no month day) without a positive trigger time is reported
                // as a missing birthday rather than a generic failure.
                intent.repeatUnit == "lunar" && intent.monthDay <= 0 && intent.remindAt <= 0 ->
                    "[系统] 用户想设置${repeatPart}，但还没有填写用户生日。请自然地请 TA 先去「我的」页面设置生日，之后就能按时提醒。"
                else -> "[系统] 用户想设置${repeatPart}，但创建失败了。请告诉用户稍后重试或到「定时提醒」里手动添加。"
            }
        }
    }

    /**
     * Hands a [ReminderChatPlan.Create] on to the local reminder store; the result is what the
     * caller passes to [systemNote] as alreadyCreated. Lunar rules get their first time here: the
     * next lunar month day, or the user's lunar birthday less its lead days (both at 09:00). A
     * lunar birthday without a birthday set creates nothing.
     */
    suspend fun create(context: Context, plan: ReminderChatPlan): Boolean {
        val intent = (plan as? ReminderChatPlan.Create)?.intent ?: return false
        val atSec = when {
            intent.remindAt > 0L -> intent.remindAt
            intent.repeatUnit == "lunar" && intent.monthDay > 0 -> nextLunarMonthDay(intent.monthDay)
            intent.repeatUnit == "lunar" -> OccasionEngine.nextLunarBirthday(context, intent.preEventOffset)
            else -> null
        } ?: return false
        LocalReminderStore.add(
            context, intent.content, atSec * 1000L,
            repeatUnit = intent.repeatUnit, repeatInterval = intent.repeatInterval,
            weekdays = intent.weekdays, monthDay = intent.monthDay,
            alarm = intent.lunarFlag, leadDays = intent.preEventOffset,
        )
        return true
    }

    /** Epoch seconds of the next 09:00 on lunar day [day], searched over the coming 60 days. */
    private fun nextLunarMonthDay(day: Int): Long? {
        val now = LocalDateTime.now()
        var date = LocalDate.now()
        repeat(60) {
            val lunar = LunarCalendar.solarToLunar(date.year, date.monthValue, date.dayOfMonth)
            val at = date.atTime(9, 0)
            if (lunar != null && lunar.day == day && at.isAfter(now)) return at.atZone(ZoneId.systemDefault()).toEpochSecond()
            date = date.plusDays(1)
        }
        return null
    }
}

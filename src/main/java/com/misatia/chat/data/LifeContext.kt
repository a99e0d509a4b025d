package com.misatia.chat.data

import android.content.Context
import kotlinx.coroutines.flow.first
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Builds a short "real world + the agent's own inner state" context snippet. */
object LifeContext {

    /**
     * Any hour outside 0..22, including 23, falls to 深夜.
     */
    internal fun dayPart(hour: Int): String = when (hour) {
        in 0..4 -> "凌晨"
        in 5..9 -> "早上"
        in 10..13 -> "中午"
        in 14..17 -> "下午"
        in 18..22 -> "晚上"
        else -> "深夜"
    }

    /**
     * Holiday alert map. Key is MM-DD; only fixed-date holidays that live on a Gregorian date.
     * For lunar holidays we fall back to a name keyed by lunar MM-DD; see [LUNAR_HOLIDAYS].
     */
    private val HOLIDAYS = listOf(
        "01-01" to "元旦",
        "02-14" to "情人节",
        "03-08" to "妇女节",
        "05-01" to "劳动节",
        "06-01" to "儿童节",
        "10-01" to "国庆节",
        "12-24" to "平安夜",
        "12-25" to "圣诞节",
        "12-31" to "跨年夜",
    )

    /** Lunar holidays keyed by lunar MM-DD. Compared against `LunarCalendar.solarToLunar(today)`. */
    private val LUNAR_HOLIDAYS = listOf(
        "1-1" to "春节",
        "1-15" to "元宵节",
        "5-5" to "端午节",
        "7-7" to "七夕节",
        "7-15" to "中元节",
        "8-15" to "中秋节",
        "9-9" to "重阳节",
        "12-8" to "腊八节",
        "12-23" to "北方小年",
        "12-24" to "南方小年",
    )

    /** Does this MM-DD string match today's month-day? */
    internal fun isToday(mmdd: String): Boolean = mmdd == todayMmdd()

    /** Today as a zero-padded MM-DD string. Shared by every date-match in the engine. */
    private fun todayMmdd(): String = LocalDate.now().let { String.format("%02d-%02d", it.monthValue, it.dayOfMonth) }

    /**
     * Anything that matches a "festival / remembrance moment" worth celebrating today.
     * Order of precedence: agent birthday > user birthday > anniversary > monthly
     * anniversary (>=30 days since link started, day-of-month match) > fixed Gregorian holidays
     * > lunar holidays. Returns just a label, caller composes the message.
     */
    suspend fun importantEvent(context: Context, companionId: String): String? {
        // first() reads the current stored value once instead of observing later changes.
        val agent = CompanionStore.flow(context, companionId).first()
        val user = ProfileStore.birthdayFlow(context).first()
        // Agent's own birthday — primary
        val agentBirthday = if (birthdayIsLunar(agent.birthdayCalendar, agent.birthdayMMDD, agent.lunarBirthday)) {
            agent.lunarBirthday.isNotBlank() && lunarTodayMatches(agent.lunarBirthday)
        } else {
            agent.birthdayMMDD.isNotBlank() && isToday(agent.birthdayMMDD)
        }
        // User's birthday — secondary
        val userBirthday = user != null && (if (birthdayIsLunar(user.calendar, user.mmdd, user.lunar)) {
            user.lunar.isNotBlank() && lunarTodayMatches(user.lunar)
        } else {
            user.mmdd.isNotBlank() && isToday(user.mmdd)
        })
        return when {
            // Only one label is returned, so an agent birthday hides every later match on the same
            // day.
            agentBirthday -> "TA 的生日"
            userBirthday -> "用户的生日"
            agent.anniversaryMMDD.isNotBlank() && isToday(agent.anniversaryMMDD) -> "你们的纪念日"
            // The first link's month-day is taken in the system zone, so it lines up with
            // todayMmdd(). This fires only after at least 30 days (30 × 86,400,000 ms) have passed
            // since firstLinkAt.
            agent.firstLinkAt > 0 && (System.currentTimeMillis() - agent.firstLinkAt) >= 30 * 86_400_000L && mmddOf(agent.firstLinkAt).takeLast(2) == todayMmdd().takeLast(2) -> "你们的每月纪念日"
            HOLIDAYS.any { it.first == todayMmdd() } -> HOLIDAYS.first { it.first == todayMmdd() }.second
            else -> lunarHolidayToday()
        }
    }

    private fun mmddOf(epochMs: Long): String {
        val dt = Instant.ofEpochMilli(epochMs).atZone(ZoneId.systemDefault()).toLocalDateTime()
        return String.format("%02d-%02d", dt.monthValue, dt.dayOfMonth)
    }

    /** True iff [value] ("M-D", optionally prefixed with 闰 for a leap month) points at the lunar date of [at]. */
    internal fun lunarTodayMatches(value: String, at: LocalDate = LocalDate.now()): Boolean {
        if (value.isBlank()) return false
        val leap = value.startsWith("闰")
        val numeric = if (leap) value.removePrefix("闰") else value
        val parts = numeric.split("-")
        if (parts.size != 2) return false
        val m = parts[0].toIntOrNull() ?: return false
        val d = parts[1].toIntOrNull() ?: return false
        // A null conversion, such as a date outside the table's range, counts as no match.
        val lu = LunarCalendar.solarToLunar(at.year, at.monthValue, at.dayOfMonth) ?: return false
        // The leap flag must match too, so "5-5" does not fire in a leap fifth month, and "闰5-5"
        // fires only there.
        return lu.month == m && lu.day == d && lu.isLeap == leap
    }

    /** Lunar month-day of [at] matches any [LUNAR_HOLIDAYS] entry, or it's the 12-月 last day (除夕). */
    internal fun lunarHolidayToday(at: LocalDate = LocalDate.now()): String? {
        val lunar = LunarCalendar.solarToLunar(at.year, at.monthValue, at.dayOfMonth) ?: return null
        // The key is unpadded "M-D", the same format as the LUNAR_HOLIDAYS keys.
        val key = "${lunar.month}-${lunar.day}"
        LUNAR_HOLIDAYS.firstOrNull { !lunar.isLeap && it.first == key }?.let { return it.second }
        // 除夕 = last day of 腊月 (month 12).
        if (lunar.month == 12 && lunar.day == LunarCalendar.monthDays(lunar.year, 12)) return "除夕"
        return null
    }

    suspend fun snippet(context: Context, companionId: String, agentId: String, lastUserAt: Long): String {
        val now = LocalDateTime.now()
        val companion = CompanionStore.flow(context, companionId).first()
        val profile = RelationshipStore.flow(context, companionId).first()
        val isNewFriend = PersonaStore.isFirstMeeting(companion, profile)
        val memories = MemoryStore.flow(context, companionId).first()
        val moments = MomentsStore.flow(context).first()
        val st = AgentLifeEngine.ensureToday(context, companionId, agentId)

        // Real-world location weather (best-effort, cache-first)
        val w = WeatherService.currentNow() ?: runCatching { WeatherService.warm(context) }.getOrNull()

        val sb = StringBuilder()
        // E prints the weekday name in the device's default locale.
        sb.append("现在是 ").append(now.format(DateTimeFormatter.ofPattern("yyyy年M月d日 E HH:mm"))).append("，").append(dayPart(now.hour)).append("。\n")
        if (w != null) sb.append("用户位置天气：").append(w.emoji).append(" ").append(w.desc).append(" ").append(w.temp).append("°C（").append(w.min).append("~").append(w.max).append("°C）\n")

        // How long the two of them have known each other, anchored at the earlier of the first
        // link and the oldest memory.
        if (companion.firstLinkAt > 0 || memories.isNotEmpty()) {
            // With no memories the oldest-memory candidate is 0L.
            val linkAnchor = effectiveFirstLink(companion.firstLinkAt, memories.minOfOrNull { it.createdAt } ?: 0L)
            val linkDays = companionDays(linkAnchor)
            if (linkDays > 0) {
                sb.append("你们已经认识 ").append(linkDays).append(" 天，累计聊过 ").append(companion.chatCount).append(" 次。\n")
            } else {
                sb.append("你们刚认识不到一天，累计聊过 ").append(companion.chatCount).append(" 次。\n")
            }
            // Early acquaintance: keep the model from inventing long-term shared history.
            if (linkDays < 1 && companion.chatCount <= 3) {
                // Added only when both conditions hold: less than a day known and at most 3 chats.
                sb.append("（刚认识阶段：不要编造共同回忆、纪念日、“小日子”或“认识你之后”这类长期相处才有的感慨。）\n")
            }
        }

        // Daily plan + inner mood.
        if (st.dailyPlan.isNotBlank()) sb.append("你今天的计划：").append(st.dailyPlan).append("\n")
        // First meeting: don't let the agent assume it knows where the user lives.
        if (isNewFriend) {
            // For a first meeting, this line replaces the current location or activity line.
            sb.append("你们刚认识，目前是 App 里的线上新朋友：不要默认知道对方住址、小区、城市，不要自称邻居或同城关系。\n")
        } else if (st.location.isNotBlank() || st.activity.isNotBlank()) {
            // The activity is preferred, and the location is used only when the activity is blank.
            sb.append("你现在在：").append(st.activity.ifBlank { st.location }).append("\n")
        }
        if (st.mood.isNotBlank()) sb.append("你此刻的心情：").append(st.mood).append("\n")

        // Important-event snippet: if today is a birthday / festival / monthly anniversary, surface it.
        importantEvent(context, companionId)?.let { sb.append("今天是很重要的日子：").append(it).append("。\n") }

        // Relationship stage + user's last message time.
        if (profile.createdAt > 0 || profile.intimacy > 0) {
            // Skipped when the profile has neither a creation time nor any intimacy.
            val typeLabel = RelationshipType.label(profile.type)
            val stageLabel = RelationshipRules.stageLabel(profile.type, profile.intimacy)
            sb.append("当前关系：").append(typeLabel).append(" · ").append(stageLabel).append("（亲密度 ").append(profile.intimacy).append("/100）\n")
        }
        if (lastUserAt > 0) {
            // Whole minutes, rounded down. Under a minute, or a lastUserAt in the future, gives
            // mins <= 0 and adds no line. For example, 125 minutes is shown as 2 小时 5 分钟.
            val mins = ((System.currentTimeMillis() - lastUserAt) / 60000).toInt()
            when {
                mins >= 60 -> sb.append("距离上次用户说话已经 ").append(mins / 60).append(" 小时 ").append(mins % 60).append(" 分钟。\n")
                mins > 0 -> sb.append("距离上次用户说话大约 ").append(mins).append(" 分钟。\n")
            }
        }

        // What she remembers: top-4 by category rank + importance, then by current brightness.
        val topMemories = memories
            .sortedWith(
                compareByDescending<MemoryStar> { it.importance + categoryRank(it.category) * 100 }
                    .thenByDescending { MemoryStore.brightness(it, System.currentTimeMillis()) }
            )
            .take(4)
        // At most 4 memories are kept. The score is importance + rank × 100, so category usually
        // wins: a promise with importance 5 scores 405 and beats an event with importance 90
        // (390). Brightness only breaks ties in that score.
        if (topMemories.isNotEmpty()) {
            sb.append("你最近记住的重要事实：\n")
            topMemories.forEach { m ->
                val cat = MemoryCategory.label(m.category)
                // Each memory's text is capped at 120 characters.
                sb.append("- [").append(cat).append("] ").appendLine(m.text.take(120))
            }
        }

        // Her own latest moments posts.
        val myMoments = moments.filter { it.author == agentId }.sortedByDescending { it.ts }.take(3)
        // Only this agent's own posts, newest first by ts, at most 3, each capped at 90
        // characters.
        if (myMoments.isNotEmpty()) {
            sb.append("你自己最近发过的星圈：\n")
            myMoments.forEach { p -> sb.append("- ").append(p.time).append("：").appendLine(p.text.take(90)) }
        }

        // Every appended line ends in a newline, so only the final one is dropped.
        return sb.toString().removeSuffix("\n")
    }

    /** Priority rank for memory categories in the snippet — higher beats lower. Lets promises
     *  and deep insights surface ahead of transient small-talk facts. */
    internal fun categoryRank(category: String): Int = when (category) {
        "person" -> 2
        "promise" -> 4
        "event" -> 3
        "hobby" -> 1
        "insight" -> 5
        else -> 0
    }
}

/*
 * Turns a free-form Chinese or English message into a ReminderIntent holding the reminder text, an
 * epoch-second fire time, a display string and repeat settings. parse first requires a trigger
 * word and reads any repeat rule through parseRepeat. It then tries a fixed sequence of time
 * patterns and keeps the first one that matches. resolveRemindAt and its helpers move that
 * candidate to the next occurrence after now, based on the repeat unit, interval, weekdays or day
 * of month. Lunar rules get no epoch time and come back with remindAt set to zero.
 */
package com.misatia.chat.data

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Holds no mutable state; every call works only from its arguments and the two constants below.
 */
object ReminderIntentParser {
    /**
     * Acts only as a gate: parse rejects text with no case-insensitive match anywhere, so "Don't
     * forget" and "dont forget" both pass. Other regexes in parse later strip the trigger from the
     * content.
     */
    private val TRIGGER = Regex("提醒|叫我|喊我|通知我|remind me|don'?t forget", RegexOption.IGNORE_CASE)
    /**
     * Month and day without a year, plus 24-hour time, e.g. 3月5日 09:30.
     */
    private val DISPLAY = DateTimeFormatter.ofPattern("M月d日 HH:mm")

    /**
     * Returns null when there is no trigger, when no time pattern matches and no repeat rule
     * applies, or when a one-off time is not after now. now is the reference for every relative
     * offset and next-day rollover.
     */
    fun parse(raw: String, now: LocalDateTime = LocalDateTime.now()): ReminderIntent? {
        // Time found in the text, with the phrase that produced it.
        data class Hit(val time: LocalDateTime, val matched: String)

        val source = raw.trim()
        if (source.isBlank() || !TRIGGER.containsMatchIn(source)) return null
        // The repeat rule is read separately from the time patterns below. Its matched phrase is
        // stripped from the content later, and its unit decides the fallback time and how remindAt
        // is resolved.
        val repeat = parseRepeat(source)
        var hit: Hit? = null

        // Each time pattern runs only while hit is still null, so an English relative offset wins
        // over any clock time in the same text. Example: at 10:00, "remind me in 2 hours" gives
        // 12:00 today.
        val inMatch = Regex("in\\s+(\\d{1,3})\\s*(minutes?|hours?|days?|weeks?|months?)", RegexOption.IGNORE_CASE)
            .find(source)
        if (inMatch != null) {
            val n = inMatch.groupValues[1].toLong()
            val unit = inMatch.groupValues[2].lowercase()
            // Only day or days can reach the else branch, so it adds days.
            val time = when {
                unit.startsWith("minute") -> now.plusMinutes(n)
                unit.startsWith("hour") -> now.plusHours(n)
                unit.startsWith("week") -> now.plusWeeks(n)
                unit.startsWith("month") -> now.plusMonths(n)
                else -> now.plusDays(n)
            }
            hit = Hit(time, inMatch.value)
        }

        if (hit == null) {
            // The lookbehind keeps "at" inside words such as "what" or "chat" from matching.
            // Without am or pm the hour is read as 24-hour time; 3pm becomes 15, 12pm stays 12 and
            // 12am becomes 0.
            val m = Regex("(?<![a-z])at\\s+(\\d{1,2})(?::(\\d{2}))?\\s*(am|pm)?", RegexOption.IGNORE_CASE).find(source)
            if (m != null) {
                var hour = m.groupValues[1].toInt()
                val minute = m.groupValues[2].ifBlank { "0" }.toInt()
                val meridiem = m.groupValues[3].lowercase()
                if (meridiem == "pm") {
                    if (hour < 12) hour += 12
                } else if (meridiem == "am" && hour == 12) {
                    hour = 0
                }
                var time = now.toLocalDate().atTime(hour, minute)
                // A clock time that is not later than now rolls to tomorrow; at 18:00, "at 9"
                // gives 09:00 the next day.
                if (!time.isAfter(now)) time = time.plusDays(1)
                hit = Hit(time, m.value)
            }
        }

        if (hit == null) {
            // Covers Chinese "N minutes later", where N is digits, Chinese numerals or 半. When
            // toNumber cannot read the numeral, hit stays null and the later patterns still run.
            val m = Regex("([0-9]{1,3}|[一两二三四五六七八九十]+|半)\\s*(?:个)?\\s*(?:分钟|分)\\s*(?:之后|后)").find(source)
            if (m != null) {
                val n = toNumber(m.groupValues[1])
                if (n != null) hit = Hit(now.plusMinutes(n), m.value)
            }
        }

        if (hit == null) {
            val m = Regex("([0-9]{1,3}|[一两二三四五六七八九十]+|半)\\s*(?:个)?\\s*(?:小时|钟头)\\s*(?:之后|后)").find(source)
            if (m != null) {
                val n = toNumber(m.groupValues[1])
                if (n != null) {
                    // toNumber maps 半 to 0, so half an hour is handled here as an explicit 30
                    // minutes; 两个小时后 gives now plus 2 hours.
                    hit = if (m.groupValues[1] == "半") {
                        Hit(now.plusMinutes(30), m.value)
                    } else {
                        Hit(now.plusHours(n), m.value)
                    }
                }
            }
        }

        if (hit == null) {
            // Day offsets keep the current time of day: at 14:20, 三天后 gives 14:20 three days
            // later.
            val m = Regex("([0-9]{1,3}|[一两二三四五六七八九十]+)\\s*(?:天|日)\\s*(?:之后|后)").find(source)
            if (m != null) {
                val n = toNumber(m.groupValues[1])
                if (n != null) hit = Hit(now.plusDays(n), m.value)
            }
        }

        if (hit == null) {
            // Group 1 is a day word, group 2 a part of day, group 3 the hour, and group 4 the
            // minutes or 半. Both word groups are optional, so a bare 8点 also matches. Because 明天
            // comes first in the alternation, 明天下午3点 is matched as 明天 in group 1 and 下午 in group
            // 2.
            val regex = Regex(
                "(今天|今晚|明天|后天|明早|明晚|明天早上|明天上午|明天中午|明天下午|明天晚上)?" +
                    "\\s*(早上|上午|中午|下午|晚上|凌晨|今早|今晚|明早)?" +
                    "\\s*(\\d{1,2})\\s*[点时:：]\\s*(\\d{1,2}|半)?",
            )
            val m = regex.find(source)
            if (m != null) {
                val dayWord = m.groupValues[1]
                // Words built on 明天, plus 明早 and 明晚, mean tomorrow and 后天 means two days ahead.
                // 今天, 今晚 or no word means today.
                val dayOffset = when (dayWord) {
                    "明天", "明早", "明晚", "明天早上", "明天上午", "明天中午", "明天下午", "明天晚上" -> 1L
                    "后天" -> 2L
                    else -> 0L
                }
                val partWord = m.groupValues[2]
                var hour = m.groupValues[3].toInt()
                val minuteToken = m.groupValues[4]
                // 半 means 30 minutes; a missing minute group means on the hour.
                val minute = when (minuteToken) {
                    "", "0" -> 0
                    "半" -> 30
                    else -> minuteToken.toInt()
                }
                val noonHint = m.groupValues[1]
                // Afternoon and evening words move hours below 12 into the afternoon, so 下午3点
                // becomes 15:00. 中午 adds 12 only below 10, so 中午12点 stays 12:00 and 中午1点 becomes
                // 13:00. noonHint holds the same text as dayWord.
                if ((partWord == "下午" || partWord == "晚上" ||
                        noonHint.contains("下午") || noonHint.contains("晚上") ||
                        dayWord == "今晚" || dayWord == "明晚") && hour < 12 ||
                    (partWord == "中午" || noonHint.contains("中午")) && hour < 10
                ) {
                    hour += 12
                }
                // 凌晨12点 means midnight, hour 0.
                if (partWord == "凌晨" && hour == 12) hour = 0
                val date = now.toLocalDate().plusDays(dayOffset)
                var time = date.atTime(hour, minute)
                // Only today's times need the rollover, because a time on 明天 or 后天 is always after
                // now. Without a part-of-day word the hour is read as 24-hour: at 10:00, 3点 gives
                // 03:00 tomorrow.
                if (dayOffset == 0L && !time.isAfter(now)) time = time.plusDays(1)
                hit = Hit(time, m.value)
            }
        }

        if (hit == null) {
            // Last resort for a bare H:MM with an ASCII or full-width colon, read as 24-hour time.
            val m = Regex("(\\d{1,2})[:：](\\d{2})").find(source)
            if (m != null) {
                val hour = m.groupValues[1].toInt()
                val minute = m.groupValues[2].toInt()
                var time = now.toLocalDate().atTime(hour, minute)
                if (!time.isAfter(now)) time = time.plusDays(1)
                hit = Hit(time, m.value)
            }
        }

        // A repeating reminder without an explicit time falls back to a time of day guessed from the text.
        if (hit == null && repeat != null && repeat.unit.isNotBlank()) {
            // defaultTime picks the hour from part-of-day words, e.g. 每天下午 gives 14:00.
            val (hour, minute) = defaultTime(source)
            var time = now.toLocalDate().atTime(hour, minute)
            // resolveRemindAt schedules minute and hour repeats from now, so only the other units
            // need this rollover. The empty matched text means no time phrase is stripped later.
            if (!time.isAfter(now) && repeat.unit !in setOf("minute", "hour")) time = time.plusDays(1)
            hit = Hit(time, "")
        }

        if (hit == null) return null
        val zone = ZoneId.systemDefault()
        // For repeats this is the next occurrence after now rather than hit.time; for lunar rules
        // it is 0.
        val remindAt = resolveRemindAt(now, hit.time, repeat)
        // A non-positive time is accepted only for lunar rules, which resolveRemindAt returns as
        // 0.
        if (remindAt <= 0L && repeat?.unit != "lunar") return null
        // A one-off reminder whose time is not after now is dropped, e.g. "in 0 minutes".
        // Repeating reminders pass this check because resolveRemindAt advances them.
        if (remindAt <= now.atZone(zone).toEpochSecond() && repeat?.unit.isNullOrBlank()) return null
        // Strip the time phrases, leading punctuation and trigger words to keep only the reminder text.
        var content = source
        // String.replace removes every occurrence of the phrase, not only the first.
        if (hit.matched.isNotBlank()) content = content.replace(hit.matched, " ")
        if (repeat?.matched?.isNotBlank() == true) content = content.replace(repeat.matched, " ")
        // Clears whitespace and Chinese or ASCII punctuation left at the start once the phrases
        // are cut out.
        content = content.replace(Regex("^[\\s，。！？,.!?、；;：:\"\"''（）()【】\\[\\]~～\\s]*"), "")
        content = content.replace(
            Regex("^(?:请|帮我|麻烦你|记得|一定要|务必)?\\s*(?:提醒|叫我|喊我|通知我)\\s*(?:我|你)?\\s*(?:一下)?"),
            "",
        )
        // The English trigger is removed only when "to" follows it, so "remind me to call mom"
        // leaves "call mom".
        content = content.replace(
            Regex("^(?:please\\s+|hey\\s+)?(?:remind me|don'?t forget)\\s+to\\s+", RegexOption.IGNORE_CASE),
            "",
        )
        content = content.replace(Regex("^(请|帮我|麻烦你|记得|一定要|务必)\\s*"), "").trim()
        // If stripping leaves nothing, the whole trimmed message is used instead. Either way the
        // text is capped at 120 characters.
        if (content.isBlank()) content = source.trim()
        content = content.take(120)
        val unit = repeat?.unit ?: ""
        // The label pairs the repeat description with hit.time's clock. For minute and hour
        // repeats that clock can differ from remindAt, because those repeats are scheduled from
        // now.
        val label = if (repeat != null && repeat.unit.isNotBlank()) {
            "${repeatLabel(repeat)} ${hit.time.format(DateTimeFormatter.ofPattern("HH:mm"))}"
        } else {
            ""
        }
        // Lunar rules have remindAt 0, so their display falls back to the parsed candidate time.
        val displayTime = if (remindAt > 0L) {
            LocalDateTime.ofInstant(Instant.ofEpochSecond(remindAt), zone).format(DISPLAY)
        } else {
            hit.time.format(DISPLAY)
        }
        return ReminderIntent(
            content,
            remindAt,
            displayTime,
            unit,
            repeat?.interval ?: 0,
            repeat?.weekdays ?: emptyList(),
            repeat?.monthDay ?: 0,
            repeat?.lunarFlag ?: false,
            repeat?.preEventOffset ?: 0,
            label,
        )
    }

    /**
     * The checks run in order, so text containing both 中午 and 晚上 gets hour 12. Minutes are always
     * 0.
     */
    private fun defaultTime(source: String): Pair<Int, Int> {
        val hour = when {
            source.contains("中午") -> 12
            source.contains("下午") -> 14
            source.contains("晚上") || source.contains("今晚") -> 20
            source.contains("凌晨") -> 0
            else -> 9
        }
        return hour to 0
    }

    /**
     * Tries the repeat patterns in a fixed order and returns the first RepeatSpec produced. When a
     * pattern's number or word cannot be read, return@let leaves only that lambda and moves on to
     * the next pattern. matched holds the exact text, so parse can remove it.
     */
    private fun parseRepeat(source: String): RepeatSpec? {
        // Example: 每隔两小时 gives unit hour with interval 2.
        Regex("每隔\\s*([0-9]{1,3}|[一两二三四五六七八九十]+)\\s*(?:个)?\\s*(分钟|分|小时|钟头|天|日|周|星期|月)").find(source)?.let { m ->
            val n = toNumber(m.groupValues[1]) ?: return@let
            val unit = when (m.groupValues[2]) {
                "分钟", "分" -> "minute"
                "小时", "钟头" -> "hour"
                "天", "日" -> "day"
                "周", "星期" -> "week"
                "月" -> "month"
                else -> return@let
            }
            return RepeatSpec(unit, n.toInt(), matched = m.value)
        }
        // trimEnd('s') folds plurals into the singular, and "every 0 days" becomes interval 1
        // through coerceAtLeast.
        Regex("every\\s+(\\d{1,3})\\s*(minutes?|hours?|days?|weeks?|months?)", RegexOption.IGNORE_CASE).find(source)?.let { m ->
            val n = m.groupValues[1].toIntOrNull() ?: return@let
            val unit = when (m.groupValues[2].lowercase().trimEnd('s')) {
                "minute" -> "minute"
                "hour" -> "hour"
                "day" -> "day"
                "week" -> "week"
                "month" -> "month"
                else -> return@let
            }
            return RepeatSpec(unit, n.coerceAtLeast(1), matched = m.value)
        }
        Regex("每\\s*(天|日)").find(source)?.let { m ->
            return RepeatSpec("day", 1, matched = m.value)
        }
        // Example: 每周一到周五 gives weekdays 1 to 5, with Monday as 1, as in java.time DayOfWeek. A
        // reversed range such as 周五到周一 keeps only the start day.
        Regex("每\\s*(?:周|星期)\\s*([一二三四五六日天])(?:\\s*(?:到|至|-)\\s*周\\s*([一二三四五六日天]))?").find(source)?.let { m ->
            val start = weekdayNumber(m.groupValues[1]) ?: return@let
            val end = m.groupValues[2].ifBlank { null }?.let { weekdayNumber(it) }
            val weekdays = if (end != null && end >= start) (start..end).toList() else listOf(start)
            return RepeatSpec("week", 1, weekdays = weekdays, matched = m.value)
        }
        Regex("每\\s*(周|星期)").find(source)?.let { m ->
            return RepeatSpec("week", 1, matched = m.value)
        }
        // The first alternative reads 每月N号, optionally with 农历, and clamps the day to 1..31. The
        // second matches a day word anywhere in the text, even without 每月. The 二十X words are
        // listed before 二十, so the longer form is taken.
        Regex(
            "每\\s*月\\s*(?:的)?\\s*(农历)?\\s*([0-9]{1,2})号|(初一|初二|初三|初四|初五|初六|初七|初八|初九|初十|十一|十二|十三|十四|十五|十六|十七|十八|十九|二十一|二十二|二十三|二十四|二十五|二十六|二十七|二十八|二十九|二十|三十)",
        ).find(source)?.let { m ->
            val dayDigits = m.groupValues[2]
            val day = if (dayDigits.isNotBlank()) {
                dayDigits.toIntOrNull()?.coerceIn(1, 31) ?: return@let
            } else {
                // 初一 to 初十 are read directly. Other words such as 十五 count only when the text
                // contains both 农历 and 每月 or 每个月; otherwise the pattern falls through.
                lunarDayNumber(m.groupValues[3])
                    ?: toNumber(m.groupValues[3])?.takeIf { source.contains("农历") && Regex("每个?月").containsMatchIn(source) }?.toInt()
                    ?: return@let
            }
            // Any 农历 in the text makes the rule lunar, so remindAt stays 0.
            val lunar = m.groupValues[1].isNotBlank() || source.contains("农历")
            val unit = if (lunar) "lunar" else "month"
            return RepeatSpec(unit, 1, monthDay = day, lunarFlag = lunar, matched = m.value)
        }
        // Only applies when 农历 appears somewhere in the text.
        Regex(
            "(农历)?\\s*(?:我的)?\\s*(生日|节日|纪念日)\\s*(?:提前|前)?\\s*([0-9]{1,2}|[一二三四五六七八九十]+)?\\s*天?",
        ).find(source)?.let { m ->
            if (!source.contains("农历") && m.groupValues[1].isBlank()) return@let
            // Lead days are clamped to 0..30; 农历生日提前三天 gives preEventOffset 3.
            val pre = toNumber(m.groupValues[3].ifBlank { "0" }) ?: 0L
            return RepeatSpec("lunar", 1, lunarFlag = true, preEventOffset = pre.toInt().coerceIn(0, 30), matched = m.value)
        }
        // "every 2 days" is already caught by the numbered pattern above, so this one handles the
        // bare unit with interval 1.
        Regex("every\\s+(day|week|month)", RegexOption.IGNORE_CASE).find(source)?.let { m ->
            val unit = when (m.groupValues[1].lowercase()) {
                "day" -> "day"
                "week" -> "week"
                else -> "month"
            }
            return RepeatSpec(unit, 1, matched = m.value)
        }
        // Uses Monday as 1 through Sunday as 7, matching the DayOfWeek values that nextWeekday
        // compares against.
        Regex("every\\s+(monday|tuesday|wednesday|thursday|friday|saturday|sunday)", RegexOption.IGNORE_CASE).find(source)?.let { m ->
            val day = when (m.groupValues[1].lowercase()) {
                "monday" -> 1
                "tuesday" -> 2
                "wednesday" -> 3
                "thursday" -> 4
                "friday" -> 5
                "saturday" -> 6
                else -> 7
            }
            return RepeatSpec("week", 1, weekdays = listOf(day), matched = m.value)
        }
        return null
    }

    private fun repeatLabel(spec: RepeatSpec): String = when (spec.unit) {
        "minute" -> "每隔${spec.interval}分钟"
        "hour" -> "每隔${spec.interval}小时"
        "day" -> if (spec.interval == 1) "每天" else "每隔${spec.interval}天"
        "week" -> if (spec.weekdays.isNotEmpty()) "每周${spec.weekdays.joinToString("、") { weekdayLabel(it) }}" else "每周"
        "lunar" -> {
            // monthDay stays 0 for the birthday pattern, which is described as a birthday.
            val base = if (spec.monthDay > 0) "农历每月${spec.monthDay}日" else "农历生日"
            if (spec.preEventOffset > 0) "${base}提前${spec.preEventOffset}天" else base
        }
        "month" -> if (spec.monthDay > 0) "每月${spec.monthDay}号" else "每月"
        else -> ""
    }

    /**
     * The inverse of weekdayNumber; 7, and any number outside 1..6, maps to 日.
     */
    private fun weekdayLabel(day: Int): String = when (day) {
        1 -> "一"
        2 -> "二"
        3 -> "三"
        4 -> "四"
        5 -> "五"
        6 -> "六"
        else -> "日"
    }

    /**
     * Words other than 初一 to 初十 go through toIntOrNull, which returns null for Chinese characters.
     */
    private fun lunarDayNumber(word: String): Int? = when (word) {
        "初一" -> 1
        "初二" -> 2
        "初三" -> 3
        "初四" -> 4
        "初五" -> 5
        "初六" -> 6
        "初七" -> 7
        "初八" -> 8
        "初九" -> 9
        "初十" -> 10
        else -> word.toIntOrNull()
    }

    /**
     * 日 and 天 both mean Sunday.
     */
    private fun weekdayNumber(word: String): Int? = when (word) {
        "一" -> 1
        "二" -> 2
        "三" -> 3
        "四" -> 4
        "五" -> 5
        "六" -> 6
        "日", "天" -> 7
        else -> null
    }

    private fun resolveRemindAt(
        now: LocalDateTime,
        candidate: LocalDateTime,
        repeat: RepeatSpec?,
    ): Long {
        val zone = ZoneId.systemDefault()
        val unit = repeat?.unit.orEmpty()
        if (unit.isBlank()) return candidate.atZone(zone).toEpochSecond()
        // An interval below 1 is treated as 1.
        val interval = (repeat?.interval ?: 1).coerceAtLeast(1)
        // Minute and hour repeats ignore the candidate: at 10:00, 每隔30分钟 gives 10:30. Lunar rules
        // return 0 straight away.
        val next = when (unit) {
            "minute" -> now.plusMinutes(interval.toLong())
            "hour" -> now.plusHours(interval.toLong())
            "day" -> nextByUnit(now, candidate, interval) { it.plusDays(interval.toLong()) }
            "week" -> {
                val weekdays = repeat?.weekdays.orEmpty()
                if (weekdays.isNotEmpty()) nextWeekday(now, candidate, weekdays)
                else nextByUnit(now, candidate, interval) { it.plusWeeks(interval.toLong()) }
            }
            "month" -> {
                val day = repeat?.monthDay ?: 0
                if (day > 0) nextMonthDay(now, candidate, day)
                else nextByUnit(now, candidate, interval) { it.plusMonths(interval.toLong()) }
            }
            "lunar" -> return 0L
            else -> candidate
        }
        return next.atZone(zone).toEpochSecond()
    }

    /**
     * Applies step to the candidate until it is after now, stopping after at most 400 steps.
     * Example: candidate 09:00 today, now 10:00, every 2 days gives 09:00 two days later.
     */
    private fun nextByUnit(
        now: LocalDateTime,
        candidate: LocalDateTime,
        interval: Int,
        step: (LocalDateTime) -> LocalDateTime,
    ): LocalDateTime {
        var time = candidate
        var guard = 0
        while (!time.isAfter(now) && guard < 400) {
            time = step(time)
            guard++
        }
        return time
    }

    /**
     * The day is re-applied after each month step, so day 31 gives Feb 28 or 29 and then Mar 31.
     * The search stops after at most 24 months.
     */
    private fun nextMonthDay(now: LocalDateTime, candidate: LocalDateTime, monthDay: Int): LocalDateTime {
        var time = withDaySafe(candidate, monthDay)
        var guard = 0
        while (!time.isAfter(now) && guard < 24) {
            time = withDaySafe(time.plusMonths(1), monthDay)
            guard++
        }
        return time
    }

    private fun nextWeekday(
        now: LocalDateTime,
        candidate: LocalDateTime,
        weekdays: List<Int>,
    ): LocalDateTime {
        var day = candidate
        var guard = 0
        // Moves one day at a time until the date is both after now and on a listed weekday,
        // stopping after 14 steps. Example: now Friday 10:00, candidate Friday 09:00, weekdays
        // 1..5 gives Monday 09:00.
        while (!day.isAfter(now) || day.dayOfWeek.value !in weekdays) {
            day = day.plusDays(1)
            guard++
            if (guard >= 14) break
        }
        return day
    }

    /**
     * Clamps the day to the month length and keeps the time of day; day 31 in April becomes 30.
     */
    private fun withDaySafe(date: LocalDateTime, day: Int): LocalDateTime {
        val maxDay = date.toLocalDate().lengthOfMonth()
        val safeDay = day.coerceAtMost(maxDay)
        return date.toLocalDate().withDayOfMonth(safeDay).atTime(date.toLocalTime())
    }

    /**
     * Reads Arabic digits, or Chinese numerals up to two digits; any other form gives null.
     */
    private fun toNumber(token: String): Long? {
        val n = token.toLongOrNull()
        if (n != null) return n
        // Callers that mean half an hour handle 半 themselves.
        if (token == "半") return 0L
        val digits = mapOf(
            '零' to 0, '一' to 1, '二' to 2, '两' to 2, '三' to 3, '四' to 4,
            '五' to 5, '六' to 6, '七' to 7, '八' to 8, '九' to 9,
        )
        if (token == "十") return 10L
        // 十五 gives 15.
        if (token.length == 2 && token[0] == '十') {
            return (digits[token[1]] ?: return null) + 10L
        }
        // 三十 gives 30.
        if (token.length == 2 && token[1] == '十') {
            return (digits[token[0]] ?: return null) * 10L
        }
        // 二十一 gives 21.
        if (token.length == 3 && token[1] == '十') {
            val tens = digits[token[0]] ?: return null
            val unit = digits[token[2]] ?: return null
            return tens * 10L + unit
        }
        if (token.length == 1) return (digits[token[0]] ?: return null).toLong()
        return null
    }
}

/*
 * Supplies seed messages for the chat list and formats a message time with a today, yesterday or
 * month-day prefix. formatTime compares calendar days through dayKey, which packs year, month and
 * day into one number.
 */
package app.chat.ui5

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Seed messages for the chat list.
 */
val messages: MutableList<ChatMessage> = mutableListOf(
    ChatMessage(1, MemberRole.AGENT, "你好，我是林若溪，GaldeRix 里的第一个伙伴。", "10:01"),
    ChatMessage(2, MemberRole.USER, "帮我介绍一下你自己。", "10:02"),
    ChatMessage(3, MemberRole.AGENT, "我负责陪你说话、记事情、查东西；你也可以给我装技能包。", "10:03"),
)

/**
 * 把消息时间格式化成「今天 / 昨天 / 具体日期」前缀 + 时分。
 * 传入的 [timestampMs] 是 epoch millis；<= 0 时只显示时间。
 */
fun formatTime(timestampMs: Long, time: String): String {
    if (timestampMs <= 0) return time
    val now = Calendar.getInstance()
    val target = Calendar.getInstance().apply { this.timeInMillis = timestampMs }
    val nowKey = dayKey(now)
    val targetKey = dayKey(target)
    return when (targetKey) {
        nowKey -> "今天 $time"
        // A fresh calendar stepped back one day handles month and year rollover when finding
        // yesterday.
        dayKey(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }) -> "昨天 $time"
        else -> SimpleDateFormat("M月d日", Locale.getDefault())
            .format(Date(timestampMs)) + " $time"
    }
}

fun dayKey(c: Calendar): Long {
    val y = c.get(Calendar.YEAR).toLong()
    val m = (c.get(Calendar.MONTH) + 1).toLong()
    val d = c.get(Calendar.DAY_OF_MONTH).toLong()
    // Month and day each take two decimal digits, so distinct calendar days always get distinct
    // keys.
    return y * 10000 + m * 100 + d
}

package com.misatia.chat.data

import android.content.Context
import java.util.Calendar

/** 生图时按“此时此地”补充画面环境，并清理自拍提示词里会让模型画出手机/手/镜子的说法。 */
object PhotoSceneContext {
    /**
     * Camera-act wording and what replaces it, longest first so "对镜自拍" goes before "自拍".
     * "自拍" itself becomes "近照": the picture is still of the agent, taken from the front camera.
     */
    private val SELFIE_ACT_WORDS = listOf(
        "对着镜子自拍" to "", "对镜自拍" to "", "举着手机" to "", "拿着手机" to "", "手持手机" to "",
        "举起手机" to "", "用手机" to "", "自拍杆" to "", "对着镜子" to "", "镜子里" to "",
        "自拍照" to "近照", "自拍" to "近照",
    )

    /** The prompt without the act of taking the photo; repeated punctuation left behind is merged. */
    fun cleanSelfiePrompt(prompt: String): String {
        var out = prompt
        for ((word, replacement) in SELFIE_ACT_WORDS) out = out.replace(word, replacement)
        return out.replace(Regex("([，,、。；;])[\\s，,、；;]*(?=[，,、。；;])"), "")
            .replace(Regex("[ \\t]{2,}"), " ")
            .trim()
    }

    /**
     * The scene of right now, to append to the prompt: season and time of day from the device
     * clock, the weather WeatherService has for today (when the user turned weather on), and for
     * pictures of a person clothes that suit the temperature. Starts with a newline.
     */
    suspend fun enrich(context: Context, task: ImageTask, wantsPerson: Boolean): String {
        val now = Calendar.getInstance()
        val weather = WeatherService.currentNow() ?: runCatching { WeatherService.warm(context) }.getOrNull()
        val parts = mutableListOf(season(now.get(Calendar.MONTH) + 1) + dayPart(now.get(Calendar.HOUR_OF_DAY)))
        if (weather != null) parts += "${weather.desc}，气温约${weather.temp}°C"
        val clothes = if (wantsPerson && weather != null) "，人物穿着要符合这个温度（${clothesFor(weather.temp)}）" else ""
        val scene = if (task.selfie) "画面背景" else "光线、天色和场景"
        return "\n（此刻：${parts.joinToString("，")}；${scene}要与此一致$clothes。）"
    }

    private fun season(month: Int): String = when (month) {
        3, 4, 5 -> "春天"
        6, 7, 8 -> "夏天"
        9, 10, 11 -> "秋天"
        else -> "冬天"
    }

    private fun dayPart(hour: Int): String = when (hour) {
        in 5..7 -> "清晨"
        in 8..10 -> "上午"
        in 11..13 -> "中午"
        in 14..16 -> "下午"
        in 17..18 -> "傍晚"
        in 19..22 -> "晚上"
        else -> "深夜"
    }

    private fun clothesFor(temp: Int): String = when {
        temp >= 28 -> "清凉的夏装"
        temp >= 20 -> "轻薄的衣服"
        temp >= 12 -> "长袖或薄外套"
        temp >= 3 -> "外套或毛衣"
        else -> "厚外套或羽绒服"
    }
}

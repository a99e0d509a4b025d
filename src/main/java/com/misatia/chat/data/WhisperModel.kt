/*
 * Produces a short per-persona text from a language model and caches it at two levels: an
 * in-process map and a DataStore entry tagged with a key built from today's date, a time-of-day
 * bucket and the weather. warm is the combined entry point, checking memory, then the stored
 * entry, then generating and saving. A stored text is reused only while a freshly computed period
 * key matches the one saved with it, so a new day, bucket or weather reading makes it stale. The
 * in-memory map has no such check and keeps a text until it is overwritten or the process ends.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

private val Context.whisperDataStore: DataStore<Preferences> by preferencesDataStore(name = "misatia_whisper")

/**
 * 模型生成的「今日悄悄话」：进程内缓存 + 按「天 + 时段 + 天气」持久化缓存（按人格分开存）。
 */
object WhisperModel {

    // 持久化格式：key 为 "whisper_<persona>"，值为 "<periodKey>" + SEP + "<text>"。
    private const val SEP = "\u0000"

    // There is one entry per persona, so each save replaces that persona's previous text.
    private fun key(persona: String) = stringPreferencesKey("whisper_$persona")

    // 当天标识：yyyyMMdd。
    private fun dayKey(): String {
        val cal = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1, so month index 2 is written as 03.
        return "%04d%02d%02d".format(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))
    }

    // 天 + 时段（5–11 早上 / 12–17 下午 / 18–22 晚上 / 其余深夜）+ 天气；任一变化即视为过期。
    private fun periodKey(weather: WeatherInfo?): String {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Hour 23 and hour 4 both fall into night, and hour 12 into afternoon.
        val period = when (hour) {
            in 5 until 12 -> "morning"
            in 12 until 18 -> "afternoon"
            in 18 until 23 -> "evening"
            else -> "night"
        }
        // Spaces are stripped from the description, so "light rain" at 18 becomes lightrain_18 and
        // the key looks like <day>_evening_lightrain_18.
        val weatherTag = weather?.let { "${it.desc.replace(" ", "")}_${it.temp}" } ?: "no_weather"
        return "${dayKey()}_${period}_$weatherTag"
    }

    private val inMemory = ConcurrentHashMap<String, String>()

    /** 本次进程内已拿到的文案。 */
    fun cachedNow(persona: String): String? = inMemory[persona]

    /**
     * 让模型现场写一句今天的悄悄话。
     * 没有 apiKey、生成失败或结果为空时返回 null。
     */
    suspend fun generateModelWhisper(context: Context, persona: String, weather: WeatherInfo?): String? {
        // 解析该人格对应的模型配置。
        val provider = AgentModelStore.resolve(context, persona)
        // 没有 apiKey 就不生成。
        if (provider.apiKey.isBlank()) return null

        // 把「今天真实天气」作为唯一事实源喂给模型；查不到时明确告诉模型，避免它自己编天气。
        val weatherFact = if (weather == null) {
            "（今天没有拿到天气数据）"
        } else {
            "今天的实际天气：${weather.desc}，${weather.temp}°"
        }

        val system = PersonaStore.systemPrompt(context, persona)
        val user = "你是用户的 AI 恋人。用一两句话对 TA 说一段今天的悄悄话。像内心独白，带一点关心和小调皮。\n" +
                weatherFact +
                "\n要求：只能依据上面给出的天气说话；如果天气数据是「没有拿到」就完全不要提天气。不要列表、不要解释，不超过 40 字，直接输出这句话。"

        return try {
            val whisper = LocalEngine
                .generateText(context, system, user, provider, maxTokens = 80, temperature = 1.2)
                .trim()
            // Only non-blank trimmed output reaches the memory cache; persisting it is left to the
            // caller, as warm does.
            whisper.ifBlank { null }?.also { inMemory[persona] = it }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 读当天当前时段 + 本次天气下已保存的模型文案。
     * 不会触发模型调用，没有则返回 null。
     */
    suspend fun modelWhisperForToday(
        context: Context, persona: String, weather: WeatherInfo?,
    ): String? {
        val store = context.whisperDataStore
        // first() takes a single snapshot of the preferences instead of observing later changes.
        val saved = store.data.first()[key(persona)]
        if (saved != null) {
            // limit = 2 keeps any SEP inside the text in parts[1].
            val parts = saved.split(SEP, limit = 2)
            // The key is recomputed now, so a change in day, bucket or weather since saving counts
            // as a miss.
            if (parts.size == 2 && parts[0] == periodKey(weather)) {
                // A blank stored text yields null and leaves the memory cache untouched.
                val whisper = parts[1].ifBlank { null } ?: return null
                inMemory[persona] = whisper
                return whisper
            }
        }
        // 时段 / 天气不匹配或没存过 → 不在此处调模型，返回 null。
        return null
    }

    /** 存一条模型文案到「今天 + 当前时段 + 本次天气」；下一时段 / 天气变化自动视为过期。 */
    suspend fun saveModelWhisper(
        context: Context, persona: String, text: String, weather: WeatherInfo?,
    ) {
        inMemory[persona] = text
        // The tag uses the period key at save time, which can differ from the key at generation
        // time if the hour or weather changed in between.
        context.whisperDataStore.edit { it[key(persona)] = "${periodKey(weather)}$SEP$text" }
    }

    /**
     * 优先进程内缓存 → 再读持久化 → 都没有再让模型现场生成，非空则保存。
     */
    suspend fun warm(context: Context, persona: String, weather: WeatherInfo? = null): String? {
        // A memory hit is returned without checking the period or weather.
        cachedNow(persona)?.let { return it }
        // A stored hit also fills the memory cache inside modelWhisperForToday.
        val stored = modelWhisperForToday(context, persona, weather)
        if (stored != null) return stored
        // 持久化没有（过期 / 未生成）→ 现场生成。
        return generateModelWhisper(context, persona, weather)
            ?.also { if (it.isNotBlank()) saveModelWhisper(context, persona, it, weather) }
    }
}

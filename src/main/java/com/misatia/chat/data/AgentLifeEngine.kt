/*
 * Keeps each user's companion life state (mood, energy, location, activity, daily plan) in
 * AgentStateStore, producing it once per calendar day. ensureToday and regenerateToday ask the
 * configured model through LocalEngine for a JSON object, clean and parse it into LifePlan, and
 * clamp its fields. When there is no API key, or the call or the parse fails, they use a template
 * picked by the day number instead. afterChat shifts mood and energy from the detected mood of a
 * user message without calling the model. Each writer reads the current state from the store's
 * flow, then saves an altered copy.
 */
package com.misatia.chat.data

import android.content.Context
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

object AgentLifeEngine {

    /**
     * Every field has a default, so a reply that leaves out keys still decodes; the plan arrives
     * under the snake_case key daily_plan.
     */
    @Serializable
    data class LifePlan(
        val mood: String = "平静",
        val energy: Int = 5,
        val location: String = "",
        val activity: String = "",
        @SerialName("daily_plan") val dailyPlan: String = ""
    )

    /**
     * Extra keys in the model's reply are ignored instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun fallback(agentName: String, epochDay: Long): AgentActivityState {
        // The day number modulo 4 picks one of four templates; for example, day 19001 gives 1, the
        // coffee-shop template.
        val t = when ((epochDay % 4).toInt()) {
            0 -> "在附近散步" to "散步、听歌、准备给你发消息"
            1 -> "在咖啡店看书" to "看书、喝咖啡、拍一张窗边"
            2 -> "在整理相册" to "整理相册、云逛商店、发呆"
            else -> "在家里做点小东西" to "做手工、看剧、准备晚饭"
        }
        return AgentActivityState(
            mood = "平静",
            energy = 6,
            location = "家附近",
            activity = t.first,
            dailyPlan = "${agentName}今天：${t.second}",
            planDay = epochDay,
            updatedAt = System.currentTimeMillis()
        )
    }

    private suspend fun generate(
        context: Context,
        userId: String,
        agentName: String,
        epochDay: Long
    ): AgentActivityState? {
        val config = AgentModelStore.resolve(context, userId)
        // A null result makes both callers use the template.
        if (config.apiKey.isBlank()) return null
        val persona = PersonaStore.systemPrompt(context, userId)
        val system = persona +
            "\n\n你是$agentName。请根据你的性格生成今天的生活状态。"
        val prompt = """
            现在请生成你的今日生活状态，只输出一个 JSON 对象：
            {"mood":"开心/平静/想偷懒/有点累/期待","energy":1到10,"location":"一个具体地点","activity":"现在在做什么","daily_plan":"今天3件事，每个不超过12字，用中文顿号分隔"}
            要像真人，不要写成客服报告。
        """.trimIndent()

        // A thrown error or a null reply both end generation with null.
        val raw = runCatching {
            LocalEngine.generateText(
                context = context,
                systemPrompt = system,
                userPrompt = prompt,
                config = config,
                maxTokens = 180,
                temperature = 0.8,
            )
        }.getOrNull() ?: return null

        // A reply that is not valid LifePlan JSON, even after cleaning, also yields null.
        val plan = runCatching { json.decodeFromString(LifePlan.serializer(), cleanJson(raw)) }.getOrNull()
            ?: return null

        // Model output is bounded: text is cut to fixed lengths, and energy is clamped, so 15
        // becomes 10 and 0 becomes 1.
        return AgentActivityState(
            mood = plan.mood.take(12),
            energy = plan.energy.coerceIn(1, 10),
            location = plan.location.take(30),
            activity = plan.activity.take(50),
            dailyPlan = plan.dailyPlan.take(160),
            planDay = epochDay,
            updatedAt = System.currentTimeMillis()
        )
    }

    /** 用户聊天后调用：文本化状态变化，不经过模型。 */
    suspend fun afterChat(context: Context, userId: String, text: String) {
        val state = AgentStateStore.flow(context, userId).first()
        val mood = when (CompanionContext.detectMood(text)) {
            CompanionMood.HAPPY -> "开心"
            CompanionMood.SAD -> "想陪你"
            CompanionMood.ANGRY -> "有点委屈"
            CompanionMood.ANXIOUS -> "担心你"
            CompanionMood.SICK, CompanionMood.TIRED -> "心疼"
            CompanionMood.MISSING -> "心动"
            CompanionMood.BORED -> "在找你聊天"
            else -> state.mood.ifBlank { "平静" }
        }
        // Energy moves by one step within 1..10; a happy message at energy 10 leaves it at 10.
        val energy = when (CompanionContext.detectMood(text)) {
            CompanionMood.HAPPY, CompanionMood.MISSING -> (state.energy + 1).coerceIn(1, 10)
            CompanionMood.SAD, CompanionMood.SICK, CompanionMood.TIRED -> (state.energy - 1).coerceIn(1, 10)
            else -> state.energy.coerceIn(1, 10)
        }
        AgentStateStore.saveLifeState(
            context, userId,
            state.copy(
                mood = mood,
                energy = energy,
                activity = state.activity.ifBlank { "正在陪你聊天" },
                updatedAt = System.currentTimeMillis()
            )
        )
        // 聊天后在社交记录里记一笔
        runCatching { AgentSocialStore.record(context, "user", userId) }
    }

    internal fun cleanJson(raw: String): String {
        // The prefix is stripped before the bare fence, so a "```json" opener is removed whole
        // rather than leaving "json".
        var s = raw.trim().removePrefix("```json").removePrefix("```").removeSuffix("```").trim()
        val start = s.indexOf('{')
        val end = s.lastIndexOf('}')
        // This cuts from the first '{' to the last '}', dropping text around the object; without a
        // matching pair the stripped text is returned unchanged.
        if (start >= 0 && end > start) s = s.substring(start, end + 1)
        return s
    }

    /** 当天计划不存在就生成，已存在则直接返回。 */
    suspend fun ensureToday(context: Context, userId: String, agentName: String): AgentActivityState {
        val today = LocalDate.now().toEpochDay()
        val current = AgentStateStore.flow(context, userId).first()
        // A stored state is reused only when it belongs to today and has a plan; a blank plan
        // forces generation.
        if (current.planDay == today && current.dailyPlan.isNotBlank()) return current
        val generated = runCatching { generate(context, userId, agentName, today) }.getOrNull()
            ?: fallback(agentName, today)
        AgentStateStore.saveLifeState(context, userId, generated)
        return generated
    }

    /** 重新生成今天的状态，失败时使用备用模板。 */
    suspend fun regenerateToday(context: Context, userId: String, agentName: String): AgentActivityState {
        val today = LocalDate.now().toEpochDay()
        // This does not check the stored state, so it replaces today's plan even when one exists.
        val generated = runCatching { generate(context, userId, agentName, today) }.getOrNull()
            ?: fallback(agentName, today)
        AgentStateStore.saveLifeState(context, userId, generated)
        return generated
    }

    suspend fun setPlanDone(context: Context, userId: String, done: Boolean) {
        val state = AgentStateStore.flow(context, userId).first()
        AgentStateStore.saveLifeState(context, userId, state.copy(planDone = done, updatedAt = System.currentTimeMillis()))
    }

    suspend fun updatePlan(context: Context, userId: String, dailyPlan: String) {
        val state = AgentStateStore.flow(context, userId).first()
        AgentStateStore.saveLifeState(
            context, userId,
            state.copy(
                dailyPlan = dailyPlan.take(160),
                planDone = false,
                updatedAt = System.currentTimeMillis()
            )
        )
    }
}

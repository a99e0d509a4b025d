/*
 * Drives an AI group chat in three model calls that all read agents from AgentStore and fold the
 * room's stored shared memories into their system prompts through sharedSnippet. planTurn asks a
 * model to pick speakers by name and maps those names back to member ids, reply sends one member's
 * persona prompt plus recent history through ChatRepository, and summarize asks for one short fact
 * to keep. Planning falls back to room.memberIds whenever the model can't be called or its answer
 * can't be used, while reply and summarize return null instead.
 */
package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.models.ChatRecord
import kotlinx.coroutines.flow.first
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * 群聊里模拟"真人"行为的大脑。
 *
 * 三件事：
 *  1. 这一轮让几个人回应（话题明显需要多人才 2 个，否则 1 个）；
 *  2. 每个被选中的人，拿到群共享记忆，生成一句符合人设的回应；
 *  3. 聊完，从这轮互动里提炼"值得整个群长期记住"的事实。
 *
 * 失败退回：规划失败 → 全员回应；某个回复失败 → 返回 null。
 */
object RoomChatEngine {
    /**
     * Unknown keys are ignored, so a model answer with extra fields still decodes as TurnPlan.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Both fields have defaults, so a reply missing either key still decodes; speakers holds
     * member names, not ids.
     */
    @Serializable
    data class TurnPlan(
        val speakers: List<String> = emptyList(),
        val reason: String = ""
    )

    /** 把群共享记忆拼成一小段上下文。 */
    private suspend fun sharedSnippet(context: Context, room: AiRoom): String {
        /**
         * Takes the current snapshot of the flow and keeps at most the first eight summaries,
         * joined with the full-width semicolon; no memories gives an empty string, which callers
         * skip.
         */
        return RoomStore.sharedMemoriesFlow(context, room.id).first()
            .takeIf { it.isNotEmpty() }
            ?.take(8)
            ?.joinToString("；") { it.summary }
            ?: ""
    }

    /**
     * ① 这一轮让几个人回应。话题明显需要多人才 2 个，否则 1 个。
     * @return 被选中成员的 id 列表；没有可用成员时返回 emptyList()，规划失败时返回全部成员 id
     */
    suspend fun planTurn(
        context: Context,
        room: AiRoom,
        messages: List<RoomMessage>,
        userText: String
    ): List<String> {
        if (room.memberIds.isEmpty()) return emptyList<String>()
        val allAgents = AgentStore.flow(context).first()
        // Keeps only ids that resolve to a stored agent, in room order, as id-to-name pairs.
        val members = room.memberIds.mapNotNull { id ->
            allAgents.find { it.id == id }?.let { it.id to it.name }
        }
        if (members.isEmpty()) return emptyList<String>()

        // The planning call runs on the model config of the first resolvable member.
        val cfg = AgentModelStore.resolve(context, members.first().first)
        if (cfg.apiKey.isBlank()) return room.memberIds

        // Uses the first ten entries of messages, each truncated to 120 characters.
        val recent = messages.take(10).joinToString("\n") { "${it.senderName}：${it.content.take(120)}" }
        val shared = sharedSnippet(context, room)

        val system = buildString {
            append("你是群聊的协调者。群成员：${members.joinToString("、") { it.second }}。")
            append("决定这一轮谁最应该回复用户：通常 1 人，最多 2 人；只有话题明显需要多人回应时才选 2 人。不要所有人一起回。")
            if (shared.isNotBlank()) append("\n群共享记忆：$shared")
        }.trim()
        val user = buildString {
            append("最近消息：\n$recent")
            append("\n用户刚说：$userText")
            append("\n只输出 JSON：{\"speakers\":[\"成员名\"],\"reason\":\"为什么\"}")
        }
        // Any exception or a null result means the model is unusable, so every room member id is
        // returned.
        val raw = runCatching {
            LocalEngine.generateText(context, system, user, cfg, maxTokens = 120, temperature = 0.3, true)
        }.getOrNull() ?: return room.memberIds

        val plan = runCatching {
            // Strips code fences, then slices from the first '{' to the last '}', so text like 'ok
            // {"speakers":["A"]} done' decodes as just the object; without braces the whole text
            // is tried.
            val clean = raw.trim().removePrefix("```json").removePrefix("```").removeSuffix("```").trim()
            val s = clean.indexOf('{'); val e = clean.lastIndexOf('}')
            val obj = if (s >= 0 && e > s) clean.substring(s, e + 1) else clean
            json.decodeFromString<TurnPlan>(obj)
        }.getOrNull() ?: return room.memberIds

        // 按名字匹配成员，返回其 id
        val chosen = plan.speakers.mapNotNull { n ->
            members.find { it.second == n.trim() }?.first
        }.distinct()
        // The fallback is room.memberIds, which can include ids that had no stored agent.
        return chosen.ifEmpty { room.memberIds }
    }

    /**
     * ② 让某个 Agent 用自己的人设，在群聊里回应用户这句话。
     * @return 回复内容，失败返回 null
     */
    suspend fun reply(
        context: Context,
        sessionId: String,
        agentName: String,
        room: AiRoom,
        messages: List<RoomMessage>,
        userText: String
    ): String? {
        // Any failure inside, including a send error, yields null.
        return runCatching {
            val allAgents = AgentStore.flow(context).first()
            val members = room.memberIds.mapNotNull { id -> allAgents.find { it.id == id }?.name }
            val shared = sharedSnippet(context, room)

            val system = buildString {
                append("你正在一个 AI 群聊里，成员有：${members.joinToString("、")}。")
                append("你是${agentName}，像真实朋友一样自然、简短地回应。")
                append("不要替别人说话，不要输出角色名前缀。")
                if (shared.isNotBlank()) append("\n群共享记忆（大家共同记得的事）：$shared")
                append("\n用户刚说：$userText")
            }
            // Only the first twelve entries are sent; any role other than "user" becomes
            // "assistant", and both roles keep the sender name as a prefix.
            val records = messages.take(12).map { m ->
                ChatRecord(
                    role = if (m.role == "user") "user" else "assistant",
                    content = if (m.role == "user") "${m.senderName}：${m.content}" else "${m.senderName}：${m.content}",
                    time = m.time, ts = m.ts, type = m.type
                )
            }
            // A blank model answer is turned into null.
            ChatRepository.send(context, sessionId, records, system).trim().ifBlank { null }
        }.getOrNull()
    }

    /**
     * ③ 聊完后提炼群共享记忆。
     */
    suspend fun summarize(
        context: Context,
        room: AiRoom,
        messages: List<RoomMessage>,
        replies: List<String>,
        userText: String
    ): String? {
        // Summaries always use the first room member's agent; an empty room or an unknown id gives
        // null.
        val agent = AgentStore.flow(context).first()
            .find { it.id == room.memberIds.firstOrNull() } ?: return null
        val cfg = AgentModelStore.resolve(context, agent.id)
        if (cfg == null || cfg.apiKey.isBlank()) return null
        val shared = sharedSnippet(context, room)

        val system = buildString {
            append("你是群聊的总结者。只提炼“值得整个群长期记住”的新事实：")
            append("用户明确说出的约定、喜好、重要日子、共同事件。")
            append("没有就输出空字符串。一句话，50 字以内，不要客套。")
            if (shared.isNotBlank()) append("\n已有共享记忆（不要重复）：$shared")
        }.trim()
        val user = buildString {
            append("用户说：$userText\n")
            // Six messages and every reply are each cut to 100 characters to bound the prompt.
            messages.take(6).forEach { append("${it.senderName}：${it.content.take(100)}\n") }
            replies.forEach { append("AI 回复：${it.take(100)}\n") }
            append("输出：")
        }
        return runCatching {
            // The result is trimmed, capped at 240 characters, and blank or failed output becomes
            // null.
            LocalEngine.generateText(context, system, user, cfg, maxTokens = 100, temperature = 0.2)
                .trim().take(240).ifBlank { null }
        }.getOrNull()
    }
}

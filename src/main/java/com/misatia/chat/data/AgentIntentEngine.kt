/*
 * Asks a per-persona language model whether the persona should act: send a photo in chat, react to
 * a friend's moment, post a life update, or start a conversation. Each decide function builds a
 * system prompt from the persona prompt, one fixed rule block and optional context snippets, plus
 * a user prompt that asks for one JSON object. It then calls LocalEngine.generateText, normalizes
 * the reply with parse, and passes the result to runDecisionLoop. That loop may recall or save
 * memories and ask the model again, reusing the same system prompt. Steps are recorded only when a
 * tool ran, and the final decision is logged and returned.
 */
package com.misatia.chat.data

import android.content.Context
import android.util.Log
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/**
 * Holds no mutable state; the only shared member is the Json decoder, so concurrent decide calls
 * do not interfere through this object.
 */
object AgentIntentEngine {
    private const val TAG = "AstroAgentIntent"
    /**
     * Unknown keys are ignored so that extra fields the model invents do not fail decoding; any
     * other decoding error makes parse return null.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Goes into decidePost's system prompt. The hour ranges it asks for (2~8 after posting, 2~12
     * otherwise) are only requests to the model; parse enforces just the 0..72 clamp.
     */
    private const val POST_DECISION_RULES = """请根据你现在的真实状态决定。规则：
1. 像真人一样，只在真的想分享时行动；但如果你今天还没发过，且现在有自然的生活场景、
   情绪或值得记录的事，就倾向发一条，不要总是因为没有“特别的事”而选 no。
2. action=post 时，text 写 10~40 字生活动态，禁止 emoji，禁止出现“朋友圈”和话题标签。
3. topic 从可选生活场景里选，也可以写一个符合你人设的短场景。
4. photo_kind：分享生活时尽量配图；能拍到自己/穿搭/景点的选 selfie，
   拍咖啡、食物、风景、物品的选 scene；只有确实无法配图才选 none。
   photo_note 只写画面内容，不要写生图提示词，不要写“生成”两个字。
5. next_check_hours：你希望系统多久后再来看你有没有新想法；决定发时填 2~8，
   没发时填 2~12，不要填 48。
6. 如果明确注意到用户的重要事实/约定，可附带 save_memory={"text":"一句话","category":"person|event|hobby|promise|other","importance":1到10}；
   如果想起某件旧事才能回答，可附带 recall_memory="搜索关键词"。"""

    /**
     * Goes into decideProactive's system prompt and asks for 1~48 check hours; parse itself only
     * clamps to 0..72.
     */
    private const val PROACTIVE_DECISION_RULES = """请根据当前时间、天气、关系、记忆和用户最近状态，判断要不要主动说话。
规则：
1. 不说话或还没想好就输出 action=no，不要硬找话题。
2. action=send 时，text 是最终发给用户的一句话：40 字以内，符合人设，口语自然，不解释、不用列表。
3. 重要日子（生日、纪念日、节日）优先 send。
4. 把 reason 当作内部决策记录，不要出现在 text 里。
5. next_check_hours：你希望系统多久后再来看你有没有话想说，填 1~48 的整数；
   刚说过话或没什么可说的填 24~48，确实想找用户则填 1~6。
6. 如果明确注意到用户的重要事实/约定，可附带 save_memory={"text":"一句话","category":"person|event|hobby|promise|other","importance":1到10}；
   如果想起某件旧事才能回答，可附带 recall_memory="搜索关键词"。"""

    /**
     * Goes into decideComment's system prompt; its three outcomes match the comment, emoji and
     * none actions that parse produces.
     */
    private const val COMMENT_DECISION_RULES = """请根据你的人格和这条动态，决定你是真的想评论、点个表情，还是什么都不做。
规则：
1. 只有真的有话可说才输出 comment，text 写 5~25 字，像真人好友，禁止 emoji 和官方语气。
2. 单纯觉得有趣、心疼或想捧场时，可以输出 emoji，emoji 从常用表情里选一个。
3. 没感觉就选 none。不要每条都给评论，不要重复同样的评论。"""

    /**
     * Goes into decideChatPhoto's system prompt; its selfie/scene/none kinds are the values
     * photoKind maps replies onto.
     */
    private const val CHAT_PHOTO_DECISION_RULES = """只有当用户想看照片、你在等用户看照片，或你确实想分享一张图时，才输出 send。
规则：
1. 用户要你的自拍/你本人的样子，photo_kind 填 selfie；风景、物品、街景填 scene；没有明确画面填 none。
2. photo_note 只写画面内容，不要写“生成”“提示词”“生图”等词，不要写出水彩、插画、卡通等风格词。
   如果只有你自己在家/没人帮你拍，画面就是本人手机前置镜头看到的画面：
   第一人称构图，脸和上半身直接面对镜头，背后房间入镜；
   画面里不要出现手机、手、手指、自拍杆、三脚架、镜子、旁人或正在拍照的动作；
   不要第三人称、不要身后视角、不要像别人帮你拍的照片。
3. 你已经答应发照片或正在翻相册时，必须输出 send，不要拖延。
4. 没有照片可发或用户只是闲聊照片，输出 none。"""

    /**
     * decision is null only when the initial parse failed, and steps is then empty; otherwise
     * reruns fall back to the previous decision, so it stays non-null.
     */
    data class DecisionLoopResult(
        val decision: AgentDecision?,
        val steps: List<AgentTraceStep>,
    )

    /**
     * Trims and lowercases, then maps English and Chinese synonyms onto selfie or scene; anything
     * else, including an empty string, becomes none. For example, " Portrait " becomes "portrait",
     * which maps to selfie.
     */
    internal fun photoKind(raw: String): String {
        return when (raw.trim().lowercase()) {
            "person", "selfie", "portrait", "人像", "本人", "自拍", "真人" -> "selfie"
            "scene", "scenery", "景", "场景", "风景", "景物", "物品", "非人物" -> "scene"
            else -> "none"
        }
    }

    /**
     * Strips a leading ```json or ``` fence and a trailing ``` fence, then keeps the span from the
     * first '{' to the last '}'. For example, `Sure: {"action":"no"} ok` becomes
     * `{"action":"no"}`.
     */
    private fun cleanJson(raw: String): String {
        val clean = raw.trim()
            .removePrefix("```json")
            .removePrefix("```")
            .removeSuffix("```")
            .trim()
        val start = clean.indexOf('{')
        val end = clean.lastIndexOf('}')
        // When no brace pair is found, the stripped text is returned as is, so decoding fails and
        // parse yields null.
        return if (start >= 0 && end > start) clean.substring(start, end + 1) else clean
    }

    /** 工具调用链落盘（仅多步时） */
    private suspend fun recordToolSteps(
        context: Context,
        personaId: String,
        taskType: String,
        final: AgentDecision?,
        steps: List<AgentTraceStep>,
    ) {
        // runDecisionLoop always adds the first "decide" step, so more than one step means at
        // least one recall or save ran.
        if (steps.size <= 1) return
        // The task type gets a "_steps" suffix. A null decision is stored as action "none" with
        // parsed=false.
        AgentTraceStore.record(
            context,
            personaId,
            "${taskType}_steps",
            final?.action ?: "none",
            final?.text.orEmpty(),
            final?.reason.orEmpty(),
            parsed = final != null,
            steps = steps,
        )
    }

    /**
     * 轻量 Agent 能力收口：
     * 1) 处理 recall_memory / save_memory；
     * 2) 若触发工具，再重跑一次给出最终动作；
     * 3) 返回各步骤给调用方落盘。
     */
    private suspend fun runDecisionLoop(
        context: Context,
        personaId: String,
        config: ApiConfig,
        system: String,
        userPrompt: String,
        initial: AgentDecision?,
        onToken: ((LocalEngine.ProviderUsage) -> Unit)?,
    ): DecisionLoopResult {
        // A failed first parse ends the loop here with no steps, so recordToolSteps writes
        // nothing.
        var decision = initial ?: return DecisionLoopResult(null, emptyList())
        // Accumulates the recall block; the save-triggered rerun below reuses this possibly
        // extended prompt, not the original one.
        var promptCurrent = userPrompt
        var rerunCount = 0
        val steps = mutableListOf<AgentTraceStep>()
        // Inputs and outputs are truncated, to 200 and 160 characters, before they go into the
        // trace.
        steps += AgentTraceStep(
            phase = "decide",
            tool = "generate",
            input = promptCurrent.take(200),
            output = "${decision.action} ${decision.reason}".trim().take(160),
            status = "ok",
            atMillis = System.currentTimeMillis(),
        )

        // Runs only for a non-blank query. A throwing recall is treated like an empty result, so
        // the loop continues.
        decision.recallMemory.trim().takeIf { it.isNotBlank() }?.let { query ->
            val recalled = runCatching { AgentToolRuntime.recallMemory(context, personaId, query) }.getOrElse { emptyList() }
            // The trace shows the recalled texts joined with "；" and cut to 200 characters.
            val recallText = if (recalled.isEmpty()) "无相关记忆"
            else recalled.joinToString("；") { it.text }.take(200)
            steps += AgentTraceStep(
                phase = "recall_memory",
                tool = "recall_memory",
                input = query.take(160),
                output = recallText,
                status = if (recalled.isEmpty()) "empty" else "ok",
                atMillis = System.currentTimeMillis(),
            )
            // Only a non-empty recall triggers a rerun; an empty one keeps the first decision and
            // leaves rerunCount at 0.
            if (recalled.isNotEmpty()) {
                // Each memory becomes a line "- [category label] text" in the block appended to
                // the prompt.
                val block = recalled.joinToString("\n") { "- [${MemoryCategory.label(it.category)}] ${it.text}" }
                promptCurrent = "$promptCurrent\n\n【本地记忆召回】\n$block\n请根据召回内容重新作出最终决策。"
                // The rerun passes the fixed values 240, 0.2 and true, whatever the caller used
                // for its first call. A thrown call or unparsable output keeps the previous
                // decision.
                val second = runCatching {
                    LocalEngine.generateText(context, system, promptCurrent, config, 240, 0.2, true, onToken)
                }.getOrNull()?.let { parse(it) } ?: decision
                // The replacement decision is what the following trace step and the save_memory
                // check read.
                decision = second
                rerunCount++
                steps += AgentTraceStep(
                    phase = "rerun",
                    tool = "generate",
                    input = promptCurrent.take(200),
                    output = "${decision.action} ${decision.reason}".trim().take(160),
                    status = "ok",
                    atMillis = System.currentTimeMillis(),
                )
            }
        }

        // Reads saveMemory from the current decision, which may come from the recall rerun; a
        // blank memory text skips saving.
        decision.saveMemory?.takeIf { it.text.isNotBlank() }?.let { memory ->
            val saveResult = runCatching {
                // An exception becomes the string "失败：" plus its message, so the step still gets
                // recorded.
                AgentToolRuntime.saveMemory(context, personaId, memory.text, memory.category, memory.importance)
            }.getOrElse { "失败：${it.message}" }
            // Status is "fail" only when the result starts with "失败"; any other returned string
            // counts as ok.
            steps += AgentTraceStep(
                phase = "save_memory",
                tool = "save_memory",
                input = "${memory.text}（${memory.category}）".take(160),
                output = saveResult.take(200),
                status = if (saveResult.startsWith("失败")) "fail" else "ok",
                atMillis = System.currentTimeMillis(),
            )
            // save_memory 后若当前动作未明确，再重新决策一次
            if (rerunCount < 2 && (decision.text.isBlank() || decision.action == "none")) {
                // Asks again with promptCurrent, which still carries any recall block, when the
                // decision has blank text or action "none". A failed call keeps the decision
                // unchanged.
                val third = runCatching {
                    LocalEngine.generateText(context, system, promptCurrent, config, 240, 0.2, true, onToken)
                }.getOrNull()?.let { parse(it) } ?: decision
                decision = third
                rerunCount++
                steps += AgentTraceStep(
                    phase = "rerun",
                    tool = "generate",
                    input = "save_memory 后重新决策",
                    output = "${decision.action} ${decision.reason}".trim().take(160),
                    status = "ok",
                    atMillis = System.currentTimeMillis(),
                )
            }
        }

        // Steps come back in execution order: decide, then optional recall, rerun, save and rerun.
        return DecisionLoopResult(decision, steps)
    }

    /** 决定聊天中是否给用户发照片。 */
    suspend fun decideChatPhoto(
        context: Context,
        personaId: String,
        userMessage: String,
        lastReply: String,
        lastContext: String = "",
        onToken: ((LocalEngine.ProviderUsage) -> Unit)? = null,
    ): AgentDecision? {
        // A blank API key ends the call before any prompt is built or any model is called.
        val config = AgentModelStore.resolve(context, personaId)
        if (config.apiKey.isBlank()) return null
        // A missing persona falls back to using personaId as the name.
        val persona = PersonaStore.load(context, personaId)
        val name = persona?.name ?: personaId
        // Activity state is optional; if it fails, the "just talked about" section is omitted.
        val state = runCatching { AgentStateStore.activity(context, personaId) }.getOrNull()
        // lastUserAt is passed as 0L here, as it is in decidePost.
        val lifeBg = runCatching {
            LifeContext.snippet(context, personaId, name, lastUserAt = 0L)
        }.getOrDefault("")
        // first() takes the flow's current snapshot; only the last six records are used, and any
        // failure gives an empty history.
        val chatHistory = runCatching {
            SessionStore.recordsFlow(context, personaId).first().takeLast(6)
        }.getOrDefault(emptyList())

        // Sections are appended in a fixed order (persona, role line, rules, life state, last
        // reply, history), and empty ones are skipped.
        val system = buildString {
            append(PersonaStore.systemPrompt(context, personaId))
            append("\n\n你是$name，正在决定是否给用户发一张照片。")
            append("\n\n$CHAT_PHOTO_DECISION_RULES")
            if (lifeBg.isNotBlank()) append("\n\n【当前生活状态】\n$lifeBg")
            state?.lastReply?.takeIf { it.isNotBlank() }?.let {
                append("\n\n【你刚才谈到的状态】\n$it")
            }
            if (chatHistory.isNotEmpty()) {
                append("\n\n【最近聊天】\n")
                // Each history line is "- role：content", with the content cut to 120 characters.
                chatHistory.forEach { append("- ${it.role}：${it.content.take(120)}\n") }
            }
        }.trim()

        // States the expected JSON fields and asks that photo_note describe the place, posture,
        // hair and clothes, consistent with the chat.
        val user = buildString {
            append("用户消息：$userMessage\n")
            append("你刚才的回复：$lastReply\n")
            if (lastContext.isNotBlank()) append("上一轮相关上下文：$lastContext\n")
            append("只输出一个 JSON 对象，不要 Markdown 围栏。字段：action=send|none，photo_kind=selfie|scene|none，photo_note=画面描述，reason=内部原因。")
            append("photo_note 必须写清当前场景和本人状态：地点、背景、动作、姿态、发型（湿/干/披/扎）、衣服等。")
            append("例如在床上就写卧室/床；刚洗完澡就写湿发、家居服、客厅；做饭就写厨房；绝对不要出现户外这种与聊天矛盾的背景。")
        }

        // This first call passes 160 and 0.2; a thrown call returns null without a trace.
        val text = runCatching {
            LocalEngine.generateText(context, system, user, config, 160, 0.2, true, onToken)
        }.getOrNull() ?: return null
        // A null parse is passed on; the loop then returns a null decision.
        val first = parse(text)
        val looped = runDecisionLoop(context, personaId, config, system, user, first, onToken)
        val decision = looped.decision
        recordToolSteps(context, personaId, "agent_chat_photo", decision, looped.steps)
        // The log shows "parse_fail" when the final decision is null.
        Log.i(TAG, "chat_photo persona=$personaId action=${decision?.action ?: "parse_fail"}")
        return decision
    }

    /** 决定是否评论朋友动态。 */
    suspend fun decideComment(
        context: Context,
        personaId: String,
        name: String,
        friendName: String,
        moment: String,
        onToken: ((LocalEngine.ProviderUsage) -> Unit)? = null,
    ): AgentDecision? {
        val config = AgentModelStore.resolve(context, personaId)
        if (config.apiKey.isBlank()) return null
        // The persona prompt, the role line and the comment rules are joined, then trimmed as a
        // whole.
        val system = (
            PersonaStore.systemPrompt(context, personaId) +
                "\n\n你是$name，正在看星圈里朋友的动态。" +
                "\n\n$COMMENT_DECISION_RULES"
            ).trim()
        // Lists the allowed actions and optional fields, and tells the model to prefer none over
        // forced interaction.
        val user = "朋友：$friendName\n动态：$moment\n" +
            "只输出一个 JSON 对象：action=comment|emoji|none，text=评论内容（可选），emoji=表情（可选），reason=内部原因。如果没有话想说就选 none，不要为了互动而硬评论。"
        val text = runCatching {
            // This task passes 140 and 0.9, against 0.2 for chat photos.
            LocalEngine.generateText(context, system, user, config, 140, 0.9, true, onToken)
        }.getOrNull() ?: return null
        val first = parse(text)
        val looped = runDecisionLoop(context, personaId, config, system, user, first, onToken)
        val decision = looped.decision
        recordToolSteps(context, personaId, "agent_comment", decision, looped.steps)
        Log.i(TAG, "comment persona=$personaId action=${decision?.action ?: "parse_fail"}")
        return decision
    }

    /** 决定是否发星圈动态。 */
    suspend fun decidePost(
        context: Context,
        personaId: String,
        name: String,
        onToken: ((LocalEngine.ProviderUsage) -> Unit)? = null,
    ): AgentDecision? {
        val config = AgentModelStore.resolve(context, personaId)
        if (config.apiKey.isBlank()) return null
        // Formats the current local time as month, day and 24-hour time, for the user prompt.
        val now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("M月d日 HH:mm"))
        val lifeBg = runCatching {
            LifeContext.snippet(context, personaId, name, lastUserAt = 0L)
        }.getOrDefault("")
        // Each context snippet falls back to an empty string on failure and is then left out of
        // the prompt.
        val momentsBg = runCatching { MomentsContext.snippet(context, personaId, name) }.getOrDefault("")
        val companionBg = runCatching { CompanionContext.snippet(context, personaId, "") }.getOrDefault("")
        // Each topic is listed as "label（key）", separated by "；".
        val topics = MomentLifeTopics.topics.joinToString("；") { "${it.label}（${it.key}）" }
        val system = buildString {
            append(PersonaStore.systemPrompt(context, personaId))
            append("\n\n你是$name，请代替自己决定今天要不要分享生活。")
            append("\n\n$POST_DECISION_RULES")
            append("\n\n可选生活场景：$topics")
            if (lifeBg.isNotBlank()) append("\n\n【当前生活与关系背景】\n$lifeBg")
            if (momentsBg.isNotBlank()) append("\n\n$momentsBg")
            if (companionBg.isNotBlank()) append("\n\n$companionBg")
        }.trim()
        val userPrompt = buildString {
            append("现在是 $now。")
            append("你该决定是否发一条星圈动态。只输出一个 JSON 对象，不要 Markdown 围栏，不要解释。")
            append("JSON 字段：action=post|no，text=正文，topic=场景，photo_kind=selfie|scene|none，photo_note=照片内容描述，next_check_hours=1~48，reason=内部原因。")
            // Gives the model a minimal refusal shape; parse maps "no" to "none".
            append("如果不想发，只输出 {\"action\":\"no\",\"reason\":\"...\"}。")
        }
        val text = runCatching {
            LocalEngine.generateText(context, system, userPrompt, config, 240, 0.95, true, onToken)
        }.getOrNull() ?: return null
        val first = parse(text)
        val looped = runDecisionLoop(context, personaId, config, system, userPrompt, first, onToken)
        val decision = looped.decision
        recordToolSteps(context, personaId, "agent_post", decision, looped.steps)
        Log.i(TAG, "post persona=$personaId action=${decision?.action ?: "parse_fail"}")
        return decision
    }

    /** 决定是否主动向用户找话题。 */
    suspend fun decideProactive(
        context: Context,
        personaId: String,
        name: String,
        lastChatMillis: Long,
        onToken: ((LocalEngine.ProviderUsage) -> Unit)? = null,
    ): AgentDecision? {
        val config = AgentModelStore.resolve(context, personaId)
        if (config.apiKey.isBlank()) return null
        // Unlike the other tasks, the real last-chat time is passed to LifeContext.
        val lifeBg = runCatching { LifeContext.snippet(context, personaId, name, lastChatMillis) }.getOrDefault("")
        val momentsBg = runCatching { MomentsContext.snippet(context, personaId, name) }.getOrDefault("")
        val companionBg = runCatching { CompanionContext.snippet(context, personaId, "") }.getOrDefault("")
        // Not wrapped in runCatching, so an exception here ends the call.
        val importantEvent = LifeContext.importantEvent(context, personaId)
        // Minutes since the last chat. -1 marks that there has never been a chat (lastChatMillis ≤
        // 0), and a future timestamp clamps to 0.
        val silence = if (lastChatMillis > 0L) {
            ((System.currentTimeMillis() - lastChatMillis) / 60_000L).toInt().coerceAtLeast(0)
        } else {
            -1
        }
        // For example, 45 gives "45 分钟" and 95 gives "1 小时" in the third branch. 300 gives 5
        // hours, and 2000 reaches the last branch as 2000/1440 = 1 day.
        val silenceHint = when {
            silence < 0 -> "用户还没有和你聊过。可以发一句自然的开场白，也可以选择 no。"
            silence < 30 -> "你们刚聊过（${silence} 分钟内）。除非有重要的事或今天是特别的日子，否则一般不要打扰。"
            silence < 180 -> "用户大约 ${if (silence < 60) "$silence 分钟" else "${silence / 60} 小时"}没出现了。可以轻轻问一句，也可以选择 no。"
            silence < 24 * 60 -> "用户已经 ${silence / 60} 小时没出现了，可以自然地找话说。"
            else -> "用户已经 ${silence / (24 * 60)} 天没出现了。发一句轻盈的问候，别硬接很久以前的话题。"
        }
        val system = buildString {
            append(PersonaStore.systemPrompt(context, personaId))
            append("\n\n你是$name，用户最亲近的 AI 恋人。")
            append("\n\n$PROACTIVE_DECISION_RULES")
            if (lifeBg.isNotBlank()) append("\n\n【当前生活与关系背景】\n$lifeBg")
            if (momentsBg.isNotBlank()) append("\n\n$momentsBg")
            if (companionBg.isNotBlank()) append("\n\n$companionBg")
        }.trim()
        val userPrompt = buildString {
            append("现在轮到你了：判断一下要不要主动给用户发一条消息。")
            append("\n$silenceHint")
            // An important event replaces the send/no template with an instruction to send and to
            // keep check hours at 1~6.
            if (importantEvent != null) {
                append("今天是很重要的日子（$importantEvent），请输出 send，并写一句符合你人设的主动祝福或关心。")
                append("next_check_hours 填 1~6，不能省略。")
            } else {
                append("如果适合就输出 {\"action\":\"send\",\"text\":\"...\",\"next_check_hours\":1~6,\"reason\":\"...\"}；不适合/不想说就输出 {\"action\":\"no\",\"next_check_hours\":24~48,\"reason\":\"...\"}。")
            }
            append("只输出一个 JSON 对象。text 40 字以内，口语自然，不要解释，不要列表。next_check_hours 是 1~48 的整数，不能省略。")
        }
        val text = runCatching {
            // This task passes 180 and 1.1, the largest value among the four tasks.
            LocalEngine.generateText(context, system, userPrompt, config, 180, 1.1, true, onToken)
        }.getOrNull() ?: return null
        // 模型可能选择 save_memory/recall_memory 后再决定 send 文本。
        val first = parse(text) ?: return null
        // Unlike the other tasks, a parse failure has already returned null above, so no null
        // decision reaches the loop here.
        val looped = runDecisionLoop(context, personaId, config, system, userPrompt, first, onToken)
        val decision = looped.decision
        recordToolSteps(context, personaId, "agent_proactive", decision, looped.steps)
        Log.i(TAG, "proactive persona=$personaId action=${decision?.action ?: "parse_fail"}")
        return decision
    }

    /**
     * Decodes the cleaned reply, maps the action onto send, post, comment, emoji or none, and
     * trims and truncates the text fields. Any exception, including a decode failure, yields null.
     */
    fun parse(raw: String): AgentDecision? {
        return runCatching {
            val parsed = json.decodeFromString(AgentDecision.serializer(), cleanJson(raw))
            // Unrecognized values, including the "no" the prompts ask for, all become "none". For
            // example, "发帖" maps to post and "React" maps to emoji.
            val action = when (parsed.action.trim().lowercase()) {
                "send", "say", "message", "photo", "speak", "generate",
                "发消息", "主动", "图片", "发图", "发送", "生成图片" -> "send"
                "post", "publish", "发一条", "发帖", "发" -> "post"
                "comment", "回复", "评论" -> "comment"
                "emoji", "react", "点赞", "表情" -> "emoji"
                else -> "none"
            }
            // Caps text at 180, topic at 40, emoji at 8, photo_note at 200 and reason at 120
            // characters, and clamps nextCheckHours to 0..72, so 100 becomes 72 and -3 becomes 0.
            parsed.copy(
                action = action,
                text = parsed.text.trim().take(180),
                topic = parsed.topic.trim().take(40),
                emoji = parsed.emoji.trim().take(8),
                photoKind = photoKind(parsed.photoKind),
                photoNote = parsed.photoNote.trim().take(200),
                nextCheckHours = parsed.nextCheckHours.coerceIn(0, 72),
                reason = parsed.reason.trim().take(120),
            )
        }.getOrNull()
    }
}

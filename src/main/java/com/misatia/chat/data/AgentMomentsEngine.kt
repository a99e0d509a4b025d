/*
 * Runs Agent moments activity on wake-up alarms. The schedule methods set alarms whose broadcasts
 * go to AgentMomentsReceiver and carry one of the four action strings plus post_id, persona or
 * comment extras. The suspend execute methods read current agents and posts from their stores and
 * get a decision from AgentIntentEngine or text from LocalEngine. They then record traces and
 * token usage and write posts, comments or reactions to MomentsStore. Once the agent is found,
 * executePost sets another post check on every path that returns normally, so each persona's
 * posting loop keeps itself alive.
 */
package com.misatia.chat.data

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.misatia.chat.push.AgentMomentsReceiver
import com.misatia.chat.push.AgentNotifier
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.min
import kotlinx.coroutines.flow.first

/**
 * 朋友圈引擎：用精确闹钟（[com.misatia.chat.push.AgentMomentsReceiver]）在后台触发 Agent 的朋友圈行为：
 *  - 发朋友圈：按每人的检查频率（[PostCheckStore]）定时唤醒，让 Agent 决定要不要发、写什么；
 *  - 评论帖子：约 [REPLY_DELAY_MS] 后挑一个 Agent，由它决定要不要评论、评论什么；
 *  - 跨 Agent 评论：新帖发布后，其他 Agent 错开时间自发过来评论。
 *
 * 决策用 `AgentIntentEngine` 做结构化判断；没有 API Key、超过每日发帖上限或发帖间隔太短时动作直接跳过。
 */
object AgentMomentsEngine {

    /**
     * Action strings placed on alarm intents. Android matches pending alarms by action plus
     * request code, so alarms of different actions never replace each other.
     */
    const val ACTION_AGENT_POST = "com.misatia.chat.action.AGENT_MOMENT_POST"
    const val ACTION_AGENT_REPLY = "com.misatia.chat.action.AGENT_MOMENT_REPLY"
    const val ACTION_AGENT_PEER_COMMENT = "com.misatia.chat.action.AGENT_MOMENT_PEER_COMMENT"
    const val ACTION_AGENT_COMMENT_REPLY = "com.misatia.chat.action.AGENT_MOMENT_COMMENT_REPLY"

    // 约 45 秒后才会有 Agent 来评论。
    private const val REPLY_DELAY_MS = 45_000L
    /**
     * Delay before the post's author Agent answers a user comment; scheduleCommentReply applies
     * it.
     */
    private const val COMMENT_REPLY_DELAY_MS = 15_000L

    // 跨 Agent 评论的延迟：从 30s 起，每多一个评论者再错开 30s。
    private const val PEER_COMMENT_BASE_DELAY_MS = 30_000L

    private val emojiPool = listOf("👍", "😂", "❤️", "😮", "😢", "😡", "🤔", "👀", "🥰", "🎉")

    private fun alarm(context: Context): AlarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    suspend fun executePost(context: Context, personaId: String) {
        // An unknown persona returns without rescheduling, so that persona's post loop stops here.
        val agent = AgentStore.flow(context).first().firstOrNull { it.id == personaId } ?: return
        val config = AgentModelStore.resolve(context, personaId)

        // No API key still reschedules at the stored interval, so the loop resumes once a key is
        // configured.
        if (config.apiKey.isNullOrBlank()) {
            schedulePostFallback(context, personaId)
            return
        }

        // 发帖前检查每日上限和最小发帖间隔。
        val limits = SettingsStore.momentCommentLimits(context)
        // Start of today in the device time zone, in epoch seconds, compared against post ts
        // values.
        val todayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        val nowSec = System.currentTimeMillis() / 1000
        val posts = MomentsStore.flow(context).first()
        // The daily cap is clamped to 1..5, so a setting of 0 still allows one post and a setting
        // of 9 allows five.
        if (posts.count { it.author == agent.name && it.ts >= todayStart } >= limits.maxPostsPerDay.coerceIn(1, 5)) { schedulePostFallback(context, personaId); return }
        // Interval hours are clamped to 1..24; for example, 3 hours gives 10,800 seconds.
        val minIntervalSec = limits.minPostIntervalHours.coerceIn(1, 24) * 3600L
        val lastPostTs = posts.filter { it.author == agent.name }.maxOfOrNull { it.ts } ?: 0L
        // lastPostTs of 0 means this author has no posts, so the interval check is skipped.
        if (lastPostTs > 0L && nowSec - lastPostTs < minIntervalSec) { schedulePostFallback(context, personaId); return }

        var decisionUsage: LocalEngine.ProviderUsage? = null
        val decision = AgentIntentEngine.decidePost(context, agent.id, agent.name) { decisionUsage = it }
        AgentTraceStore.record(
            context, agent.id, "agent_post", decision?.action ?: "none", decision?.text.orEmpty(), decision?.reason.orEmpty(),
            decision?.action == "post", decisionUsage?.promptTokens ?: 0L, decisionUsage?.completionTokens ?: 0L
        )
        AppDiagnostics.record(context, "agent_decision persona=${agent.id} scenario=moment action=${decision?.action ?: "none"}")
        // A missing next-check value, or one outside 1..48, becomes 8. It is then clamped to 1..6,
        // so both the default and 12 end up as 6 hours, which is 21,600,000 ms. The same clamped
        // value is saved as this persona's check interval.
        val nextHours = decision?.nextCheckHours?.takeIf { it in 1..48 } ?: 8
        val nextDelay = nextHours.coerceIn(1, 6) * 3_600_000L
        PostCheckStore.setHours(context, agent.id, nextHours.coerceIn(1, 6))
        // A "none" decision, a missing decision or blank text still schedules the next check, just
        // without posting.
        if (decision == null || decision.action != "post" || decision.text.isNullOrBlank()) {
            scheduleNextPostCheck(context, agent.id, nextDelay)
            return
        }
        val selectedTopic = MomentLifeTopics.find(decision.topic)
        // promptText is empty here, so if the decision reported no usage, the estimate below only
        // counts the post text.
        val plan = PostPlan(decision.text, selectedTopic, resolvePhotoKind(decision.photoKind, decision.text, selectedTopic), decision.photoNote, "", decisionUsage)

        // Real provider token counts are used when the decision call reported them; otherwise
        // usage is estimated. The returned entry supplies the tokens and cost stored on the post.
        val entry = ((plan.usage?.let { usage ->
            TokenUsageStore.recordActual(context, config.provider, config.model, usage.promptTokens, usage.completionTokens, "agent_decision_post")
        } ?: TokenUsageStore.record(context, config.provider, config.model, plan.promptText, plan.text, "moments_post")))

        // 只有配置了图片服务且这条需要配图时才生成图片；生成失败就只发文字。
        val imagePath = if (ImageEngine.hasImageService(context) && plan.photoKind != PhotoCarrierKind.NONE) runCatching {
            // SELFIE asks the image service for the Agent itself; every other kind asks for
            // scenery or a non-person image. Any exception yields a null path.
            ImageEngine.generateWithRetry(
                context,
                ImageTask(
                    prompt = photoPrompt(plan, agent.name),
                    purpose = if (plan.photoKind == PhotoCarrierKind.SELFIE) "AI 本人" else "风景/非人物",
                    note = "AI 分享配图",
                    vertical = true,
                    agentId = personaId,
                    contextAware = true,
                    selfie = plan.photoKind == PhotoCarrierKind.SELFIE,
                )
            ).file.absolutePath
        }.getOrNull() else null
        // The new post id is needed to aim the peer comment alarms at this post.
        val postId = MomentsStore.publish(context, plan.text, imagePath, null, agent.name, entry.completionTokens, entry.costYuan)
        // Peer comments are scheduled before the next post check. Both use request codes that
        // cannot collide with each other's action.
        schedulePeerReplies(context, postId, agent.name)
        scheduleNextPostCheck(context, agent.id, nextDelay)
        AgentToolRuntime.afterAction(context, agent.id, "post", true, plan.text)
    }

    // 让除发帖人之外的 Agent 进来评论：按社交排序最多挑两个，错开延迟各自调度。
    private suspend fun schedulePeerReplies(context: Context, postId: Long, postAuthor: String) {
        val allAgents = AgentStore.flow(context).first()
        val agents = allAgents.filter { it.name != postAuthor }
        // If the author is not a known Agent, its name is passed in place of an id.
        val authorId = allAgents.firstOrNull { it.name == postAuthor }?.id ?: postAuthor
        // Takes up to two ids in AgentSocialStore's ranked order. Ids with no matching Agent are
        // dropped, so fewer than two may be picked.
        val picked = AgentSocialStore.ranked(context, agents.map { it.id }, authorId).take(2)
            .mapNotNull { id -> agents.firstOrNull { it.id == id } }
        // Delays grow by 30 s per slot: the first pick fires at 30 s and the second at 60 s. The
        // index also keeps their request codes apart.
        picked.forEachIndexed { index, agent ->
            schedulePeerComment(context, postId, agent.id, PEER_COMMENT_BASE_DELAY_MS + index * 30_000L, index)
        }
    }

    // 跨 Agent 评论闹钟触发：由该 Agent 自主决定是否评论或点表情。
    suspend fun executePeerComment(context: Context, postId: Long, personaId: String) {
        // A deleted post, a missing Agent, the author itself or a missing key all end silently,
        // with no retry.
        val post = MomentsStore.flow(context).first().firstOrNull { it.id == postId } ?: return
        val agent = AgentStore.flow(context).first().firstOrNull { it.id == personaId } ?: return
        if (agent.name == post.author) return
        val config = AgentModelStore.resolve(context, personaId)
        if (config.apiKey.isNullOrBlank()) return
        applyCommentDecision(context, postId, agent, config, post, "moments_peer_comment")
    }

    /**
     * Shared by random replies and peer comments. It asks for a comment decision, applies it, and
     * records every outcome in the trace and diagnostics.
     */
    private suspend fun applyCommentDecision(
        context: Context,
        postId: Long,
        agent: AddedAgent,
        config: ApiConfig,
        post: MomentPost,
        scenario: String,
    ) {
        var usage: LocalEngine.ProviderUsage? = null
        val decision = AgentIntentEngine.decideComment(context, agent.id, agent.name, post.author, post.text) { usage = it }
        AgentTraceStore.record(
            context, agent.id, "agent_comment", decision?.action ?: "none", decision?.text.orEmpty(), decision?.reason.orEmpty(),
            decision?.action == "comment" || decision?.action == "emoji", usage?.promptTokens ?: 0L, usage?.completionTokens ?: 0L
        )
        AppDiagnostics.record(context, "agent_decision persona=${agent.id} scenario=comment action=${decision?.action ?: "none"}")
        // Only a null decision or "none" stops here. Any other action counts as an interaction
        // with the author below, even if nothing ends up being added.
        if (decision == null || decision.action == "none") return
        val authorId = AgentStore.flow(context).first().firstOrNull { it.name == post.author }?.id ?: post.author
        AgentSocialStore.record(context, authorId, agent.id)
        AgentToolRuntime.afterAction(context, agent.id, "comment", true, decision.text.ifBlank { decision.emoji })
        if (decision.action == "emoji") {
            // An emoji decision adds a reaction, using a fixed default when the decided emoji is
            // blank, and never a comment.
            MomentsStore.addExternalReaction(context, postId, decision.emoji?.takeIf { it.isNotBlank() } ?: "\uD83D\uDC4D")
            return
        }
        // A "comment" with blank text, or any action other than emoji and comment, is recorded but
        // adds nothing.
        if (decision.action != "comment" || decision.text.isNullOrBlank()) return
        val reply = GeneratedMomentText(decision.text, "agent decision comment", usage)
        val entry = recordMomentUsage(context, config, reply, scenario)
        MomentsStore.addComment(context, postId, reply.text, author = agent.name, tokens = entry.completionTokens, costYuan = entry.costYuan)
    }

    suspend fun executeReply(context: Context, postId: Long) {
        val post = MomentsStore.flow(context).first().firstOrNull { it.id == postId } ?: return
        val agents = AgentStore.flow(context).first().filter { it.name != post.author }
        if (agents.isEmpty()) return
        // The full agent list is read again to map the author name to an id, falling back to the
        // name as with peer comments.
        val authorId = AgentStore.flow(context).first().firstOrNull { it.name == post.author }?.id ?: post.author
        val selectedId = AgentSocialStore.pick(context, agents.map { it.id }, authorId)
        // If the picked id is not among the candidates, the first non-author Agent is used.
        val agent = agents.firstOrNull { it.id == selectedId } ?: agents.first()
        val config = AgentModelStore.resolve(context, agent.id)
        if (config.apiKey.isNullOrBlank()) return
        // The interaction is recorded by applyCommentDecision when the action is not none.
        applyCommentDecision(context, postId, agent, config, post, "moments_comment")
    }

    suspend fun executeCommentReply(
        context: Context,
        postId: Long,
        myComment: String,
        replyToAuthor: String = "",
        replyToText: String = "",
    ) {
        val post = MomentsStore.flow(context).first().firstOrNull { it.id == postId } ?: return
        // Only posts written by a known Agent get an author reply; user posts return here.
        val agent = AgentStore.flow(context).first().firstOrNull { it.name == post.author } ?: return
        val config = AgentModelStore.resolve(context, agent.id)
        if (config.apiKey.isNullOrBlank()) return
        if (myComment.isBlank()) return
        // A blank nickname falls back to "我", the same placeholder used when matching the user's
        // comments.
        val myName = ProfileStore.nicknameFlow(context).first().let { if (it.isNullOrBlank()) "我" else it }
        // Target order: the explicit replyToAuthor, then the author of the user's latest comment
        // on the post, then "我".
        val myTargetAuthor = replyToAuthor.ifBlank {
            post.comments.lastOrNull { it.author == myName || it.author == "我" }?.author ?: "我"
        }
        val targetText = replyToText.ifBlank { myComment }
        val reply = buildCommentReply(context, agent, post, myComment, config)
        if (reply.text.isBlank()) return
        val entry = recordMomentUsage(context, config, reply, "moments_comment")
        // The reply is stored with the target author and text passed through the model and source
        // parameters.
        MomentsStore.addComment(context, postId, reply.text, author = agent.name, tokens = entry.completionTokens, costYuan = entry.costYuan, model = myTargetAuthor, source = targetText)
        // A notification is shown only when that Agent's conversation is not currently active.
        if (!AgentNotifier.isActive(agent.id)) {
            AgentNotifier.show(context, agent.id, agent.name, "回复了你的评论：${reply.text.take(60)}")
        }
    }

    /**
     * Request code is the post id as an Int. A second call for the same post before the alarm
     * fires replaces the pending one.
     */
    fun scheduleReply(context: Context, postId: Long) {
        val intent = Intent(context, AgentMomentsReceiver::class.java).apply {
            action = ACTION_AGENT_REPLY; putExtra("post_id", postId)
        }
        alarm(context).setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + REPLY_DELAY_MS,
            PendingIntent.getBroadcast(context, postId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
    }

    /**
     * 用户评论后约 [COMMENT_REPLY_DELAY_MS]，由闹钟触发帖主 Agent 回复这条评论；评论为空时不调度。
     */
    fun scheduleCommentReply(context: Context, postId: Long, commentText: String, replyToAuthor: String = "", replyToText: String = "") {
        if (commentText.isBlank()) return
        val intent = Intent(context, AgentMomentsReceiver::class.java).apply {
            action = ACTION_AGENT_COMMENT_REPLY
            putExtra("post_id", postId)
            putExtra("comment", commentText)
            putExtra("reply_to_author", replyToAuthor)
            putExtra("reply_to_text", replyToText)
        }
        // The 1,000,000 offset separates these request codes from reply alarms. Because Android
        // ignores extras when matching, a second comment on the same post within the delay
        // replaces the first, leaving only the latest comment pending.
        alarm(context).setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + COMMENT_REPLY_DELAY_MS, PendingIntent.getBroadcast(context, postId.toInt() + 1_000_000, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }

    private suspend fun buildCommentReply(context: Context, agent: AddedAgent, post: MomentPost, comment: String, config: ApiConfig): GeneratedMomentText {
        val persona = PersonaStore.load(context, agent.id)
        // The persona with id "eva" gets a fixed colder voice; everyone else gets the generic
        // young-person prompt.
        val character = if (persona?.id == "eva") {
            "你是 EVA，出自《龙族》的超级 AI，冷静克制、惜字如金。朋友在你的朋友圈下评论了，回复 TA：5~20 字，不用 emoji，不用感叹号，可以冷淡地回应一句。"
        } else {
            "你是${agent.name}，一个真实的年轻人。朋友刚在你的朋友圈下评论了，回复 TA：像真人聊天一样简短自然，5~25 字，禁止 emoji，别太官方，可以接着朋友的话回应。"
        }
        val userPrompt = "你发的朋友圈：「${post.text}」\n朋友的评论：「$comment」\n现在回复朋友的评论。"
        var usage: LocalEngine.ProviderUsage? = null
        // Only the first line of the output is kept, trimmed and cut to 60 characters. Blank
        // output makes the caller skip the reply.
        val text = LocalEngine.generateText(context, character, userPrompt, config, 64, 0.9) { usage = it }
            .lineSequence().firstOrNull()?.trim().orEmpty().take(60)
        // The combined prompts are kept as the input for usage estimation when the provider
        // reports no usage.
        return GeneratedMomentText(text, "$character\n$userPrompt", usage)
    }

    private fun schedulePeerComment(context: Context, postId: Long, personaId: String, delayMs: Long, requestCode: Int = 0) {
        val intent = Intent(context, AgentMomentsReceiver::class.java).apply {
            action = ACTION_AGENT_PEER_COMMENT
            putExtra("post_id", postId)
            putExtra("persona", personaId)
        }
        alarm(context).setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMs,
            PendingIntent.getBroadcast(context, personaId.hashCode() + postId.toInt() * 31 + requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
    }

    /**
     * For each Agent, sets a first post check.
     */
    suspend fun scheduleDailyPosts(context: Context, agents: List<AddedAgent>) {
        if (agents.isEmpty()) return
        val todayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        // If reading posts fails, it behaves as if none exist, so every Agent gets the early first
        // check.
        val posts = runCatching { MomentsStore.flow(context).first() }.getOrDefault(emptyList())
        agents.forEach { agent ->
            val nextDelay = PostCheckStore.hours(context, agent.id) * 3_600_000L
            // Agents that have already posted today wait their full interval; others check within
            // 10 minutes. For example, a 3-hour interval gives min(600,000 ms, 10,800,000 ms),
            // which is 10 minutes.
            val firstDelay = if (posts.any { it.author == agent.name && it.ts >= todayStart }) nextDelay else min(10 * 60_000L, nextDelay)
            scheduleNextPostCheck(context, agent.id, firstDelay)
        }
    }

    /**
     * Reschedules at the persona's stored interval without consulting any decision.
     */
    fun schedulePostFallback(context: Context, personaId: String) {
        scheduleNextPostCheck(context, personaId, PostCheckStore.hours(context, personaId) * 3_600_000L)
    }

    /**
     * Explicit "selfie" or "scene" from the decision wins. Anything else is inferred from the text
     * and topic purpose.
     */
    private fun photoKindOf(kind: String, text: String, purpose: PhotoCarrierKind?): PhotoCarrierKind =
        when (kind) {
            "selfie" -> PhotoCarrierKind.SELFIE
            "scene" -> PhotoCarrierKind.SCENE
            else -> MomentLifeTopics.photoKind(text, purpose ?: PhotoCarrierKind.NONE)
        }

    /**
     * If inference finds no photo but a topic was chosen, the topic's purpose is used instead,
     * which may itself be NONE.
     */
    internal fun resolvePhotoKind(kind: String, text: String, topic: LifeTopic?): PhotoCarrierKind {
        val purpose = topic?.purpose ?: PhotoCarrierKind.NONE
        val inferred = photoKindOf(kind, text, purpose)
        return if (inferred == PhotoCarrierKind.NONE && topic != null) purpose else inferred
    }

    private fun photoPrompt(plan: PostPlan, personaName: String): String =
        MomentLifeTopics.photoPrompt(personaName, plan.text, plan.topic, plan.photoKind).let {
            // A non-blank photo note is appended to describe the image content.
            if (plan.photoNote.isBlank()) it else "$it 画面内容：${plan.photoNote}"
        }

    /**
     * Everything executePost needs to publish one post. promptText is the input for usage
     * estimation, and usage holds the real counts if the provider reported them.
     */
    data class PostPlan(
        val text: String,
        val topic: LifeTopic?,
        val photoKind: PhotoCarrierKind,
        val photoNote: String,
        val promptText: String,
        val usage: LocalEngine.ProviderUsage?,
    )

    /**
     * Records real token counts when present; otherwise it estimates from usageInput and the reply
     * text under the given scenario.
     */
    private suspend fun recordMomentUsage(context: Context, config: ApiConfig, reply: GeneratedMomentText, scenario: String) =
        reply.usage.let { usage ->
            if (usage != null) {
                TokenUsageStore.recordActual(context, config.provider, config.model, usage.promptTokens, usage.completionTokens, scenario)
            } else {
                TokenUsageStore.record(context, config.provider, config.model, reply.usageInput, reply.text, scenario)
            }
        }

    /**
     * Generated text plus what is needed to account for its tokens: the prompt used for estimation
     * and optional real usage.
     */
    data class GeneratedMomentText(val text: String, val usageInput: String, val usage: LocalEngine.ProviderUsage? = null)

    /**
     * The request code depends only on the persona, so each persona has at most one pending post
     * check. Every new schedule replaces the earlier one rather than adding another.
     */
    private fun scheduleNextPostCheck(context: Context, personaId: String, delayMs: Long) {
        val intent = Intent(context, AgentMomentsReceiver::class.java).apply {
            action = ACTION_AGENT_POST
            putExtra("persona", personaId)
        }
        alarm(context).setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + delayMs,
            PendingIntent.getBroadcast(
                context,
                personaId.hashCode() * 31,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }
}

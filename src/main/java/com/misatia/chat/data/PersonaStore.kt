/*
 * Resolves persona definitions and turns them into the system prompt text sent to the model.
 * Lookups go through an in-memory cache, then a JSON file under filesDir/personas, then a bundled
 * asset, and every successful decode is cached under the requested id. Saves write the file and
 * refresh the cache, so later load, emotion and systemPrompt calls see the new data. systemPrompt
 * combines the persona's template with the current date and time, a season and daily routine line,
 * and relationship and companion snapshots. It then appends persona details, an acquaintance-stage
 * directive and lover naming rules.
 */
package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicLong

/**
 * 角色人格存取：先查缓存，再读 filesDir/personas/<id>.json，再读 assets/personas/<id>.json；
 * 都找不到时 systemPrompt 落回一句极简提示。
 */
object PersonaStore {
    /**
     * Unknown keys in stored or bundled JSON are ignored, so extra fields do not make decoding
     * fail and return null.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Personas keyed by the id that was asked for; entries stay for the process lifetime and are
     * only replaced, never evicted.
     */
    private val cache = mutableMapOf<String, Persona>()
    /**
     * Derived emotion profiles per id; saveOverride removes an entry so the next emotion() call
     * derives it again.
     */
    private val emotionCache = mutableMapOf<String, EmotionProfile>()
    /**
     * Sequence part of generated ids; it starts again at 1 in each process, so ids rely on the
     * timestamp to differ across runs.
     */
    private val idCounter = AtomicLong(0L)

    /**
     * Maps intimacy into five bands of 20, e.g. 45 gives 3 and 80 or more gives 5; negative values
     * fall into band 1.
     */
    private fun levelOf(intimacy: Int): Int = when {
        intimacy < 20 -> 1
        intimacy < 40 -> 2
        intimacy < 60 -> 3
        intimacy < 80 -> 4
        else -> 5
    }

    /**
     * Plain substring match against a fixed keyword list; the background passes here only when
     * personaDetails is building an acquaintance prompt.
     */
    internal fun containsNeighborhood(value: String): Boolean {
        val text = value.lowercase()
        val keywords = listOf(
            "邻居", "隔壁", "小区", "同城", "同小区", "住在附近",
            "刚搬来", "刚搬进", "你住得近", "楼上楼下", "对面楼",
        )
        return keywords.any { text.contains(it) }
    }

    private fun loadGenerated(context: Context, id: String): Persona? {
        // The id is passed through AgentName.safeFilePart before it forms the filename, but the
        // cache key stays the raw id.
        val file = File(context.filesDir, "personas/${AgentName.safeFilePart(id)}.json")
        if (!file.exists()) return null
        // Decode or read failures return null instead of throwing, and only a decoded persona is
        // cached.
        return runCatching { json.decodeFromString(Persona.serializer(), file.readText()) }.getOrNull()
            ?.also { cache[id] = it }
    }

    /**
     * When the persona is found, its configured emotion is used, or else one is inferred from the
     * persona, and the result is cached. A missing persona yields BALANCED, which is not cached,
     * so a later load can still succeed.
     */
    fun emotion(context: Context, id: String): EmotionProfile =
        emotionCache[id] ?: load(context, id)?.let { persona ->
            (if (persona.emotionConfigured) persona.emotion else PersonaEmotionInferencer.infer(persona))
                .also { emotionCache[id] = it }
        } ?: EmotionProfiles.BALANCED

    fun load(context: Context, id: String): Persona? {
        cache[id]?.let { return it }
        loadGenerated(context, id)?.let { return it }
        return runCatching {
            // The asset path uses the raw id, unlike the filesDir lookup. Any failure to open or
            // decode the asset falls through to the generated-file lookup.
            val text = context.assets.open("personas/$id.json").bufferedReader().use { it.readText() }
            json.decodeFromString(Persona.serializer(), text).also { cache[id] = it }
        }.getOrNull() ?: loadGenerated(context, id)
    }

    /**
     * Hex milliseconds plus a counter, e.g. 255 ms and the first call give "generated_ff_1".
     */
    fun newGeneratedId(): String {
        val time = System.currentTimeMillis().toString(16)
        val sequence = idCounter.incrementAndGet()
        return "generated_${time}_$sequence"
    }

    suspend fun saveGenerated(context: Context, persona: Persona): Persona {
        // Ids that must not be overwritten: two fixed ones plus every agent id in the current
        // AgentStore flow value.
        val reserved = setOf("liqinghan", "eva") + AgentStore.flow(context).first().map { it.id }
        val requestedId = persona.id.trim()
        // A blank or reserved id is replaced with a fresh generated one, e.g. " eva " trims to
        // "eva" and gets a new id.
        val safeId = requestedId.takeIf { it.isNotBlank() && it !in reserved } ?: newGeneratedId()
        // Checks again whether the chosen id is reserved and generates another one if so.
        val finalPersona = if (safeId in reserved) persona.copy(id = newGeneratedId()) else persona.copy(id = safeId)
        val dir = File(context.filesDir, "personas").apply { mkdirs() }
        File(dir, "${AgentName.safeFilePart(finalPersona.id)}.json")
            .writeText(json.encodeToString(Persona.serializer(), finalPersona))
        cache[finalPersona.id] = finalPersona
        return finalPersona
    }

    /** 覆盖同名 id 的本地人格。 */
    suspend fun saveOverride(context: Context, persona: Persona): Persona {
        val dir = File(context.filesDir, "personas").apply { mkdirs() }
        File(dir, "${AgentName.safeFilePart(persona.id)}.json")
            .writeText(json.encodeToString(Persona.serializer(), persona))
        cache[persona.id] = persona
        // Drops the cached emotion so an edited persona's emotion settings take effect on the next
        // emotion() call.
        emotionCache.remove(persona.id)
        return persona
    }

    /** 拼出真正发给模型的 system prompt（含动态时间占位符替换）。 */
    fun systemPrompt(context: Context, id: String): String {
        // Without a persona, a generic prompt naming the raw id is returned and no relationship
        // data is added.
        val p = load(context, id)
            ?: return "你是$id，一个自然的聊天伙伴，回复简短口语，像真人一样。"
        val now = LocalDateTime.now()
        // "E" gives the day-of-week name in the device's default locale.
        val nowStr = now.format(DateTimeFormatter.ofPattern("yyyy年M月d日 E HH:mm"))
        val month = now.monthValue
        // Months 1–2 count as winter break, 7–8 as summer break, and every other month as term
        // time.
        val season = when (month) {
            in 1..2 -> "现在是寒假，不用上课"
            in 7..8 -> "现在是暑假（9月1日才开学），不用上课"
            else -> "现在是学期中，要上课"
        }
        val hour = now.hour
        // Each table covers hours 0–22 explicitly; the else branch is reached only at hour 23.
        val routine = if (month in 7..8) {
            when (hour) {
                in 0..5 -> "深夜，你在睡觉"
                in 6..7 -> "暑假的早上，你刚醒，赖在床上刷手机"
                in 8..11 -> "暑假，你出去玩/逛街/和朋友约了，正忙着"
                in 12..13 -> "暑假中午，你在外面吃饭，或者在家吃然后午休"
                in 14..17 -> "暑假下午，你在外面玩/逛/看电影，不一定能及时回消息"
                in 18..19 -> "傍晚，你在吃饭、散步"
                in 20..22 -> "暑假晚上，你在家追剧打游戏，或者和朋友聊天"
                else -> "快 23 点了，在准备睡觉"
            }
        } else if (month in 1..2) {
            when (hour) {
                in 0..5 -> "深夜，你在睡觉"
                in 6..10 -> "寒假，你赖床或者在家玩"
                in 11..13 -> "中午，在家吃饭、休息"
                in 14..17 -> "寒假下午，你在家玩/出去逛"
                in 18..22 -> "晚上，在家追剧打游戏"
                else -> "快 23 点了，在准备睡觉"
            }
        } else {
            when (hour) {
                in 0..5 -> "深夜，你在睡觉"
                in 6..7 -> "刚起床，在洗漱准备上课"
                in 8..11 -> "上午，在教室上课"
                in 12..13 -> "中午，在食堂吃饭、午休"
                in 14..17 -> "下午，在上课或图书馆自习"
                in 18..19 -> "傍晚，在吃晚饭、休息"
                in 20..22 -> "晚上，自由时间（追剧、打游戏、写作业）"
                else -> "快 23 点了，在准备睡觉"
            }
        }
        // Only these three placeholders are replaced; any other braces in the template stay as
        // written.
        var sp = p.systemPrompt
            .replace("{now}", nowStr)
            .replace("{season}", season)
            .replace("{routine}", routine)
        val relationship = RelationshipStore.snapshot(id)
        val companion = CompanionStore.snapshot(id)
        isFirstMeeting(companion, relationship)
        // Counts as an acquaintance when there is no companion record, no first-link time, or
        // under 7 days (604,800,000 ms) since first link. This decides whether neighbourhood-like
        // backgrounds are rewritten.
        val acquaintance = companion == null ||
            companion.firstLinkAt <= 0L ||
            System.currentTimeMillis() - companion.firstLinkAt < 7 * 24 * 60 * 60 * 1000L
        sp += personaDetails(p, acquaintance)
        sp += relationshipTimelineDirective(companion, relationship)
        // 恋人/暧昧关系：按亲密度等级约束称呼，绝不用普通朋友称呼
        if (relationship != null && (relationship.type == "lover" || relationship.type == "ambiguous")) {
            val level = levelOf(relationship.intimacy)
            val pet = when {
                level <= 2 -> "目前关系等级 $level/5：称呼用名字或用户设置的昵称，自然亲切。"
                level == 3 -> "目前关系等级 3/5：可以开始自然地叫「亲爱的」，偶尔叫名字。"
                else -> "目前关系等级 $level/5：称呼用宝宝、宝贝、亲爱的或名字，亲密自然。"
            }
            sp += "\n\n【关系红线】你和用户是恋人关系（亲密度 ${relationship.intimacy}/100，等级 $level/5），不是普通朋友或同学。绝对不要用「老铁」「兄弟」「哥们儿」这类称呼。\n$pet"
        }
        return sp
    }

    /**
     * Needs a companion record with no chats and no first link, and no relationship milestones at
     * all.
     */
    internal fun isFirstMeeting(stats: CompanionStats?, relationship: RelationshipProfile?): Boolean =
        stats != null &&
            stats.chatCount <= 0L &&
            stats.firstLinkAt <= 0L &&
            (relationship == null || relationship.milestones.isEmpty())


    internal fun personaDetails(persona: Persona, acquaintance: Boolean = false): String {
        val sections = buildList {
            if (persona.nicknames.isNotEmpty()) {
                add("你称呼用户为：${persona.nicknames.joinToString("、")}（自然使用，不刻意）")
            }
            if (persona.background.isNotBlank()) {
                // For acquaintances, a background mentioning any neighbourhood keyword is swapped
                // entirely for neutral text rather than edited.
                val safeBackground = if (acquaintance && containsNeighborhood(persona.background)) {
                    "你是一个刚认识用户的年轻人，有自己独立的生活；背景不包含任何住址、小区、邻里、同城或“用户住在附近”的信息，不要把用户当成邻居。"
                } else persona.background
                add("你的背景：$safeBackground")
            }
            if (persona.emotionalBaseline.isNotBlank()) add("情绪基线：${persona.emotionalBaseline}")
            if (persona.expressionStyle.isNotBlank()) add("表达风格：${persona.expressionStyle}")
            if (persona.catchphrases.isNotEmpty()) {
                add("口头禅（自然带入，不硬塞）：${persona.catchphrases.joinToString("、")}")
            }
            if (persona.behaviorRules.isNotBlank()) add("行为指令：${persona.behaviorRules}")
            if (persona.personaAnchor.isNotBlank()) add("人格锚定：${persona.personaAnchor}")
            if (persona.identityProfiles.isNotEmpty()) {
                add("用户可能使用的身份：${persona.identityProfiles.joinToString("；")}（用户说「我的身份是…」时切换）")
            }
            if (persona.forbiddenWords.isNotEmpty()) {
                add("绝对不说的词句：${persona.forbiddenWords.joinToString("、")}（任何情况下都不要使用）")
            }
        }
        // If every field is blank or empty, no header is added and an empty string is returned.
        return if (sections.isEmpty()) "" else "\n\n【人格设定】\n${sections.joinToString("\n")}"
    }

    internal fun relationshipTimelineDirective(companion: CompanionStats?, relationship: RelationshipProfile?): String {
        // With no companion record there is nothing to add, even when relationship data exists.
        if (companion == null) return ""
        if (isFirstMeeting(companion, relationship)) {
            return "\n\n【初次见面】你和用户刚认识，这是你们第一次聊天：先简短自我介绍（名字和一点点背景），自然好奇地了解对方，保持刚认识的分寸感。不要用宝宝、宝贝等亲密称呼（除非用户先这样叫你），不要默认你们已经很熟，不要主动展示私密生活细节（宠物、房间、旧物、诗集等），不要替用户脑补共同回忆。不要主动说自己是用户的邻居、同小区、同城或同一栋楼；不要问“你是不是住隔壁”。在用户自己说明之前，你完全不知道对方的住址、小区和城市。"
        }
        // Clamped to zero so a first-link time in the future does not give negative days.
        val elapsed = (System.currentTimeMillis() - companion.firstLinkAt).coerceAtLeast(0L)
        val days = elapsed / 86_400_000L
        // Raised to at least 1 so the prompt never says zero chats.
        val chatCount = companion.chatCount.coerceAtLeast(1L)
        // The "first_link" milestone alone does not count as shared history.
        val hasAny = relationship?.milestones?.any { it.id != "first_link" } ?: false
        if (days < 1L && chatCount <= 3L && !hasAny) {
            // Whole hours, rounded down; under one hour it still shows "1 小时", e.g. 2.5 h shows "2
            // 小时".
            val hours = elapsed / 3_600_000L
            return "\n\n【刚认识阶段】你们认识还不到一天（约 ${if (hours >= 1L) "$hours 小时" else "1 小时"}），才聊过 $chatCount 次。可以自然熟悉起来，但不要说“认识你之后”“我们的日子”“小日子”“纪念日”这类长期相处才有的感慨，不要编造共同回忆或过去一起做过的事；话题停在当下和互相了解，称呼可以慢慢亲近，但别直接跳到老熟人的口吻。不要默认你们是邻居/同小区/同城，不要问对方是不是住隔壁。"
        }
        // Reached after the first day or after more than three chats, for up to 6 whole days with
        // no other milestones; 7 days or more, or any milestone, adds nothing.
        if (days < 7L && !hasAny) {
            return "\n\n【认识初期】你们认识才 $days 天：可以慢慢变熟，但不要编造具体的历史事件、纪念日或“以前我们……”这类回忆。"
        }
        return ""
    }

}

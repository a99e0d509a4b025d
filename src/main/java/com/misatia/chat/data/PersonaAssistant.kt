/*
 * Expands a one-line wish into a full Persona, and fills the blank fields of an existing Persona,
 * by sending a fixed Chinese system prompt plus user text to the chat model through
 * LocalEngine.generateText. generate reads the API config, collects existing agent names, appends
 * fixed restrictions and those names to the wish, and passes the reply to parsePersona, which
 * trims it with cleanJson and decodes it or falls back to a local persona. suggestMissingFields
 * reads the agent's relationship record, adds a lover or friend note to the prompt, decodes the
 * reply as PersonaSuggestions, and copies suggestions only into empty fields. The lenient Json
 * instance is the only state the calls share.
 */
package com.misatia.chat.data

import android.content.Context

import com.misatia.chat.data.models.Persona

import kotlinx.coroutines.flow.first

import kotlinx.serialization.json.Json

/**
 * AI 人设助手：用户用一句话描述希望拥有的 AI，LLM 扩写成一份完整、可用的智能体人设。
 */
object PersonaAssistant {

    /**
     * Unknown keys in a model reply are ignored rather than failing the decode, since a failed
     * decode sends generate to the fallback persona and makes suggestMissingFields return its
     * input unchanged.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** 生成人设用的系统提示，要求模型只返回与 Persona 字段对应的 JSON。 */
    private const val SYSTEM = """       你是「星聊」的智能体配置助手。用户会用一句话描述希望拥有的 AI 对象，
       请你理解并生成一个完整、可用的智能体人设 JSON。

       要求：
       1. 只输出一个 JSON 对象，不要 Markdown 围栏，不要多余文字。
       2. 字段结构：
          {
            "id": "generated_xxxx",
            "name": "中文名",
            "version": "1.0.0",
            "greeting": "第一次见面的一句话",
            "description": "两三句介绍",
            "provider": "deepseek",
            "model": "deepseek-chat",
            "temperature": 0.8,
            "system_prompt": "完整的系统人设：你是谁、年龄、性别、性格、爱好、说话风格、边界、回复要求。要口语自然，像真人，不要像客服。",
            "emotion_configured": true,
            "emotion": {
              "style": "affectionate|balanced|sensitive|stoic 选一个",
              "penaltyScale": 0.0,
              "honestyScale": 1.0,
              "grudgeMs": 86400000,
              "label": "四个汉字的脾气描述",
              "forgivenessBonus": 1
            },
"nicknames": ["用户喜欢的亲密称呼，如：宝宝、宝贝", "另一个可选称呼"],
"relationship": "恋人（本产品是 AI 恋人陪伴应用，默认恋人；除非用户明确要求其他关系）",
"relationship_level": 1,
            "background": "年龄、职业、生活背景的简要描述",
            "emotional_baseline": "如：平静而温暖 / 慵懒带刺",
            "appearance": "外貌描述：年龄、发型、脸型、眼睛、气质，80~150 字，要具体到之后生图时能稳定还原同一张脸",
            "expression_style": "如：简洁温和，偶尔冷幽默",
            "catchphrases": ["口头禅1", "口头禅2"],
            "forbidden_words": ["TA 绝对不说的词句，没有就空数组"],
            "behavior_rules": "TA 是什么样 / 不是什么样，一两句话",
            "persona_anchor": "1~2 句核心特质，自动生成可修改",
            "identity_profiles": ["用户可能使用的身份，如：你的老板", "没有就空数组"],
            "birthday": "MM-DD，例如 08-15",
            "mbti": "ENFP"
          }
       3. emotion 根据性格自动判断：
          - 温柔、好脾气、大度、好哄 → affectionate，penaltyScale 0.2，honestyScale 0.0
          - 冷静、克制、高冷、理性 → stoic，penaltyScale 0.5，honestyScale 0.8
          - 敏感、记仇、难哄、傲娇 → sensitive，penaltyScale 1.4，honestyScale 1.0
          - 普通 → balanced，penaltyScale 1.0，honestyScale 1.0
       4. system_prompt 里必须体现年龄、性别、性格、爱好和说话风格，200~500字。
       4.5. 你和用户刚认识：system_prompt 里不要把你们写成已认识很久、很亲密、
          有共同生活（同居、宠物、旧物、共同朋友）的关系；开场应是陌生人第一次打招呼，
          会自我介绍并好奇了解对方。除非用户明确要求“邻居/同小区/同城/线下认识”，
          绝对不要生成住在隔壁、刚搬来这个小区、你住我附近、你是我的邻居这类设定，
          也不要默认知道对方住址或生活地点。
       5. 如果用户描述里没提到性别或年龄，选择自然合理的默认，不要留空。
       6. 新字段（nicknames/relationship/background/emotional_baseline/expression_style/
          catchphrases/forbidden_words/behavior_rules/persona_anchor/identity_profiles）
          根据用户描述合理填充；用户没提的就给空数组或空字符串，不要编造具体个人信息。
          relationship_level 填 1~5。nicknames 是熟悉之后才会用的称呼，刚认识阶段默认空数组，
          不要默认填“宝宝/宝贝”。
       7. birthday 生成一个合理且固定的公历生日（格式 MM-DD），不要与其他已有智能体重复；
          星座信息不需要填写，展示时由系统根据生日自动计算。
       8. mbti 必须和性格深度绑定：温柔热情/好哄→ENFP 或 ESFP；敏感细腻/容易受伤→INFP；
          冷静克制/高冷→INTJ 或 ISTJ；活泼爱聊→ENTP；不要随机给，也不要给相反类型。"""

    /** 为已有人设补全缺失字段时用的系统提示。 */
    private const val SUGGEST_SYSTEM = """你是「星聊」的人设建议助手。根据给定智能体的性格描述，为 TA 生成一套贴合人设的建议值。
只输出一个 JSON 对象，不要 Markdown 围栏，不要多余文字。字段结构：
{
  "nicknames": ["TA 称呼用户的昵称，2~3 个"],
  "relationship": "恋人/闺蜜/哥哥/朋友 等",
  "relationship_level": 1,
  "background": "年龄、职业、生活背景的简要描述",
  "emotional_baseline": "如：平静而温暖 / 慵懒带刺",
  "appearance": "根据性格推导的外貌描述：年龄、发型、脸型、眼睛、气质，80~150 字，用于生图时保持同一张脸",
  "expression_style": "如：简洁温和，偶尔冷幽默",
  "catchphrases": ["符合性格的口头禅，2~3 个"],
  "forbidden_words": [],
  "behavior_rules": "TA 是什么样 / 不是什么样",
  "persona_anchor": "1~2 句核心特质",
  "identity_profiles": []
}
要求：一切建议必须从给定性格推导，不编造与性格矛盾的内容；
relationship_level 填 1~5；forbidden_words 和 identity_profiles 默认空数组。
本产品是 AI 恋人陪伴应用：当提示里说明用户是恋人/暧昧关系时，
relationship 必须填「恋人」，nicknames 必须是亲密称呼（宝宝/宝贝/亲爱的/名字），
严禁出现老铁、兄弟、哥们儿、哥、姐这类称呼。"""

    /** 兜底：解析失败时给一个最小可用的本地人设。 */
    private fun fallbackPersona(wish: String): Persona {
        // The wish is trimmed and cut to 12 characters, so "  温柔的学姐  " becomes "温柔的学姐", and a
        // blank wish gives "新朋友".
        val name = wish.trim().take(12).ifBlank { "新朋友" }
        // The id is the current millisecond time in hex, so 255 ms would give "generated_ff", and
        // the birthday below is computed from this id.
        val id = "generated_" + System.currentTimeMillis().toString(16)
        return Persona(
            id = id,
            name = name,
            greeting = "你好呀，我是${name}，很高兴认识你。",
            description = "AI 生成的人设没有解析成功，这是本地临时版本。请重新生成一次。",
            systemPrompt = "你是${name}。你根据用户描述生成，性格自然、口语化，像真人聊天伙伴。",
            temperature = 0.8,
            emotionConfigured = false,
            birthday = Zodiac.stableBirthday(id),
            mbti = Mbti.byEmotion("balanced")
        )
    }

    /**
     * Throws IllegalArgumentException from require when no API key is set, before any model call,
     * so callers must handle that case.
     */
    suspend fun generate(context: android.content.Context, description: String): Persona {
        // AI 人设助手直接调模型，复用普通对话 provider 设置
        val config = SettingsStore.readApiConfig(context)
        require(config.apiKey.isNotBlank()) { "还没有配置 API Key，先到 设置 → 模型 API 里填一下" }
        // 已有智能体名字：新智能体不能与任何一个重名
        val existingNames = try {
            // Takes one snapshot of the stored agents; any failure gives an empty list, which only
            // drops the name clause from the prompt.
            AgentStore.flow(context).first().map { it.name }
        } catch (_: Throwable) { emptyList() }
        // The prompt is the wish, then a fixed restriction, then an optional names clause; with
        // names 小雨 and 阿澄 the clause reads "已有智能体名字：小雨、阿澄。…".
        val prompt = description + """

重要限制：你和用户刚认识，是 App 里刚加上的线上新朋友。除非用户明确要求“邻居/同小区/同城/线下认识”，否则绝对不能生成“住在隔壁”“刚搬来这个小区”“你住我附近”“你是我的邻居”这类背景；不得默认彼此知道住址、小区、共同生活。开场应该自然自我介绍，先问对方想怎么称呼，不要主动把对方当成邻居。""" + if (existingNames.isEmpty()) "" else "\n\n已有智能体名字：" + existingNames.joinToString("、") + "。新智能体的 name 必须与上面任何一个都不同；如果模型想用同一个名字，请换一个不同的名字。"
        // 调用模型生成人设 JSON
        val raw = LocalEngine.generateText(context, SYSTEM, prompt, config, maxTokens = 1600, temperature = 0.9)
        // parsePersona never throws, so from here a persona always exists; the copy below turns a
        // blank relationship into "恋人" and any level outside 1..5, such as 0 or 7, into 1.
        val persona = parsePersona(raw, description)
        // 注入默认值（防止模型没给）
        return persona.copy(
            nicknames = persona.nicknames,
            relationship = persona.relationship.ifBlank { "恋人" },
            relationshipLevel = persona.relationshipLevel.takeIf { it in 1..5 } ?: 1
        )
    }

    /**
     * Buckets intimacy in steps of 20: 35 gives 2, 60 gives 4, negative values give 1, and
     * anything from 80 up, including above 100, gives 5.
     */
    internal fun levelOf(intimacy: Int): Int = when {
        intimacy < 20 -> 1
        intimacy < 40 -> 2
        intimacy < 60 -> 3
        intimacy < 80 -> 4
        else -> 5
    }

    /** 爱人/暧昧关系永远禁止老铁、兄弟、哥们儿这类称呼，过滤掉这些昵称 */
    internal fun loverSafeNicknames(raw: List<String>, isLover: Boolean): List<String> {
        // For non-lover relationships the model's nicknames pass through unchanged.
        if (!isLover) return raw
        val banned = listOf("老铁", "兄弟", "哥们", "哥", "姐")
        // Matching is by substring, so "哥哥" and "小姐姐" are dropped too; ["老铁", "宝贝", "哥哥"] becomes
        // ["宝贝"].
        val filtered = raw.filter { nick -> banned.none { nick.contains(it) } }
        // When every nickname is removed, or the list was empty to begin with, lovers get the two
        // default pet names instead of nothing.
        return if (filtered.isEmpty()) listOf("宝宝", "宝贝") else filtered
    }

    /**
     * Decode errors are swallowed here, so a malformed reply never reaches the caller as an
     * exception.
     */
    fun parsePersona(raw: String, wish: String): Persona {
        // 模型可能包一层 ```json``` 围栏，先剥掉
        val cleaned = cleanJson(raw)
        val p = try {
            json.decodeFromString<Persona>(cleaned)
        } catch (_: Throwable) {
            null
        }
        // A decoded persona is kept only if both name and systemPrompt are non-blank, and its id
        // is replaced with a newly generated one, so the template id in the prompt is never
        // stored.
        return if (p != null && !p.name.isBlank() && !p.systemPrompt.isBlank()) p.copy(id = PersonaStore.newGeneratedId()) else fallbackPersona(wish)
    }

    private fun cleanJson(text: String): String {
        // The first '{' and the last '}' are used, so nested objects such as emotion stay inside
        // the slice.
        val start = text.indexOf('{')
        val end = text.lastIndexOf('}')
        // If there is no '{', no '}', or the last '}' comes before the first '{' as in "}{", the
        // text goes unchanged to the decoder, which then fails.
        return if (start >= 0 && end > start) {
            val sub = text.substring(start, end + 1)
            // The slice from the first '{' to the last '}' is used for both the persona and the
            // suggestions; text without such a slice is returned unchanged. For example,
            // "```json\n{...}\n```" becomes just the braces part.
            sub
        } else text
    }

    /** 返回：(关系类型, 亲密度等级)，类型为恋人/暧昧或亲密度达到 60 即为恋人 */
    internal fun relationshipSuggestion(type: String, intimacy: Int): Pair<String, Int> = when {
        // Lover or ambiguous types count as lover at any intimacy: ("lover", 10) gives ("恋人", 1),
        // and ("friend", 65) gives ("恋人", 4).
        type == "lover" || type == "ambiguous" || intimacy >= 60 -> "恋人" to levelOf(intimacy)
        else -> "朋友" to levelOf(intimacy)
    }

    /**
     * 根据已有人设调用模型，为空缺字段给出建议；只填空字段，不覆盖已有内容，也不直接写库。
     * 未配置 API Key 或调用、解析失败时原样返回。
     * 恋人/暧昧关系下 nicknames 过滤老铁、兄弟等称呼。
     */
    suspend fun suggestMissingFields(
        context: android.content.Context,
        persona: Persona
    ): Persona {
        val config = SettingsStore.readApiConfig(context)
        // Unlike generate, a missing API key is not an error here; the persona comes back
        // unchanged.
        if (config.apiKey.isBlank()) return persona

        // 读取该智能体的关系档案，判定是否爱人/暧昧关系
        val relationship = try {
            // A failed read yields null, which is treated below as a plain friend relationship.
            com.misatia.chat.data.RelationshipStore.flow(context, persona.id).first()
        } catch (_: Throwable) { null }
        // Uses the same rule as relationshipSuggestion, so the prompt note and the chosen
        // relationship agree.
        val isLover = relationship != null &&
            (relationship.type == "lover" || relationship.type == "ambiguous" || relationship.intimacy >= 60)
        val relationNote = if (isLover) {
            "你和用户当前是恋人/暧昧关系（亲密度 ${relationship?.intimacy ?: 0}/100，接近满）。" +
                "relationship 必须填「恋人」；nicknames 用亲密称呼（宝宝、宝贝、亲爱的、名字等），" +
                "绝对不要用老铁、兄弟、哥们儿、哥/姐这类称呼。"
        } else {
            "你和用户当前是普通朋友关系。relationship 填「朋友」，称呼自然即可。"
        }

        // Only the first 1200 characters of the system prompt are sent, and any failure of the
        // call returns the persona unchanged.
        val raw = try {
            LocalEngine.generateText(
                context, SUGGEST_SYSTEM,
                "智能体：${persona.name}\n" + relationNote +
                "\n性格/人设：\n" + persona.systemPrompt.take(1200),
                config, maxTokens = 900, temperature = 0.9
            )
        } catch (_: Throwable) { return persona }

        // A reply that does not decode as PersonaSuggestions also leaves the persona unchanged.
        val sug = try { json.decodeFromString<PersonaSuggestions>(cleanJson(raw)) } catch (_: Throwable) { return persona }

        // 关系字段优先按关系档案判定；恋人关系下昵称过滤老铁/兄弟等称呼
        val intimacyInfo = relationship?.let { relationshipSuggestion(it.type, it.intimacy) }
        // Order of precedence is the existing value, then "恋人" or "朋友" from the relationship
        // record, and only without a record the model's suggestion.
        val chosenRelationship = persona.relationship.ifBlank { intimacyInfo?.first ?: sug.relationship }
        // Existing nicknames are kept unfiltered; only model-suggested nicknames go through the
        // lover filter.
        val chosenNicknames = persona.nicknames.ifEmpty { loverSafeNicknames(sug.nicknames, isLover) }

        // A blank string or empty list counts as missing; the level stays if it is in 1..5,
        // otherwise the record's level, otherwise the suggestion's level as returned, and the
        // result is not saved here.
        return persona.copy(
            nicknames = chosenNicknames,
            relationship = chosenRelationship,
            relationshipLevel = persona.relationshipLevel.takeIf { it in 1..5 } ?: (intimacyInfo?.second ?: sug.relationshipLevel),
            background = persona.background.ifBlank { sug.background },
            emotionalBaseline = persona.emotionalBaseline.ifBlank { sug.emotionalBaseline },
            appearance = persona.appearance.ifBlank { sug.appearance },
            expressionStyle = persona.expressionStyle.ifBlank { sug.expressionStyle },
            catchphrases = persona.catchphrases.ifEmpty { sug.catchphrases },
            forbiddenWords = persona.forbiddenWords.ifEmpty { sug.forbiddenWords },
            behaviorRules = persona.behaviorRules.ifBlank { sug.behaviorRules },
            personaAnchor = persona.personaAnchor.ifBlank { sug.personaAnchor },
            identityProfiles = persona.identityProfiles.ifEmpty { sug.identityProfiles }
        )
    }
}

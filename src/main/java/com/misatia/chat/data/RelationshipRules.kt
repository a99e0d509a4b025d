package com.misatia.chat.data

/**
 * 关系规则：亲密度怎么涨、被冒犯怎么扣、吃醋的冷却，以及各关系类型在各亲密度段的阶段名。
 * 纯计算，不落盘；持久化在 [RelationshipStore]。
 */
object RelationshipRules {
    // Stage bands on the 0..100 intimacy scale, the same 20-point bands as the persona level.
    private val THRESHOLDS = listOf(20, 40, 60, 80)

    private val STAGES = mapOf(
        RelationshipType.LOVER to listOf("初识", "心动", "相恋", "亲密", "热恋"),
        RelationshipType.FRIEND to listOf("点头之交", "普通朋友", "好朋友", "知己", "挚友"),
        RelationshipType.FAMILY to listOf("新家人", "熟悉", "亲近", "依赖", "至亲"),
        RelationshipType.AMBIGUOUS to listOf("好感", "试探", "暧昧", "心照不宣", "恋人未满"),
    )

    private const val JEALOUS_WINDOW_MS = 2L * 60 * 60 * 1000
    private const val JEALOUS_COOLDOWN_MS = 6L * 60 * 60 * 1000

    private fun stageIndex(intimacy: Int): Int = THRESHOLDS.count { intimacy >= it }

    /** Unknown types use the lover stages, as everywhere else. */
    private fun stages(type: String): List<String> = STAGES[type] ?: STAGES.getValue(RelationshipType.LOVER)

    fun stageLabel(type: String, intimacy: Int): String = stages(type)[stageIndex(intimacy.coerceIn(0, 100))]

    /** How far the next stage is, or a line for the last stage. */
    fun stageHint(type: String, intimacy: Int): String {
        val value = intimacy.coerceIn(0, 100)
        val index = stageIndex(value)
        if (index >= THRESHOLDS.size) return "已经是最亲密的阶段，好好珍惜彼此"
        val next = stages(type)[index + 1]
        return "再增加 ${THRESHOLDS[index] - value} 点亲密度进入「$next」，多聊天、常来看看 TA"
    }

    /** Still upset from the last offense: jealousy lasts two hours, words last the persona's grudge time. */
    fun isRecentlyOffended(profile: RelationshipProfile, now: Long = System.currentTimeMillis()): Boolean {
        if (profile.lastOffenseAt <= 0L) return false
        val window = if (profile.lastOffenseLevel == "JEALOUS") JEALOUS_WINDOW_MS
        else EmotionProfiles.from(profile.lastOffenseStyle).grudgeMs
        return now - profile.lastOffenseAt in 0 until window
    }

    /** Jealousy has a cooldown, so one agent doesn't sulk at every single interaction. */
    fun canBeJealous(profile: RelationshipProfile, now: Long): Boolean =
        profile.lastJealousAt <= 0L || now - profile.lastJealousAt >= JEALOUS_COOLDOWN_MS

    /**
     * One interaction: intimacy rises by the event's weight (a reply while upset only by the
     * persona's forgiveness bonus); crossing a stage adds a milestone; the first chat adds the
     * first-link milestone. Jealousy raises nothing and marks the profile jealous.
     */
    fun applyInteraction(
        profile: RelationshipProfile,
        event: InteractionEvent,
        emotion: EmotionProfile,
        now: Long = System.currentTimeMillis(),
    ): RelationshipProfile {
        val base = profile.copy(createdAt = if (profile.createdAt > 0L) profile.createdAt else now, updatedAt = now)
        if (event == InteractionEvent.JEALOUSY) {
            return base.copy(
                lastJealousAt = now,
                lastOffenseAt = now,
                lastOffenseLevel = "JEALOUS",
                lastOffenseStyle = emotion.style,
            )
        }
        val upset = isRecentlyOffended(profile, now) && profile.lastOffenseLevel != "JEALOUS"
        val gain = when (event) {
            InteractionEvent.FIRST_CHAT -> 5
            InteractionEvent.NEW_DAY -> 2
            InteractionEvent.ANNIVERSARY -> 5
            else -> 1
        }.let { if (upset && event == InteractionEvent.USER_REPLY) emotion.forgivenessBonus else it }
        val intimacy = (profile.intimacy + gain).coerceIn(0, 100)
        val milestones = profile.milestones.toMutableList()
        if (event == InteractionEvent.FIRST_CHAT && milestones.none { it.id == "first_link" }) {
            milestones += RelationshipMilestone("first_link", "第一次见面", "你们说上了第一句话", now)
        }
        val before = stageIndex(profile.intimacy.coerceIn(0, 100))
        val after = stageIndex(intimacy)
        for (i in before + 1..after) {
            val label = stages(profile.type)[i]
            if (milestones.none { it.id == "stage_${profile.type}_$i" }) {
                milestones += RelationshipMilestone("stage_${profile.type}_$i", label, "你们的关系走到了「$label」", now)
            }
        }
        return base.copy(intimacy = intimacy, milestones = milestones)
    }

    /** Unkind words cost intimacy (3 for mild, 8 for serious, scaled by the persona's temper, at least 1). */
    fun applyOffense(
        profile: RelationshipProfile,
        level: OffenseDetector.Level,
        emotion: EmotionProfile,
        now: Long = System.currentTimeMillis(),
    ): RelationshipProfile {
        val base = when (level) {
            OffenseDetector.Level.NONE -> return profile
            OffenseDetector.Level.MILD -> 3
            OffenseDetector.Level.SERIOUS -> 8
        }
        val penalty = Math.round(base * emotion.penaltyScale).coerceAtLeast(1)
        return profile.copy(
            intimacy = (profile.intimacy - penalty).coerceIn(0, 100),
            offenseCount = profile.offenseCount + 1,
            lastOffenseAt = now,
            lastOffenseLevel = level.name,
            lastOffenseStyle = emotion.style,
            createdAt = if (profile.createdAt > 0L) profile.createdAt else now,
            updatedAt = now,
        )
    }
}

/*
 * Pins RelationshipRules' arithmetic: how interactions and offenses change intimacy under
 * different emotion profiles, the milestones and stage labels that result, and the time windows
 * that follow an offense or jealousy. All times are plain millisecond values counted from t0,
 * which is ten hours.
 */
package com.misatia.chat.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RelationshipRulesTest {
    private val hour = 3_600_000L
    private val t0 = 10 * hour

    @Test
    fun interactionsRaiseIntimacyAndMarkStages() {
        var p = RelationshipProfile("p", intimacy = 18)
        // FIRST_CHAT under BALANCED adds 5, taking 18 to 23. It records first_link and
        // stage_lover_1, and sets createdAt from now.
        p = RelationshipRules.applyInteraction(p, InteractionEvent.FIRST_CHAT, EmotionProfiles.BALANCED, now = 1_000L)
        assertEquals(23, p.intimacy)
        assertEquals(listOf("first_link", "stage_lover_1"), p.milestones.map { it.id })
        assertEquals("心动", RelationshipRules.stageLabel(p.type, p.intimacy))
        assertEquals("挚友", RelationshipRules.stageLabel("friend", 95))
        assertTrue(RelationshipRules.stageHint("lover", 23).contains("17"))
        assertEquals(1_000L, p.createdAt)
    }

    @Test
    fun offenseAndJealousyFollowTheTemper() {
        val start = RelationshipProfile("p", intimacy = 50)
        // A SERIOUS offense to a SENSITIVE persona costs 11, taking 50 to 39. The hurt still
        // counts as recent at 47 hours but no longer at 49.
        val hurt = RelationshipRules.applyOffense(start, OffenseDetector.Level.SERIOUS, EmotionProfiles.SENSITIVE, now = t0)
        assertEquals(39, hurt.intimacy)
        assertEquals("SERIOUS", hurt.lastOffenseLevel)
        assertTrue(RelationshipRules.isRecentlyOffended(hurt, now = t0 + 47 * hour))
        assertFalse(RelationshipRules.isRecentlyOffended(hurt, now = t0 + 49 * hour))
        // A sensitive persona grants no forgiveness bonus while upset.
        assertEquals(39, RelationshipRules.applyInteraction(hurt, InteractionEvent.USER_REPLY, EmotionProfiles.SENSITIVE, now = t0 + hour).intimacy)
        // A MILD offense against AFFECTIONATE costs only 1, and NONE returns the profile
        // unchanged.
        assertEquals(49, RelationshipRules.applyOffense(start, OffenseDetector.Level.MILD, EmotionProfiles.AFFECTIONATE, now = t0).intimacy)
        assertEquals(start, RelationshipRules.applyOffense(start, OffenseDetector.Level.NONE, EmotionProfiles.BALANCED))

        // JEALOUSY leaves intimacy at 50 but opens a short upset window that is still recent at 1
        // hour and over by 3. It also blocks further jealousy until 6 hours have passed.
        val jealous = RelationshipRules.applyInteraction(start, InteractionEvent.JEALOUSY, EmotionProfiles.BALANCED, now = t0)
        assertEquals(50, jealous.intimacy)
        assertTrue(RelationshipRules.isRecentlyOffended(jealous, now = t0 + hour))
        assertFalse(RelationshipRules.isRecentlyOffended(jealous, now = t0 + 3 * hour))
        assertFalse(RelationshipRules.canBeJealous(jealous, now = t0 + 5 * hour))
        assertTrue(RelationshipRules.canBeJealous(jealous, now = t0 + 6 * hour))
    }
}

/*
 * Checks how MemoryStore.upsert merges memory stars for one persona. A restatement folds into the
 * older star, taking the newer text, the normalized category and the higher importance, and
 * counting occurrences. Opposite statements are both kept and linked to each other. Also checks
 * MemoryCompactor's conflict test and folding, MemoryCategory's names and labels, and
 * AgentToolRuntime saving and recalling memories.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemoryStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun star(id: String, text: String, category: String = "other", importance: Int = 5) =
        MemoryStar(id, "p", text, category, importance, createdAt = 1L)

    @Test
    fun upsertFoldsRestatementsAndLinksContradictions() = runBlocking {
        MemoryStore.upsert(context, "p", listOf(star("a", "用户养了一只橘猫叫团子", "person", 6)))
        // A restatement with a trailing particle: it folds into a, and the category 喜好 is
        // normalized to hobby.
        MemoryStore.upsert(context, "p", listOf(star("b", "用户养了一只橘猫叫团子呀", "喜好", 8)))
        MemoryStore.upsert(context, "p", listOf(star("c", "用户喜欢吃香菜"), star("d", "用户不喜欢吃香菜")))

        val stars = MemoryStore.flow(context, "p").first().associateBy { it.id }
        // b is absorbed into a, while c and d both stay.
        assertEquals(setOf("a", "c", "d"), stars.keys)
        assertEquals("用户养了一只橘猫叫团子呀", stars.getValue("a").text)
        assertEquals("hobby", stars.getValue("a").category)
        assertEquals(8, stars.getValue("a").importance)
        // occurrences counts a's first save plus the restatement b.
        assertEquals(2, stars.getValue("a").occurrences)
        assertEquals(listOf("d"), stars.getValue("c").conflictWith)
        assertEquals(listOf("c"), stars.getValue("d").conflictWith)
    }

    @Test
    fun compactorAndCategoryRules() {
        assertTrue(MemoryCompactor.isConflict("用户喜欢猫", "用户不喜欢猫"))
        assertTrue(MemoryCompactor.isConflict("用户喜欢香菜", "用户讨厌香菜"))
        // Identical negative statements are no conflict; the negation must differ between the two.
        assertFalse(MemoryCompactor.isConflict("用户不喜欢猫", "用户不喜欢猫"))
        assertFalse(MemoryCompactor.isConflict("用户喜欢猫", "用户住在上海"))

        val folded = MemoryCompactor.compress(listOf(
            star("x", "用户每天早上跑步五公里").copy(pinned = true),
            star("y", "用户每天早上跑步五公里哦", importance = 9),
            star("z", "用户的生日是八月十五").copy(conflictWith = listOf("y")),
        ))
        // y folds into the pinned x, which keeps its pin and takes y's importance 9; z's link to y
        // is redirected to x.
        assertEquals(listOf("x", "z"), folded.map { it.id })
        assertTrue(folded[0].pinned)
        assertEquals(9, folded[0].importance)
        assertEquals(listOf("x"), folded[1].conflictWith)

        // A Chinese name with surrounding spaces normalizes to its English key; an unknown name
        // falls back to other.
        assertEquals("promise", MemoryCategory.normalize(" 约定 "))
        assertEquals("other", MemoryCategory.normalize("weather"))
        assertEquals("认知", MemoryCategory.label("insight"))
    }

    @Test
    fun agentToolsSaveAndRecallMemories() = runBlocking {
        FakeAndroidKeyStore.install()
        // Blank text is skipped with a message rather than an exception.
        assertEquals("跳过：记忆文本为空", AgentToolRuntime.saveMemory(context, "t", "  "))
        AgentToolRuntime.saveMemory(context, "t", "用户下周三考驾照", "约定", 7)
        // A second save of the same text adds no star: the one kept has category promise,
        // importance 7 rather than 4, and source agent.
        AgentToolRuntime.saveMemory(context, "t", "用户下周三考驾照", "promise", 4)
        AgentToolRuntime.saveMemory(context, "t", "用户喜欢拿铁", "hobby", 5)
        val saved = MemoryStore.flow(context, "t").first().single { it.text == "用户下周三考驾照" }
        assertEquals(listOf("promise", "agent", "7"), listOf(saved.category, saved.source, "${saved.importance}"))
        // Recall finds the driving-test memory from the query 驾照考试, though the wording differs.
        assertEquals("用户下周三考驾照", AgentToolRuntime.recallMemory(context, "t", "驾照考试").first().text)
    }
}

/*
 * Checks MemoryEmbeddingEngine with an embedding model served by the stubs.LlmStandIn server.
 * embed returns null when no embedding service is set, and rerank puts the star closest to the
 * query first while keeping all of them. Also checks the lenient parsers: MemoryExtractor.parse,
 * MemoryExtractor.similar for near-identical sentences, and MemoryReflector.parse, which caps its
 * insights.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Embedding rerank against the LLM stand-in, and the reply parsing that memory building rests on. */
@RunWith(RobolectricTestRunner::class)
class MemoryRecallTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun rerankOrdersStarsByEmbeddingSimilarity() = runBlocking {
        FakeAndroidKeyStore.install()
        // Before any service is saved there is nothing to embed with, so null comes back.
        assertNull(MemoryEmbeddingEngine.embed(context, "没有配置时不嵌入"))
        SettingsStore.saveAuxiliaryServices(context, listOf(AuxiliaryService(id = "e", provider = "custom",
            baseUrl = "http://127.0.0.1:${server.address.port}/v1", apiKey = "k", model = "stand-in-embed", purpose = "embedding")))
        val stars = listOf("用户在上海做程序员", "用户养了一只橘猫叫团子", "用户周末喜欢爬山")
            .mapIndexed { i, t -> MemoryStar("s$i", "p", t) }
        val ranked = MemoryEmbeddingEngine.rerank(context, "你的橘猫团子最近怎么样", stars)
        // The query asks about the orange cat Tuanzi, so star s1 must rank first.
        assertEquals("s1", ranked.first().id)
        assertEquals(3, ranked.size)
    }

    @Test
    fun modelRepliesAreParsedLeniently() {
        // The array sits inside a json code fence, its importance values are a string and a
        // decimal, and the bare 3 is not an object and is skipped.
        val extracted = MemoryExtractor.parse("```json\n[{\"text\":\"用户下周三考驾照\",\"category\":\"promise\",\"importance\":\"8\"}," +
            "{\"text\":\"用户喜欢拿铁\",\"importance\":7.5}, 3]\n```")
        assertEquals(listOf("用户下周三考驾照", "用户喜欢拿铁"), extracted.map { it.text })
        // The string "8" is read as 8, but 7.5 ends as 5 rather than being rounded.
        assertEquals(listOf(8, 5), extracted.map { it.importance })
        // A missing category becomes "other".
        assertEquals("other", extracted[1].category)
        assertEquals(emptyList<ExtractedMemory>(), MemoryExtractor.parse("今天没有值得记住的事"))
        assert(MemoryExtractor.similar("用户养了一只猫", "用户养了两只猫"))

        // Six insights are offered; parse keeps four, and the first gets importance 6 though its
        // text gives none.
        val insights = MemoryReflector.parse((1..6).joinToString(",", "[", "]") { "{\"text\":\"规律$it\"}" })
        assertEquals(4, insights.size)
        assertEquals(6, insights[0].importance)
    }

    companion object {
        private lateinit var server: HttpServer

        @BeforeClass @JvmStatic
        fun start() { server = stubs.LlmStandIn.start(0) }

        @AfterClass @JvmStatic
        fun stop() = server.stop(0)
    }
}

/*
 * Tests WebSearchService.search against a local HTTP server whose address replaces
 * WebSearchService.endpoint before the tests. It runs as a plain JUnit test with no Robolectric
 * runner. Each result carries a title, a snippet and a url. The query is trimmed, and an empty
 * query or a failed request gives an empty list.
 */
package com.misatia.chat.data

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** Web search through WebSearchService against the DuckDuckGo stand-in. */
class WebSearchServiceTest {
    companion object {
        private lateinit var server: HttpServer

        @BeforeClass @JvmStatic fun start() {
            server = stubs.DuckDuckGoStandIn.start(0)
            WebSearchService.endpoint = "http://127.0.0.1:${server.address.port}/"
        }

        @AfterClass @JvmStatic fun stop() = server.stop(0)
    }

    @Test
    fun searchReturnsAbstractThenTopicsCappedAtFive() = runBlocking {
        val results = WebSearchService.search("  kotlin coroutines flow ")
        // The abstract comes first, then the topics (nested ones too) until five are collected.
        assertEquals(5, results.size)
        // The first result's title is the trimmed query, and its snippet is the abstract the
        // server sent for a three-word query.
        assertEquals("kotlin coroutines flow", results[0].title)
        assertTrue(results[0].snippet.startsWith("kotlin coroutines flow is a query of 3"))
        assertEquals(listOf("kotlin", "coroutines", "flow", "kotlin coroutines"), results.drop(1).map { it.title })
        // Topic results keep the URL the server gave for each topic.
        assertEquals("https://duckduckgo.com/kotlin", results[1].url)
    }

    @Test
    fun emptyAnswerAndHostFailureGiveNoResults() = runBlocking {
        assertEquals(emptyList<SearchResult>(), WebSearchService.search(""))
        // This query makes the server fail, and search returns an empty list instead of throwing.
        assertEquals(emptyList<SearchResult>(), WebSearchService.search("please fail"))
    }
}

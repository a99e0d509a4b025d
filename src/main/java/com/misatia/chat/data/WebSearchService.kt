/*
 * Turns a free-text query into at most five search results by calling the JSON endpoint on the IO
 * dispatcher and mapping the abstract and the nested related topics into SearchResult items. The
 * endpoint field is read at the start of each call, so changing it affects only later searches.
 * Network errors, non-success statuses, a missing body and decoding errors all end as an empty
 * list instead of an exception reaching the caller.
 */
package com.misatia.chat.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * 用 DuckDuckGo Instant Answer API 做简单的联网搜索。
 * 结果来自 abstract + relatedTopics；搜不到或出错就返回空列表。
 */
object WebSearchService {

    /**
     * With ignoreUnknownKeys, JSON fields that DuckResponse does not declare are skipped instead
     * of making decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** DuckDuckGo's Instant Answer endpoint; a setting so the app can be pointed at a local stand-in. */
    @Volatile var endpoint = "https://api.duckduckgo.com/"

    // 连接 4 秒 / 读取 6 秒 / 整次调用 8 秒超时。
    private val client = OkHttpClient.Builder()
        .connectTimeout(4, TimeUnit.SECONDS)
        .readTimeout(6, TimeUnit.SECONDS)
        .callTimeout(8, TimeUnit.SECONDS)
        .build()

    /**
     * 搜 [query]，返回去重后的最多 5 条结果。
     * 任何异常（超时 / 非成功响应 / 解析失败）一律返回空列表。
     */
    suspend fun search(query: String): List<SearchResult> = withContext(Dispatchers.IO) {
        runCatching {
            // URLEncoder does form encoding, so " kotlin coroutines " is trimmed and sent as
            // q=kotlin+coroutines.
            val url = endpoint + "?q=" +
                    URLEncoder.encode(query.trim(), "UTF-8") +
                    "&format=json&no_html=1&skip_disambig=1"
            val request = Request.Builder()
                .url(url)
                .build()

            // use closes the response on every exit, including the early returns below.
            client.newCall(request).execute().use { response ->
                // Topics 里可能再套 Topics，递归收集，凑满 5 条后不再添加。
                fun walk(acc: MutableList<SearchResult>, topics: List<DuckTopic>) {
                    for (t in topics) {
                        // The size check runs before each topic and again inside each recursive
                        // call, so nested groups also stop once five entries exist.
                        if (acc.size >= 5) break
                        if (t.text.isNotBlank()) {
                            acc += SearchResult(
                                title = t.text.substringBefore(" - "),
                                url = t.firstUrl,
                                snippet = t.text,
                            )
                        }
                        // Group entries carry child topics, so the recursion depth follows the
                        // JSON nesting.
                        t.topics?.let { walk(acc, it) }
                    }
                }

                // The label returns from the runCatching block rather than from walk or use, so
                // the empty list becomes the search result.
                if (!response.isSuccessful) return@runCatching emptyList()
                val body = response.body ?: return@runCatching emptyList()

                // body.string() reads the whole body, and a malformed payload throws here, which
                // runCatching also turns into an empty list.
                val parsed = json.decodeFromString<DuckResponse>(body.string())
                // walk never grows this past five, abstract included; distinctBy then keys on url,
                // or on title when url is blank, keeping the first occurrence.
                val results = mutableListOf<SearchResult>()

                // AbstractText 摘要放在最前。
                if (parsed.abstractText.isNotBlank()) {
                    // The snippet is cut to 420 characters, and the title falls back to the
                    // untrimmed query when heading is blank.
                    results += SearchResult(
                        title = parsed.heading.ifBlank { query },
                        url = parsed.abstractUrl,
                        snippet = parsed.abstractText.take(420),
                    )
                }
                // RelatedTopics 作为补充。
                walk(results, parsed.relatedTopics)

                // 按链接/标题去重，保序，最多 5 条。
                results
                    .distinctBy { it.url.ifBlank { it.title } }
                    .take(5)
            }
        }.getOrDefault(emptyList())
    }
}

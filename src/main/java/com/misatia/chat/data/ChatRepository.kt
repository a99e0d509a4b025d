/*
 * Sends one chat turn through LocalEngine on the model resolved for the persona. If that fails
 * with anything but cancellation, it retries once on the fallback model, when one with a non-blank
 * key exists. send returns the whole reply, and sendStream returns a cold Flow of text chunks.
 */
package com.misatia.chat.data

import android.content.Context
import android.util.Base64
import com.misatia.chat.data.api.ApiException
import com.misatia.chat.data.models.ChatRecord
import com.misatia.chat.data.models.HistoryItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File

/** 主模型失败就自动切备选 */
object ChatRepository {

    /**
     * Keeps the last ten records in order, so 25 records give items 16 to 25, and fewer than ten
     * pass through whole.
     */
    fun historyOf(records: List<ChatRecord>): List<HistoryItem> =
        records.takeLast(10).map { HistoryItem(it.role, it.content) }

    suspend fun send(context: Context, persona: String, records: List<ChatRecord>, message: String, imageBase64: String? = null): String {
        val primary = AgentModelStore.resolve(context, persona, imageBase64 != null)
        // Only the primary key is checked here, so a blank primary key fails even when a fallback
        // is configured.
        if (primary.apiKey.isBlank()) throw ApiException(401, "还没配置 API Key，先到 设置 → 模型 API 里填一下")
        return try {
            LocalEngine.chatWithImage(context, persona, records, message, imageBase64, primary)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val fb = AgentModelStore.resolveFallback(context, persona, imageBase64 != null)
            if (fb == null || fb.apiKey.isBlank()) throw e
            LocalEngine.chatWithImage(context, persona, records, message, imageBase64, fb)
        }
    }

    suspend fun sendStream(context: Context, persona: String, records: List<ChatRecord>, message: String, imagePath: String? = null, onUsage: ((Any?) -> Unit)? = null): Flow<String> {
        // 把本地图片读成 base64 给视觉模型发
        val imageBase64 = imagePath?.let { local -> File(local).takeIf { it.exists() }?.let { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) } }
        val config = AgentModelStore.resolve(context, persona, imageBase64 != null)
        if (config.apiKey.isBlank()) throw ApiException(401, "还没配置 API Key，先到 设置 → 模型 API 里填一下")
        return flow {
            // 主模型流式，失败切备选
            var downstream: Throwable? = null
            try {
                LocalEngine.streamChatText(context, persona, records, message, config, imageBase64, onUsage).collect {
                    try { emit(it) } catch (t: Throwable) { downstream = t; throw t }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (e === downstream) throw e
                val fb = AgentModelStore.resolveFallback(context, persona, imageBase64 != null)
                if (fb == null || fb.apiKey.isBlank()) throw e
                // Chunks the primary already emitted stay delivered, and the fallback's chunks
                // follow them.
                LocalEngine.streamChatText(context, persona, records, message, fb, imageBase64, onUsage).collect { emit(it) }
            }
        }
    }
}

/*
 * Stores moment posts as one JSON list in a preferences DataStore and provides the reads and edits
 * on it. flow exposes the decoded list. Each mutator reads the stored list, changes it and saves
 * it back while holding updateLock, so edits made through this object do not overwrite one
 * another. When the stored value cannot be decoded, the mutators stop without writing, except
 * publish, which throws. save writes at most 200 posts, and publish puts each new post first.
 * Photos are copied into app storage and referenced by a FileProvider URI.
 */
package com.misatia.chat.data

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val Context.momentsDataStore by preferencesDataStore(name = "misatia_moments")

/** 朋友圈持久化（DataStore）：AI 的发圈 + 点赞/评论 + 用户交互。 */
object MomentsStore {
    // Copies a picked photo into filesDir/moment_photos under a millisecond-stamped name and
    // returns its FileProvider content URI. content: URIs go through the ContentResolver, while
    // file: URIs and plain paths must exist on disk. A source that cannot be opened gives a null
    // stream and therefore a null result.
    private fun persistPhoto(context: Context, photoUri: String): String? {
        val source = Uri.parse(photoUri)
        val input = when (source.scheme) {
            ContentResolver.SCHEME_CONTENT -> context.contentResolver.openInputStream(source)
            ContentResolver.SCHEME_FILE -> File(source.path.orEmpty()).takeIf(File::exists)?.inputStream()
            else -> File(photoUri).takeIf(File::exists)?.inputStream()
        }
        val dir = File(context.filesDir, "moment_photos").apply { mkdirs() }
        val target = File(dir, "moment_${System.currentTimeMillis()}.jpg")
        // 复制失败时返回 null
        return runCatching {
            // The stream is opened outside runCatching, so an exception from openInputStream
            // reaches the caller; publish wraps the whole call for that reason.
            input?.use { stream ->
                target.outputStream().use(stream::copyTo)
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    target,
                ).toString()
            }
        }.getOrNull()
    }

    private val KEY_POSTS = stringPreferencesKey("posts")

    // Mutex is not reentrant. Code holding this lock, including the mutate passed to updateSync,
    // must not call another method here that takes the lock, or it will suspend forever.
    private val updateLock = Mutex()

    fun flow(context: Context): Flow<List<MomentPost>> =
        context.momentsDataStore.data.map { prefs ->
            // Blank or undecodable stored data reads as an empty list rather than failing the
            // flow; the read-then-save mutators leave undecodable stored data untouched.
            postsOrNull(prefs).orEmpty()
        }

    /** The posts in [prefs], or null when the stored JSON can't be read. */
    private fun postsOrNull(prefs: Preferences): List<MomentPost>? =
        prefs[KEY_POSTS].orEmpty().let {
            if (it.isBlank()) emptyList() else try { ApiClient.json.decodeFromString(ListSerializer(MomentPost.serializer()), it) } catch (e: Exception) { null }
        }

    /** The stored posts, or null when the stored JSON can't be read. */
    private suspend fun storedOrNull(context: Context): List<MomentPost>? =
        postsOrNull(context.momentsDataStore.data.first())

    private suspend fun save(context: Context, posts: List<MomentPost>) {
        // Only the first 200 posts are written. Because publish prepends, posts at the end of the
        // list are the ones dropped.
        context.momentsDataStore.edit { it[KEY_POSTS] = ApiClient.json.encodeToString(ListSerializer(MomentPost.serializer()), posts.take(200)) }
    }

    suspend fun publish(context: Context, text: String, photoUri: String?, source: String?, author: String, tokens: Long = 0, costYuan: Double = 0.0): Long = withContext(Dispatchers.IO) {
        // If copying fails, the original URI string is stored instead.
        val persistedPhoto = photoUri?.let { runCatching { persistPhoto(context, it) }.getOrNull() ?: it }
        val timeSec = System.currentTimeMillis() / 1000
        val id = System.currentTimeMillis()
        val post = MomentPost(id, author.ifBlank { "我" }, text, "刚刚", timeSec, photoUri = persistedPhoto, tokens = tokens, costYuan = costYuan)
        // The newest post always goes first in the list. Unreadable stored posts are not saved
        // over: publish throws instead, and its callers treat that as a failed post.
        updateLock.withLock {
            val current = storedOrNull(context) ?: throw IllegalStateException("stored moments can't be read")
            // A stored post with the same id is replaced rather than duplicated.
            save(context, listOf(post) + current.filterNot { it.id == post.id })
        }
        id
    }

    /** 表情计数减一；减到 0 时移除该表情。 */
    private fun decrement(current: Map<String, Int>, reaction: String): Map<String, Int> {
        // Example: {like=3} becomes {like=2}, while {like=1} or a missing key leaves the map
        // without that key.
        val count = current[reaction] ?: 0
        if (count <= 1) return (current.toMutableMap().apply { remove(reaction) }).toMap()
        return current + (reaction to count - 1)
    }

    /** 切换点赞：同一表情再点一次取消（次数 -1）；换表情会自动扣掉旧的一次。 */
    suspend fun toggleReaction(context: Context, postId: Long, reaction: String, source: String = "") = updateLock.withLock {
        val list = (storedOrNull(context) ?: return@withLock).map { post ->
            if (post.id != postId) return@map post
            // Tapping the current reaction undoes it. Tapping another one first takes one from the
            // old reaction and then adds one to the new. Example: with myReaction like and
            // {like=2, wow=1}, tapping wow gives {like=1, wow=2}.
            if (post.myReaction == reaction) {
                post.copy(
                    reactions = decrement(post.reactions, reaction),
                    myReaction = null,
                )
            } else {
                val cleaned = post.myReaction?.let { decrement(post.reactions, it) } ?: post.reactions
                post.copy(
                    reactions = cleaned + (reaction to (cleaned[reaction] ?: 0) + 1),
                    myReaction = reaction,
                )
            }
        }
        save(context, list)
    }

    /**
     * 添加我的点赞反应。
     * 幂等：用户重复点击会保持同一表情，不会继续累加。切换表情时会移除旧表情计数。
     */
    suspend fun addReaction(context: Context, postId: Long, reaction: String, source: String = "") = updateLock.withLock {
        val list = (storedOrNull(context) ?: return@withLock).map { post ->
            if (post.id != postId || post.myReaction == reaction) return@map post
            val cleaned = post.myReaction?.let { decrement(post.reactions, it) } ?: post.reactions
            post.copy(
                reactions = cleaned + (reaction to (cleaned[reaction] ?: 0) + 1),
                myReaction = reaction,
            )
        }
        save(context, list)
    }

    // Records a reaction that is not the user's: every call adds one and myReaction is left as it
    // was.
    suspend fun addExternalReaction(context: Context, postId: Long, reaction: String) = updateLock.withLock {
        val list = (storedOrNull(context) ?: return@withLock).map { post ->
            if (post.id != postId) return@map post
            post.copy(
                reactions = post.reactions + (reaction to (post.reactions[reaction] ?: 0) + 1),
            )
        }
        save(context, list)
    }

    suspend fun delete(context: Context, agentId: String?, postId: Long) = updateLock.withLock {
        // Removes every post with this id. An unknown id saves the list unchanged.
        val list = (storedOrNull(context) ?: return@withLock).filterNot { it.id == postId }
        save(context, list)
    }

    /**
     * 添加评论。
     * @param tokens/costYuan 此条评论的 token 数与花费（元），默认 0
     * @param fromUser 此条评论是用户写的：按原文判重，并通知 JealousyEngine；否则检查 AI 评论限制
     */
    suspend fun addComment(
        context: Context,
        postId: Long,
        text: String,
        replyTo: String = "",
        author: String = "我",
        tokens: Long = 0,
        costYuan: Double = 0.0,
        model: String = "",
        source: String = "",
        fromUser: Boolean = false,
    ) {
        // Agent comments are checked against the limits using a snapshot read outside updateLock.
        // A refused comment returns silently without saving. If the post is not found, the check
        // is skipped.
        if (!fromUser && text.isNotBlank()) {
            val commentLimits = SettingsStore.momentCommentLimits(context)
            val currentPost = flow(context).first().firstOrNull { it.id == postId }
            if (currentPost != null) {
                val ownerIdentity = ProfileStore.nicknameFlow(context).first()
                    ?.ifBlank { "我" } ?: "我"
                if (!MomentRules.canAddAgentComment(
                        currentPost,
                        author,
                        model,
                        ownerIdentity,
                        commentLimits,
                    )
                ) {
                    return
                }
            }
        }
        // A user comment notifies JealousyEngine with the post's author, or "" when the post is
        // missing. Any exception from that call is swallowed so the comment is still saved.
        if (fromUser && text.isNotBlank()) {
            val currentPost = flow(context).first().firstOrNull { it.id == postId }
            runCatching {
                JealousyEngine.onUserInteractedWithAgent(
                    context,
                    currentPost?.author.orEmpty(),
                )
            }
        }
        val timeSec = System.currentTimeMillis() / 1000
        val comment = MomentComment(author, text, System.currentTimeMillis(), timeSec, tokens, costYuan, model, source)
        updateLock.withLock {
            // This return leaves addComment entirely when the stored data cannot be read, and
            // withLock still releases the lock.
            val list = (storedOrNull(context) ?: return).map { post ->
                if (post.id != postId) return@map post
                val existing = post.comments.orEmpty()
                // A user comment is a duplicate only with identical text, and an agent comment
                // when similarCommentText matches. In both cases the author must match and the ids
                // must be equal or one of them zero.
                val duplicate = existing.any { current ->
                    current.author == comment.author &&
                        (if (fromUser) current.text == comment.text else MomentRules.similarCommentText(current.text, comment.text)) &&
                        (current.id == comment.id || comment.id == 0L || current.id == 0L)
                }
                if (duplicate) post else post.copy(comments = existing + comment)
            }
            save(context, list)
        }
    }

    suspend fun deleteComment(
        context: Context,
        postId: Long,
        comment: MomentComment,
        agentId: String? = null,
    ) = updateLock.withLock {
        val list = (storedOrNull(context) ?: return@withLock).map { post ->
            if (post.id != postId) return@map post
            var deleted = false
            val comments = post.comments.orEmpty().filter { currentComment ->
                val sameMutableFields = if (comment.id > 0) {
                    currentComment.id == comment.id
                } else {
                    currentComment.id == 0L &&
                        currentComment.author == comment.author &&
                        currentComment.text == comment.text
                }
                // 只删掉第一条匹配的评论，避免误伤其它内容相同的评论。
                if (!deleted && sameMutableFields) {
                    deleted = true
                    false
                } else {
                    true
                }
            }
            post.copy(comments = comments)
        }
        save(context, list)
    }

    /** 用给定列表替换全部朋友圈。 */
    suspend fun replaceAll(context: Context, posts: List<MomentPost>) = updateLock.withLock { save(context, posts) }

    // Cleans the agent comments with the current nickname, or "我", as the owner, then returns a
    // fresh read of the posts.
    suspend fun refresh(context: Context, agentId: String): List<MomentPost> = withContext(Dispatchers.IO) {
        val ownerIdentity = ProfileStore.nicknameFlow(context).first()
            ?.ifBlank { "我" } ?: "我"
        sanitizeAiComments(context, ownerIdentity)
        flow(context).first()
    }

    /** 按评论限制清理所有动态下的 AI 评论，有变化才保存。 */
    suspend fun sanitizeAiComments(context: Context, ownerIdentity: String) {
        val ownerIdentityResolved = ownerIdentity.ifBlank { "我" }
        val commentLimits = SettingsStore.momentCommentLimits(context)
        updateLock.withLock {
            val current = storedOrNull(context) ?: return
            val next = current.map { post ->
                val cleaned = MomentRules.sanitizeComments(post, commentLimits, ownerIdentityResolved)
                // Unchanged posts are reused, and the save below runs only when some post changed,
                // so a store that needs no cleaning is not rewritten.
                if (cleaned == post.comments) post else post.copy(comments = cleaned)
            }
            if (next != current) save(context, next)
        }
    }

    // Example: nowSec - timeSec = 7,200 gives "2 小时前". From 604,800 seconds (seven days) on, the
    // month and day of timeSec are shown in the default locale. A negative difference falls into
    // the first branch.
    internal fun relativeTime(timeSec: Long, nowSec: Long): String {
        val diff = nowSec - timeSec
        return when {
            diff < 60 -> "刚刚"
            diff < 3_600 -> "${diff / 60} 分钟前"
            diff < 86_400 -> "${diff / 3_600} 小时前"
            diff < 604_800 -> "${diff / 86_400} 天前"
            else -> SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(timeSec * 1000))
        }
    }

    // A stored value that fails to decode is left untouched, and mutate is not called.
    suspend fun updateSync(
        context: Context,
        mutate: (List<MomentPost>) -> List<MomentPost>,
    ) {
        updateLock.withLock {
            val posts = storedOrNull(context) ?: return
            // mutate runs while holding updateLock, and its result is saved as returned, apart
            // from the 200-post cap in save.
            val updated = mutate(posts)
            save(context, updated)
        }
    }

    // Like replaceAll, this writes the list unconditionally, even over stored data that cannot be
    // decoded.
    suspend fun seed(context: Context, posts: List<MomentPost>) {
        updateLock.withLock { save(context, posts) }
    }
}

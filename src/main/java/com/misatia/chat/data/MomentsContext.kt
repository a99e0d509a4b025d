/*
 * Builds prompt text from the stored moment posts. snippet covers both the assistant's own posts
 * and comments (author equal to userName) and the user's, while userActivitySnippet covers only
 * the user's. Each takes one snapshot of the store and the nickname via first() and treats that
 * nickname, or "我" when unset, as the user. Every text is truncated, and the result is "" when
 * nothing matches.
 */
package com.misatia.chat.data

import android.content.Context
import kotlinx.coroutines.flow.first

object MomentsContext {
    suspend fun snippet(context: Context, userId: String, userName: String): String {
        val posts = MomentsStore.flow(context).first()
        val userNick = ProfileStore.nicknameFlow(context).first()
        val myName = if (!userNick.isNullOrBlank()) userNick else "我"

        // 助手自己在星圈发过的
        val assistantPosts = posts.filter { it.author == userName }
            .sortedByDescending { it.ts }
            .take(5)
        // Comments are flattened in stored post order and then comment order, so takeLast picks
        // the last entries in that order, not the newest by timestamp.
        val assistantComments = posts.flatMap { post ->
            post.comments.filter { it.author == userName }.map { post.text to it }
        }.takeLast(5)

        // 用户在星圈发过的
        val myPosts = posts.filter { it.author == myName || it.author == "我" || it.author.isBlank() }
            .sortedByDescending { it.ts }
            .take(5)
        // Blank-author posts count as the user's, but blank-author comments do not.
        val myComments = posts.flatMap { post ->
            post.comments.filter { it.author == myName || it.author == "我" }.map { post.text to it }
        }.takeLast(6)

        // With no material, the result is empty rather than a bare header.
        if (assistantPosts.isEmpty() && assistantComments.isEmpty() && myPosts.isEmpty() && myComments.isEmpty()) {
            return ""
        }
        val lines = mutableListOf<String>()
        assistantPosts.forEach {
            lines += "你发过：${it.time} · ${it.text.take(100)}"
        }
        // A reply is shown together with its target. The reference is cut to 80 characters and the
        // original post to 60.
        assistantComments.forEach { (postText, comment) ->
            val ref = if (comment.replyToAuthor.isNotBlank()) "回复 ${comment.replyToAuthor}：${comment.text}" else comment.text
            lines += "你在星圈评论过：${ref.take(80)}（原动态：${postText.take(60)}）"
        }
        // The recall note is added only when the assistant has posted or commented.
        if (assistantPosts.isNotEmpty() || assistantComments.isNotEmpty()) {
            lines += ""
            lines += "以上是你自己在星圈写的内容，用户问起时可以直接回忆、承认或继续展开。"
        }
        if (myPosts.isNotEmpty()) {
            lines += ""
            lines += "用户最近在星圈发过："
            myPosts.forEach { lines += "- ${it.time} · ${it.text.take(100)}" }
        }
        if (myComments.isNotEmpty()) {
            lines += ""
            lines += "用户最近在星圈评论过："
            myComments.forEach { (postText, comment) ->
                val ref = if (comment.replyToAuthor.isNotBlank()) "回复 ${comment.replyToAuthor}：${comment.text}" else comment.text
                lines += "- ${ref.take(80)}（原动态：${postText.take(60)}）"
            }
        }
        // The two leading line breaks separate this block from whatever text precedes it. The
        // header and the closing instruction appear only in this method.
        return buildString {
            appendLine()
            appendLine("")
            appendLine("【星圈记忆】")
            append(lines.joinToString("\n"))
            appendLine()
            append("用户问起星圈内容时，你应该记得并自然提起，不要装不知道。如果提到用户刚发过或评论过的内容，可以顺势接话。")
        }
    }

    /**
     * Uses the same user filters as snippet but takes 8 posts and 8 comments and cuts texts at 120
     * and 100. It returns bare lines with no header.
     */
    suspend fun userActivitySnippet(context: Context): String {
        val posts = MomentsStore.flow(context).first()
        val userNick = ProfileStore.nicknameFlow(context).first()
        val myName = if (!userNick.isNullOrBlank()) userNick else "我"

        val myPosts = posts.filter { it.author == myName || it.author == "我" || it.author.isBlank() }
            .sortedByDescending { it.ts }
            .take(8)
        val myComments = posts.flatMap { post ->
            post.comments.filter { it.author == myName || it.author == "我" }.map { post.text to it }
        }.takeLast(8)

        if (myPosts.isEmpty() && myComments.isEmpty()) return ""
        val lines = mutableListOf<String>()
        myPosts.forEach { lines += "用户在星圈发过：${it.time} · ${it.text.take(120)}" }
        myComments.forEach { (postText, comment) ->
            val ref = if (comment.replyToAuthor.isNotBlank()) "回复 ${comment.replyToAuthor}：${comment.text}" else comment.text
            lines += "用户在星圈评论过：${ref.take(100)}（原动态：${postText.take(60)}）"
        }
        return lines.joinToString("\n")
    }
}

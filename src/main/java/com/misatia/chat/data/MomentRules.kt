/*
 * Checks comments on a moment post against AI comment limits. canAddAgentComment decides whether
 * one new agent comment fits under the per-agent and per-post caps. sanitizeComments applies the
 * same caps to a post's existing comments, and similarCommentText loosely matches two texts. The
 * user's own comments and the post author's replies to the user are never capped. The user is
 * recognised by the given name, by the literal "我", or by a blank author.
 */
package com.misatia.chat.data

import kotlin.math.abs

object MomentRules {
    fun canAddAgentComment(
        post: MomentPost,
        author: String,
        replyToAuthor: String,
        userName: String,
        limits: MomentCommentLimits,
    ): Boolean {
        // The post author answering the user is accepted before anything is counted.
        if (author == post.author && (replyToAuthor == userName || replyToAuthor == "我")) return true
        val counts = post.comments.groupingBy { it.author }.eachCount()
        // counts includes every comment, so protected ones also count toward the per-agent cap,
        // while agentTarget counts only capped comments. With maxCommentsPerAgent 2 and two
        // comments already by author, the result is false.
        val agentTarget = post.comments.count { !isUserComment(it, userName) && !isAuthorReplyToUser(it, post.author, userName) }
        return (counts[author] ?: 0) < limits.maxCommentsPerAgent &&
            agentTarget < limits.maxCommentsPerPost
    }

    fun isAuthorReplyToUser(comment: MomentComment, postAuthor: String, userName: String): Boolean =
        comment.author == postAuthor && (comment.replyToAuthor == userName || comment.replyToAuthor == "我")

    fun isUserComment(comment: MomentComment, userName: String): Boolean =
        comment.author == userName || comment.author == "我" || comment.author.isBlank()

    fun sanitizeComments(post: MomentPost, limits: MomentCommentLimits, userName: String): List<MomentComment> {
        val kept = mutableListOf<MomentComment>()
        val agentAuthorCounts = mutableMapOf<String, Int>()
        post.comments.forEach { comment ->
            val isUser = isUserComment(comment, userName)
            val isAuthorReply = isAuthorReplyToUser(comment, post.author, userName)
            val protected = isUser || isAuthorReply
            if (protected) {
                kept += comment
                return@forEach
            }
            // Comments are taken in stored order. Each agent keeps only its first
            // maxCommentsPerAgent non-duplicate comments, and a duplicate is checked against
            // everything kept so far.
            val countForAuthor = agentAuthorCounts.getOrDefault(comment.author, 0)
            if (countForAuthor >= limits.maxCommentsPerAgent) return@forEach
            val duplicate = kept.any {
                it.author == comment.author &&
                    it.text == comment.text &&
                    it.replyToAuthor == comment.replyToAuthor &&
                    it.replyToText == comment.replyToText
            }
            if (duplicate) return@forEach
            kept += comment
            agentAuthorCounts[comment.author] = countForAuthor + 1
        }
        var agentComments = kept.count { !isUserComment(it, userName) && !isAuthorReplyToUser(it, post.author, userName) }
        // Capped comments are dropped from the front of the list until the per-post cap holds. A
        // cap of 0 or less acts as 1, so one agent comment is left if any was kept.
        while (agentComments > limits.maxCommentsPerPost.coerceAtLeast(1)) {
            val index = kept.indexOfFirst { comment ->
                !isUserComment(comment, userName) && !isAuthorReplyToUser(comment, post.author, userName)
            }
            if (index < 0) break
            kept.removeAt(index)
            agentComments -= 1
        }
        return kept
    }

    fun similarCommentText(a: String, b: String): Boolean {
        val left = a.trim()
        val right = b.trim()
        if (left.isBlank() || right.isBlank()) return false
        if (left == right) return true
        // Two short texts match when one contains the other and their lengths differ by at most 3:
        // "nice" and "nice!!" give true.
        val shortEnough = left.length <= 12 && right.length <= 12
        if (shortEnough && (left.contains(right) || right.contains(left)) && abs(left.length - right.length) <= 3) {
            return true
        }
        // Otherwise the distinct characters are compared, ignoring order and repetition: 7 shared
        // out of 10 in the union gives 0.7 and matches.
        val leftSet = left.toSet()
        val rightSet = right.toSet()
        if (leftSet.isNotEmpty() && rightSet.isNotEmpty()) {
            val shared = leftSet.intersect(rightSet).size
            val union = (leftSet + rightSet).size
            if (union > 0 && shared.toDouble() / union.toDouble() >= 0.7) return true
        }
        // As a last step, the texts match when MemoryVector.score is 65 or above.
        return com.misatia.chat.data.MemoryVector.score(left, right) >= 65
    }
}

package com.misatia.chat.data

/**
 * Limits for Moment posting and commenting.
 */
data class MomentCommentLimits(
    val maxCommentsPerAgent: Int = 2,
    val maxCommentsPerPost: Int = 15,
    val authorAlwaysRepliesUser: Boolean = true,
    val maxPostsPerDay: Int = 3,
    val minPostIntervalHours: Int = 3
)

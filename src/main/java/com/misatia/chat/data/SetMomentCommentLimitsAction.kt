/*
 * Writes moment comment and posting limits into the caller's MutablePreferences, clamping each
 * number to a fixed range.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setMomentCommentLimitsAction(
    writer: MutablePreferences,
    limits: MomentCommentLimits
) {
    // Out-of-range values are clamped, not rejected: 0 per agent becomes 1 and 80 per post becomes
    // 50.
    writer[SettingsStore.KEY_MOMENT_MAX_AGENT_COMMENTS] =
        limits.maxCommentsPerAgent.coerceIn(1, 10)
    writer[SettingsStore.KEY_MOMENT_MAX_POST_COMMENTS] =
        limits.maxCommentsPerPost.coerceIn(5, 50)
    // This flag is set to true on every call.
    writer[SettingsStore.KEY_MOMENT_AUTHOR_ONLY_AFTER_CAP] =
        true
    writer[SettingsStore.KEY_MOMENT_MAX_DAILY_POSTS] =
        limits.maxPostsPerDay.coerceIn(1, 5)
    writer[SettingsStore.KEY_MOMENT_MIN_POST_INTERVAL] =
        limits.minPostIntervalHours.coerceIn(1, 24)
}

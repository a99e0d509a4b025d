package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import com.misatia.chat.data.SettingsStore.KEY_MOMENT_MAX_AGENT_COMMENTS
import com.misatia.chat.data.SettingsStore.KEY_MOMENT_MAX_DAILY_POSTS
import com.misatia.chat.data.SettingsStore.KEY_MOMENT_MAX_POST_COMMENTS
import com.misatia.chat.data.SettingsStore.KEY_MOMENT_MIN_POST_INTERVAL
import kotlinx.coroutines.flow.FlowCollector

class MomentCommentLimitsCollector(
    private val downstream: FlowCollector<MomentCommentLimits>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {

        // Missing keys fall back to defaults, and every value is clamped, so out-of-range stored
        // numbers never reach downstream. For example, a stored 0 agent comments becomes 1, 99
        // total comments becomes 50, and a 48-hour interval becomes 24. The author always replies to
        // the user, whatever is stored.
        val limits =
            MomentCommentLimits(
                maxCommentsPerAgent =
                    (value[KEY_MOMENT_MAX_AGENT_COMMENTS] ?: 2).coerceIn(
                        1,
                        10
                    ),

                maxCommentsPerPost =
                    (value[KEY_MOMENT_MAX_POST_COMMENTS] ?: 15).coerceIn(
                        5,
                        50
                    ),

                authorAlwaysRepliesUser = true,

                maxPostsPerDay =
                    (value[KEY_MOMENT_MAX_DAILY_POSTS] ?: 3).coerceIn(
                        1,
                        5
                    ),

                minPostIntervalHours =
                    (value[KEY_MOMENT_MIN_POST_INTERVAL] ?: 3).coerceIn(
                        1,
                        24
                    )
            )

        downstream.emit(limits)
    }
}

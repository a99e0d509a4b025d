package app.moments

import android.content.Context
import com.misatia.chat.data.MomentCommentLimits
import com.misatia.chat.data.SettingsStore
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the moment rules: `app/chat/coroutines2/ChatActionCoroutine.kt`'s kind 9 under the name
 * MomentLimitCallback launches (that class can't be made to compile, see README).
 */
class MomentLimitsCoroutine(
    private val context: Context,
    private val limits: MomentCommentLimits,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SettingsStore.setMomentCommentLimits(context, limits)
}

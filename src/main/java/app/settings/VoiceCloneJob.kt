/*
 * Typed entry point that widens each state to MutableState<Any?> and calls the VoiceCloneJob
 * overload taking those widened types. It then invokes the returned object with a scope built from
 * the caller's coroutine context.
 */
package app.settings

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.AliyunVoiceService
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.VoiceDesignResult
import com.misatia.chat.data.VoiceProfileStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

/**
 * The casts are unchecked and erased at runtime, so a wrong element type fails only where a value
 * is later read. The new scope carries the calling coroutine's context, including its Job.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun VoiceCloneJob(
    context: Context,
    config: ApiConfig,
    sampleUri: Uri,
    voiceName: String,
    sampleInputState: MutableState<String>,
    profileKey: String,
    profilesState: MutableState<List<com.misatia.chat.data.VoiceAgent>>,
    voiceMapState: MutableState<Map<String, com.misatia.chat.data.VoiceProfile>>,
    pendingState2: MutableState<VoiceDesignResult?>,
    errorState: MutableState<String?>,
    busyState: MutableState<String?>,
) = VoiceCloneJob(
    context, config, sampleUri, voiceName, sampleInputState as MutableState<Any?>, profileKey,
    profilesState as MutableState<Any?>, voiceMapState as MutableState<Any?>, pendingState2 as MutableState<Any?>,
    errorState as MutableState<Any?>, busyState as MutableState<Any?>,
).invoke(CoroutineScope(coroutineContext))

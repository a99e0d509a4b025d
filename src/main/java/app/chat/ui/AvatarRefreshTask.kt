/*
 * Refreshes a persona's avatar after it is generated, in three steps that run in order. The steps
 * are building a preview, upgrading the face reference and migrating face data under a second id.
 * Each step is wrapped in runCatching, so any exception, cancellation included, is dropped and the
 * next step still runs.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.FaceStore
import com.misatia.chat.data.ImageEngine
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.Job

class AvatarRefreshTask(
    private val persona: Persona,
    private val context: Context,
    private val personaState: MutableState<Persona?>,
    private val avatarPathState: MutableState<String?>,
    private val faceIdState: MutableState<String?>,
    private val loadingState: MutableState<Job?>
) {
    suspend fun refresh() {
        runCatching {
            ImageEngine.generateAvatarPreview(context, persona)
        }.getOrNull()?.let { result ->
            if (personaState.value?.id == persona.id) {
                avatarPathState.value = result.file.absolutePath
            }
        }
        runCatching {
            ImageEngine.upgradeFaceReference(context, persona.id)
        }
        // Skipped when faceIdState is null or already equals persona.id.
        faceIdState.value?.takeIf { it != persona.id }?.let { tempId ->
            runCatching {
                FaceStore.migrate(context, persona.id, tempId)
            }
        }
        // Cleared last, even when steps failed, so jobState returns to null once refresh ends.
        loadingState.value = null
    }
}

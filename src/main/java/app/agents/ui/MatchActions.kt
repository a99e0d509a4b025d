package app.agents.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.ui3.ChatActionsCoroutine
import com.misatia.chat.data.ImageEngine
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Draws the avatar of a persona found by the drift bottle or the shake: the image path lands in
 * [avatarPath] while [friend] still shows that persona; a failure lands in [avatarError]. The job
 * slot is cleared at the end either way.
 */
suspend fun generateAvatar(
    persona: Persona,
    context: Context,
    friend: MutableState<Persona?>,
    avatarPath: MutableState<String?>,
    avatarError: MutableState<String?>,
    avatarJob: MutableState<Job?>,
) {
    try {
        val result = ImageEngine.generateAvatarPreview(context, persona)
        if (friend.value?.id == persona.id) avatarPath.value = result.file.absolutePath
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        avatarError.value = e.message ?: "头像生成失败"
    } finally {
        avatarJob.value = null
    }
}

/** Adds the friend the shake found to the contacts (ChatActionsCoroutine.addPersona). */
fun addShakeFriend(
    scope: CoroutineScope,
    context: Context,
    found: Persona,
    avatarError: MutableState<String?>,
    friend: MutableState<Persona?>,
    avatarPath: MutableState<String?>,
    status: MutableState<String>,
) {
    scope.launch { ChatActionsCoroutine.addPersona(context, found, avatarError, avatarPath, friend, status) }
}

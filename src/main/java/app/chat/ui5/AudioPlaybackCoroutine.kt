/*
 * Restarts playback of one chat message's audio file as a coroutine body. Each call first releases
 * any player held in the shared player state. If isPlaying is set and the path names an existing
 * file, playAudio builds a new MediaPlayer, attaches a fresh LoudnessEnhancer and a
 * PlaybackCompletionListener of the same kind, and then publishes the player. Any exception while
 * preparing or starting clears the player, the enhancer and isPlaying.
 */
package app.chat.ui5

import android.media.MediaPlayer
import android.media.audiofx.LoudnessEnhancer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.io.File

// ================= 音频播放 Coroutine =================
class AudioPlaybackCoroutine(

    private val message: ChatMessage,
    private val player: MutableState<MediaPlayer?>,
    private val isPlaying: MutableState<Boolean>,
    private val loudnessEnhancer: MutableState<LoudnessEnhancer?>,
    private val kind: Int  // 0: a missing file leaves isPlaying as it is; other kinds reset it
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (kind == 0) {
            val audioPath = message.audioPath

            player.value?.release()
            player.value = null

            // With kind 0, a null, blank or missing path does nothing more here, so isPlaying can
            // stay true while no player is held.
            if (isPlaying.value && audioPath != null && !audioPath.isBlank()) {
                val file = File(audioPath)
                if (file.exists()) {
                    playAudio(audioPath)
                }
            }
        } else {
            player.value?.release()
            player.value = null

            if (isPlaying.value) {
                val audioPath = message.audioPath
                if (audioPath != null && !audioPath.isBlank() && File(audioPath).exists()) {
                    playAudio(audioPath)
                } else {
                    // Turning the flag off here keeps isPlaying from staying true with no player
                    // behind it.
                    isPlaying.value = false
                }
            }
        }
    }

    private fun playAudio(filePath: String) {
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(filePath)
            mediaPlayer.prepare()

            // Set up loudness enhancement
            runCatching { loudnessEnhancer.value?.release() }
            // The previous enhancer is released first, with any failure ignored, so the state
            // holds only the one bound to this player's session.
            loudnessEnhancer.value = createLoudnessEnhancer(mediaPlayer)

            mediaPlayer.setOnCompletionListener(
                PlaybackCompletionListener(
                    loudnessEnhancer,
                    player,
                    isPlaying,
                    kind,
                )
            )
            mediaPlayer.start()
            // The player is stored only after start returns; if any earlier step throws, the catch
            // releases it instead and leaves the state null.
            player.value = mediaPlayer
        } catch (e: Exception) {
            runCatching { loudnessEnhancer.value?.release() }
            loudnessEnhancer.value = null
            runCatching { mediaPlayer.release() }
            player.value = null
            isPlaying.value = false
        }
    }
}

/** Lifts quiet speech a little (+6 dB) on the player's session; null where the effect isn't available. */
fun createLoudnessEnhancer(player: MediaPlayer): LoudnessEnhancer? = runCatching {
    LoudnessEnhancer(player.audioSessionId).apply { setTargetGain(600); enabled = true }
}.getOrNull()

/*
 * Receives a finished transcription. If m_2.d1 returns false for the transcript and busy is false,
 * it launches RoomReplyCoroutine on scope through w_2.t, passing the path, id, transcript and
 * shared states. Otherwise nothing happens.
 */
package app.chat.ui3

import android.content.Context
import com.misatia.chat.MainActivity
import g8.m_2
import j8.u_2
import j8.w_2
import x0.z0_2
import x7.g_2
import x0.*

class TranscriptCallback(
  val scope: u_2,
  val busy: z0_2<Boolean>,
  val context: Context,
  val activity: MainActivity,
  val sharedState: androidx.compose.runtime.State<*>,
  val resultState: z0_2<*>,
) : Function4<String, Long, String, String, Unit> {
  /**
   * 转写回调：文字非空且标志未置位时，启动后续协程。
   */
  override fun invoke(path: String, id: Long, transcript: String, raw: String) {
    if (!m_2.d1(transcript)) {
      val mode = busy
      if (!mode.value) {
          w_2.t(scope, null, RoomReplyCoroutine(context, transcript, activity, path, id, sharedState, busy, resultState), 3)
      }
    }
  }
}

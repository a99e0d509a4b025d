/*
 * Turns a four-argument callback into a call to MainActivity.sendMessage, combining the captured
 * screen state with the per-call arguments. Kind 0 sends typed text. Any other kind sends a voice
 * transcript together with its recording path and duration. The twelve captured values are always
 * passed through in the same order. Only the last six arguments of sendMessage change between the
 * two branches.
 */
package app.chat.ui3

import android.content.Context
import app.chat.ui5.ChatFile
import app.chat.ui5.ChatMessage
import com.misatia.chat.MainActivity
import com.misatia.chat.sendMessage
import kotlinx.coroutines.CoroutineScope
import x0.*

class TranscriptSendHandler(
    val target: Any?,
    val scope: CoroutineScope,
    val activity: MainActivity,
    val messages: m1.w_2,
    val firstText: String,
    val firstState: x0.z0_2<Any?>,
    val context: Context,
    val secondText: String,
    val secondState: x0.z0_2<Any?>,
    val thirdState: x0.z0_2<Any?>,
    val thirdText: String,
    val fourthState: x0.z0_2<Any?>,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Unit {

    // The four parameters are untyped and their meaning depends on kind. Each branch casts them
    // positionally, so arguments in the wrong order or of the wrong type throw at the cast.
    override fun invoke(msg: Any?, msgChatGroup: Any?, ts: Any?, extra: Any?) {
        when (kind) {
            0 -> {
                val text = msg as String
                // For typed text there is no recording. sendMessage therefore receives a null path
                // and a 0L duration, and the last two slots carry the chat group and error
                // explanation instead.
                val turnExtraPrompt = msgChatGroup as String?
                val chatGroup = ts as ChatFile?
                val errorExplanation = extra as ChatMessage?
                MainActivity.sendMessage(
                    this.target,
                    this.scope,
                    this.activity,
                    this.messages,
                    this.firstText,
                    this.firstState,
                    this.context,
                    this.secondText,
                    this.secondState,
                    this.thirdState,
                    this.thirdText,
                    this.fourthState,
                    text,
                    null,
                    0L,
                    turnExtraPrompt,
                    chatGroup,
                    errorExplanation,
                )
            }
            else -> {
                val path = msg as String
                // Casting to the non-null Long throws if the duration arrives as null.
                val duration = msgChatGroup as Long
                val transcript = ts as String
                val turnExtraPrompt = extra as String?
                if (!transcript.isBlank()) {
                    // The transcript takes the place of the typed text, and the chat group and
                    // error explanation are always null on this path.
                    MainActivity.sendMessage(
                        this.target,
                        this.scope,
                        this.activity,
                        this.messages,
                        this.firstText,
                        this.firstState,
                        this.context,
                        this.secondText,
                        this.secondState,
                        this.thirdState,
                        this.thirdText,
                        this.fourthState,
                        transcript,
                        path,
                        duration,
                        turnExtraPrompt,
                        null,
                        null,
                    )
                }
            }
        }
    }
}

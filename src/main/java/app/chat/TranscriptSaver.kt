/*
 * Passes a recorded clip's path, duration, transcript and language on to the wrapped callback,
 * then clears the input text. Both steps happen only when the transcript has non-whitespace text
 * and saving is not disabled.
 */
package app.chat

import app.ui.recompose.MutableState

class TranscriptSaver(
    val saveDisabled: Boolean,
    val composeContentState: Function4<Any?, Any?, Any?, Any?, Any?>,
    val inputState: MutableState<Any?>
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val audioPath = p1 as String
        val durationMs = p2 as Long
        val transcript = p3 as String
        val language = p4 as String?
        if (!transcript.isBlank() && !saveDisabled) {
            composeContentState.invoke(audioPath, durationMs, transcript, language)
            inputState.value = ""
        }
        return Unit
    }
}

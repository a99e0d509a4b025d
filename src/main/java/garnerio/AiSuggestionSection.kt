/*
 * Renders one lazy-list row that explains the AI suggestion feature and, while idle, offers a
 * button to request suggestions. loadingState drives the whole row: it picks the status text and
 * its color, and it removes the button during generation. The button's handler is a
 * CallToggleAction that is given the persona state, loadingState itself, the name state and the
 * nine field states.
 */
package garnerio

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.backdrop.AstroColors
import app.chat.ui5.CallToggleAction
import kotlinx.coroutines.CoroutineScope

class AiSuggestionSection(
    private val palette: AstroColors,
    private val personaState: MutableState<Any?>,
    private val coroutineScope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val context: Context,
    private val nameState: MutableState<String>,
    private val nicknameState: MutableState<String>,
    private val speakingStyleState: MutableState<String>,
    private val backstoryState: MutableState<String>,
    private val interestsState: MutableState<String>,
    private val dislikesState: MutableState<String>,
    private val catchphraseState: MutableState<String>,
    private val closingState: MutableState<String>,
    private val tagsState: MutableState<String>,
    private val traitsState: MutableState<String>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // While loading, the text reports that AI is generating suggestions from the
            // personality. Otherwise it explains that fields left empty get AI suggestions based
            // on the personality and can be edited directly.
            val message = if (loadingState.value) "AI 正在根据性格生成建议…" else "没填的字段会自动按性格生成 AI 建议，可直接修改"
            val typography = MaterialTheme.typography.bodySmall
            val color = if (loadingState.value) palette.accent else palette.textSecondary
            // weight(1f) gives the text all the width the button leaves free, which pushes the
            // button to the row's end. When the button is hidden, the text spans the whole row.
            Text(message, Modifier.weight(1.0f), color, style = typography)
            // The suggest button is only offered while no suggestion is being generated.
            if (!loadingState.value) {
                // This remember sits inside the if, so the instance is dropped while loading hides
                // the button, and a new one is built when the button reappears.
                val call = remember(personaState, coroutineScope, loadingState, context, nameState, nicknameState, speakingStyleState, backstoryState, interestsState, dislikesState, catchphraseState, closingState, tagsState, traitsState) {
                    CallToggleAction(coroutineScope, personaState, loadingState, context, nameState, nicknameState, speakingStyleState, backstoryState, interestsState, dislikesState, catchphraseState, closingState, tagsState, traitsState)
                }
                TextButton(call, content = aiSuggestButtonContent)
            }
        }
    }
}

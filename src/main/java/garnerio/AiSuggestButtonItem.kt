/*
 * Shows one full-width button as a lazy-list item. Its click handler is a CallToggleAction built
 * from the context, the coroutine scope, the snackbar host, the prompt state, the nine text-field
 * states and the onAiSuggest callback. The handler is remembered so that recomposition reuses one
 * instance, and the button's label comes from saveButtonContent.
 */
package garnerio

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.chat.ui5.CallToggleAction
import kotlinx.coroutines.CoroutineScope

/**
 * The action is given the MutableState objects themselves rather than copies of their current
 * values.
 */
class AiSuggestButtonItem(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val promptState: MutableState<Any?>,
    private val nicknameState: MutableState<String>,
    private val speakingStyleState: MutableState<String>,
    private val backstoryState: MutableState<String>,
    private val interestsState: MutableState<String>,
    private val dislikesState: MutableState<String>,
    private val catchphraseState: MutableState<String>,
    private val closingState: MutableState<String>,
    private val tagsState: MutableState<String>,
    private val traitsState: MutableState<String>,
    private val onAiSuggest: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Every constructor value except snackbarHostState is a key. If any key changes identity,
        // a new action is built; otherwise the same instance survives recomposition.
        val call = remember(promptState, coroutineScope, context, nicknameState, speakingStyleState, backstoryState, interestsState, dislikesState, catchphraseState, closingState, tagsState, traitsState, onAiSuggest) {
            CallToggleAction(context, coroutineScope, snackbarHostState, promptState, nicknameState, speakingStyleState, backstoryState, interestsState, dislikesState, catchphraseState, closingState, tagsState, traitsState, onAiSuggest)
        }
        Button(call, Modifier.fillMaxWidth(), content = saveButtonContent)
    }
}

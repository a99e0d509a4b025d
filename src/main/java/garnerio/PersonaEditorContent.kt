/*
 * Serves as the content lambda of a lazy column and adds the persona editor's items in a fixed
 * order. First comes the AI suggestion row, then nine text-field items with a relationship card
 * after the first one, and last a button row. All items share the same MutableState objects, so a
 * value written to a state by any item is what the other items read. The suggestion row uses
 * descriptionState as its loading flag.
 */
package garnerio

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.backdrop.AstroColors
import app.chat.ui3.SettingsActionLambda
import app.chat.ui7.RelationshipCard
import kotlinx.coroutines.CoroutineScope

class PersonaEditorContent(
    private val palette: AstroColors,
    private val personaState: MutableState<Any?>,
    private val coroutineScope: CoroutineScope,
    private val descriptionState: MutableState<Boolean>,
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
    private val personaId: String,
    private val onAiSuggest: () -> Unit,
    private val snackbarHostState: SnackbarHostState,
) : Function1<LazyListScope, Unit> {

    /**
     * Each call builds new item objects, and each item lambda captures the object created just
     * before it.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        val aiSection = AiSuggestionSection(palette, personaState, coroutineScope, descriptionState, context, nameState, nicknameState, speakingStyleState, backstoryState, interestsState, dislikesState, catchphraseState, closingState, tagsState, traitsState)
        lazyColumn.item { aiSection.invoke(this) }

        // The integers passed to SettingsActionLambda run 7 through 15 in the same order as the
        // field items, and each is paired with a different state.
        val nicknameField = SettingsActionLambda(7, nicknameState)
        lazyColumn.item { nicknameField.invoke(this) }

        // Items are added without keys, so list position identifies them. Moving these calls
        // changes which item sits at which index.
        val relationship = RelationshipCard(palette, personaId, 1)
        lazyColumn.item { relationship.invoke(this) }

        val speakingField = SettingsActionLambda(8, speakingStyleState)
        lazyColumn.item { speakingField.invoke(this) }

        val backstoryField = SettingsActionLambda(9, backstoryState)
        lazyColumn.item { backstoryField.invoke(this) }

        val interestsField = SettingsActionLambda(10, interestsState)
        lazyColumn.item { interestsField.invoke(this) }

        val dislikesField = SettingsActionLambda(11, dislikesState)
        lazyColumn.item { dislikesField.invoke(this) }

        val catchphraseField = SettingsActionLambda(12, catchphraseState)
        lazyColumn.item { catchphraseField.invoke(this) }

        val closingField = SettingsActionLambda(13, closingState)
        lazyColumn.item { closingField.invoke(this) }

        val tagsField = SettingsActionLambda(14, tagsState)
        lazyColumn.item { tagsField.invoke(this) }

        val traitsField = SettingsActionLambda(15, traitsState)
        lazyColumn.item { traitsField.invoke(this) }

        // The button row is added last. It receives personaState as its prompt state, together
        // with onAiSuggest and the snackbar host, which no other item here is given.
        val actionButtons = AiSuggestButtonItem(context, coroutineScope, snackbarHostState, personaState, nicknameState, speakingStyleState, backstoryState, interestsState, dislikesState, catchphraseState, closingState, tagsState, traitsState, onAiSuggest)
        lazyColumn.item { actionButtons.invoke(this) }
    }
}

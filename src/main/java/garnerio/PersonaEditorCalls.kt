@file:Suppress("UNCHECKED_CAST", "FunctionName")

package garnerio

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.chat.ui3.SettingsActionLambda

// What the persona editor's parts (PersonaEditorContent, AiSuggestionSection, AiSuggestButtonItem)
// call in the shape they call it.

/** A text row of the persona editor (SettingsActionLambda kinds 7-15) over a text field's state. */
fun SettingsActionLambda(switchIndex: Int, state: MutableState<String>): SettingsActionLambda =
    SettingsActionLambda(switchIndex, state as MutableState<Any?>)

/** A SettingsActionLambda as a lazy list item's content. */
@Composable
operator fun SettingsActionLambda.invoke(scope: LazyItemScope) {
    invoke(scope, currentComposer, 0)
}

/** The AI fill's button label (AiSuggestionSection). */
val aiSuggestButtonContent: @Composable RowScope.() -> Unit = { Text("AI 建议") }

/** The persona editor's save button label (AiSuggestButtonItem). */
val saveButtonContent: @Composable RowScope.() -> Unit = { Text("保存") }

/** material3's TextButton for a click action written in Java (CallToggleAction). */
@Composable
fun TextButton(onClick: Function0<*>, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    androidx.compose.material3.TextButton({ onClick() }, modifier, content = content)

/** material3's Button for a click action written in Java (CallToggleAction). */
@Composable
fun Button(onClick: Function0<*>, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    androidx.compose.material3.Button({ onClick() }, modifier, content = content)

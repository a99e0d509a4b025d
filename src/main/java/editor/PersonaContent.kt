package editor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.currentAstroColors
import com.misatia.chat.data.models.Persona

/**
 * One section of the persona editor inside PersonaViews.sectionCard (ComposeContentLambda's
 * persona kind, kind 8 here): the persona's name, a level held in [level] that the -/+ buttons
 * step (0 to 100), and two text fields bound to [first] and [second]. The labels are
 * placeholders: the recovered code does not name the fields.
 */
class PersonaContent(
    val item: Any,
    val level: MutableState<Int>,
    val first: Any,
    val second: Any,
    val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            PersonaSection(item as Persona, level, first as MutableState<String>, second as MutableState<String>)
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun PersonaSection(
    persona: Persona,
    level: MutableState<Int>,
    first: MutableState<String>,
    second: MutableState<String>,
) {
    val colors = currentAstroColors()
    Text(persona.name, color = colors.textPrimary, style = MaterialTheme.typography.titleSmall)
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("等级 " + level.value, color = colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
        TextButton(onClick = { level.value = (level.value - 1).coerceAtLeast(0) }) { Text("-") }
        TextButton(onClick = { level.value = (level.value + 1).coerceAtMost(100) }) { Text("+") }
    }
    OutlinedTextField(first.value, { first.value = it }, Modifier.fillMaxWidth().padding(top = 6.dp), label = { Text("字段一") })
    OutlinedTextField(second.value, { second.value = it }, Modifier.fillMaxWidth().padding(top = 6.dp), label = { Text("字段二") })
}

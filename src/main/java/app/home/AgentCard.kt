/*
 * Renders an agent card from a plain call that carries a Composer. content wraps the composable
 * Card in a lambda and invokes it with that composer. Card lays out the title and subtitle over a
 * row of three buttons that run the pick, back and close callbacks.
 */
package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors

/** The agent card of ChatContentRenderer mode 1, in the shape it is called: title, subtitle, back, close, and the pick. */
object AgentCard {
    fun content(
        title: String, subtitle: String, onBack: Function0<*>, onClose: Function0<*>, onSelect: Function2<*, *, *>,
        composer: Composer, changed: Int,
    ) {
        // The lambda is cast to its runtime shape, a function of (Composer, Int), so a
        // non-composable caller can run it; it gets 0 rather than [changed].
        val body: @Composable () -> Unit = { Card(title, subtitle, onBack, onClose, onSelect) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Card(title: String, subtitle: String, onBack: Function0<*>, onClose: Function0<*>, onSelect: Function2<*, *, *>) {
        val colors = AstroColors.current()
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(title, color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
            Text(subtitle, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
            Row {
                // The pick receives this card's own title and subtitle as its two arguments, and
                // its result is ignored.
                TextButton(onClick = { (onSelect as (Any?, Any?) -> Any?)(title, subtitle) }) { Text("选择") }
                TextButton(onClick = { onBack.invoke() }) { Text("返回") }
                TextButton(onClick = { onClose.invoke() }) { Text("关闭") }
            }
        }
    }
}

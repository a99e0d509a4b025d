/*
 * Lays out a back button and a title side by side in one full-width row, both tinted with the
 * theme's primary text colour.
 */
package app.agents.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors

/** A pushed page's header as the drift bottle page draws it: the back arrow and the page's title. */
@Composable
fun BackTitleBar(title: String, onBack: () -> Unit) {
    val colors = astroColors()
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 44 dp size gives the arrow a steady tap target, and the row's 4 dp side
        // padding keeps it close to the screen edge.
        IconButton(onClick = onBack, modifier = Modifier.size(44.dp)) {
            // "返回" is the description screen readers announce for the arrow.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = colors.textPrimary)
        }
        // The title follows the button directly and is centred vertically by the row.
        Text(title, color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
    }
}

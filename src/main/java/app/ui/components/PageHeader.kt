/*
 * Draws a page's title as one bold titleLarge line across the full width.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.backdrop.currentAstroColors

/** The title line at the top of a page that has no back bar. */
@Composable
fun PageHeader(title: String) {
    // Reads the app's color set during composition; the title takes its primary text color.
    val colors = currentAstroColors()
    // statusBarsPadding is applied before padding, so the 12 dp vertical and 16 dp horizontal
    // insets start below the status bar instead of overlapping it.
    Text(
        title,
        modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 16.dp, vertical = 12.dp),
        color = colors.textPrimary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge,
    )
}

/*
 * Draws one settings row: a clickable title with its summary underneath. showSettingsRow lets a
 * caller that already holds a Composer draw that same row, passing its changed flags along
 * unchanged.
 */
@file:Suppress("UNCHECKED_CAST")

package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** One settings row: its title, the current value's summary under it, the whole row clickable. */
@Composable
fun SettingsRow(title: String, summary: String, onClick: () -> Any?) {
    // clickable comes before padding, so the padded area is part of the tap target too. Whatever
    // onClick returns is ignored.
    Column(Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(title, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyLarge)
        // The 2.dp top padding separates the summary from the title. Its onSurfaceVariant colour
        // sets it apart from the title.
        Text(summary, Modifier.padding(top = 2.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
}

/** SettingsItemContent's call: the row with the caller's composer. */
fun showSettingsRow(title: String, summary: String, onClick: () -> Any?, composer: Composer, changed: Int) {
    // The composable lambda is cast and invoked with the given composer and changed value. That
    // lets non-composable code draw the row.
    val content: @Composable () -> Unit = { SettingsRow(title, summary, onClick) }
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

@file:Suppress("ClassName")

package ui.config

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.route.HomeTab

/** The home bar's tab item, whose restart lambda is ConfigAction. */
object b_2 {
    /**
     * One tab of the home's bottom bar: its icon (with the unread badge when [badgeCount] is above
     * 0, "99+" past 99) over its label, in the primary colour when [selected]; a tap runs [onClick].
     */
    @JvmStatic
    @Composable
    fun b(tab: HomeTab, label: String, icon: ImageVector, selected: Boolean, badgeCount: Int = 0, onClick: () -> Unit) {
        val color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
        Column(
            Modifier.selectable(selected, onClick = onClick, role = Role.Tab).padding(horizontal = 4.dp, vertical = 6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BadgedBox(badge = { if (badgeCount > 0) Badge { Text(if (badgeCount > 99) "99+" else badgeCount.toString()) } }) {
                Icon(icon, contentDescription = tab.label, tint = color)
            }
            Text(label, color = color, style = MaterialTheme.typography.labelMedium, maxLines = 1)
        }
    }
}

@file:Suppress("UNCHECKED_CAST")

package app.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.Contacts
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.route.HomeTab

private fun HomeTab.icon(): ImageVector = when (this) {
    HomeTab.CHATS -> Icons.Outlined.ChatBubbleOutline
    HomeTab.CONTACTS -> Icons.Outlined.Contacts
    HomeTab.MOMENTS -> Icons.Outlined.AutoAwesome
    HomeTab.SETTINGS -> Icons.Outlined.Settings
    HomeTab.ME -> Icons.Outlined.Person
}

/** The home's bottom bar: one item per tab, the picked one selected, the unread count on CHATS. */
@Composable
fun HomeBottomBar(selectedTab: HomeTab, unreadCount: Int, onTabSelected: (Any?) -> Any?) {
    NavigationBar {
        for (tab in HomeTab.entries) {
            NavigationBarItem(
                selected = tab == selectedTab,
                onClick = { onTabSelected(tab) },
                icon = {
                    if (tab == HomeTab.CHATS && unreadCount > 0) {
                        BadgedBox(badge = { Badge { Text(if (unreadCount > 99) "99+" else unreadCount.toString()) } }) {
                            Icon(tab.icon(), contentDescription = tab.label)
                        }
                    } else {
                        Icon(tab.icon(), contentDescription = tab.label)
                    }
                },
                label = { Text(tab.label) },
            )
        }
    }
}

/** SettingsItemContent's call: the bar with the caller's composer. */
fun showHomeBottomBar(selectedTab: HomeTab, unreadCount: Int, onTabSelected: (Any?) -> Any?, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { HomeBottomBar(selectedTab, unreadCount, onTabSelected) }
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

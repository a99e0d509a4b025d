/*
 * Draws the home screen's bottom navigation bar. HomeBottomBar walks HomeTab.entries in
 * declaration order and gives each tab an equal-weight, centred slot. Each slot passes b_2.b the
 * tab, its label, its icon, whether it is the selected tab, a badge count, and a click that
 * reports the tab to onTabSelected. showHomeBottomBar runs the same composable from a plain call
 * that supplies a composer.
 */
@file:Suppress("UNCHECKED_CAST")

package app.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.Contacts
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.route.HomeTab
import ui.config.b_2

/**
 * The when has no else branch, so every HomeTab constant needs an icon here for the file to
 * compile.
 */
private fun HomeTab.icon(): ImageVector = when (this) {
    HomeTab.CHATS -> Icons.Outlined.ChatBubbleOutline
    HomeTab.CONTACTS -> Icons.Outlined.Contacts
    HomeTab.COMPANIONS -> Icons.Outlined.FavoriteBorder
    HomeTab.MOMENTS -> Icons.Outlined.AutoAwesome
    HomeTab.SETTINGS -> Icons.Outlined.Settings
    HomeTab.ME -> Icons.Outlined.Person
}

/** The home's bottom bar: one item per tab, the picked one selected, the unread count on CHATS. */
@Composable
fun HomeBottomBar(selectedTab: HomeTab, unreadCount: Int, onTabSelected: (Any?) -> Any?) {
    NavigationBar {
        for (tab in HomeTab.entries) {
            Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                // Only CHATS carries unreadCount; with 3 unread, the chats item gets 3 and every
                // other tab gets 0.
                b_2.b(tab, tab.label, tab.icon(), tab == selectedTab, if (tab == HomeTab.CHATS) unreadCount else 0, { onTabSelected(tab) })
            }
        }
    }
}

/** SettingsItemContent's call: the bar with the caller's composer. */
fun showHomeBottomBar(selectedTab: HomeTab, unreadCount: Int, onTabSelected: (Any?) -> Any?, composer: Composer, changed: Int) {
    // The caller's changed flags are passed through as given.
    val content: @Composable () -> Unit = { HomeBottomBar(selectedTab, unreadCount, onTabSelected) }
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

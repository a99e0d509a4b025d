// material3's DrawerState under its shortened name: a() closes the drawer (DelegatedSuspendTask,
// launched when a settings action sends the user home).
package app.chat.coroutines2

typealias l3_2 = androidx.compose.material3.DrawerState

suspend fun l3_2.a() = close()

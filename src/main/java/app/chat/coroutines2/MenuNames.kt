@file:Suppress("ClassName")

package app.chat.coroutines2

/** material3's menu defaults under their shortened holder (read for its class set-up by the menu's transform origin). */
object g4_2 {
    @JvmField val a: Any = androidx.compose.material3.MenuDefaults
}

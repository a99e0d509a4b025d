@file:Suppress("ClassName")

package b2

typealias g_2 = androidx.compose.ui.graphics.vector.ImageVector

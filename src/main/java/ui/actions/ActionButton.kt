@file:Suppress("UNCHECKED_CAST")

package ui.actions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * A round "add" button; a tap runs [onClick] (SettingsActionLambda kind 0, whose click raises a
 * flag). Written from that caller, in its shape (the caller's composer); [modifier] null is none.
 */
fun ActionButton(modifier: Modifier?, onClick: Function0<*>, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        IconButton({ onClick() }, modifier ?: Modifier) { Icon(Icons.Filled.Add, contentDescription = "添加") }
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

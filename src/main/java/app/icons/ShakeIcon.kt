package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Vibration
import androidx.compose.ui.graphics.vector.ImageVector

/** The 摇一摇 (shake) icon of the contacts action bar and the shake screen. */
val ShakeIcon: ImageVector get() = Icons.Filled.Vibration

@file:Suppress("FunctionName")

// Bridges for the t0 Java holders: material3 functions whose Color parameters give them
// hyphenated JVM names, taking the packed longs the recovered calls pass.
package t0

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** ButtonDefaults.buttonColors(containerColor, contentColor); mask bits 0 and 1 leave a colour at its default. */
@Composable
@JvmName("buttonColors")
fun ButtonColorsBridge(containerColor: Long, contentColor: Long, defaults: Int): ButtonColors =
    ButtonDefaults.buttonColors(
        containerColor = if (defaults and 1 == 0) Color(containerColor.toULong()) else Color.Unspecified,
        contentColor = if (defaults and 2 == 0) Color(contentColor.toULong()) else Color.Unspecified,
    )

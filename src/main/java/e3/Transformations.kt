@file:Suppress("ClassName", "FunctionName")

// androidx.compose.ui.text.input visual transformations under their shortened names: q_2 builds a
// PasswordVisualTransformation (the Int R8 kept is unused: the mask char stays the default),
// f0_2.b is VisualTransformation.None.
package e3

import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

fun q_2(@Suppress("UNUSED_PARAMETER") unused: Int): VisualTransformation = PasswordVisualTransformation()

object f0_2 {
    @JvmField
    val b: VisualTransformation = VisualTransformation.None
}

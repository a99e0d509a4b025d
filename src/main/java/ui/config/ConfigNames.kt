// Layout pieces under the made-up names (package ui.config) that app/ui/callbacks/CodeHelpers.kt
// uses: a sized modifier and the Spacer it places.
package ui.config

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SizeModifiers {
    @JvmStatic fun withSize(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}

object Spacers {
    @JvmStatic fun place(modifier: Modifier, composer: Composer) = compose.layout.Layouts.Spacer(modifier, composer)
}

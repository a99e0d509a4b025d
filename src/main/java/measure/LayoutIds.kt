// layoutId under a readable made-up name (package measure).
package measure

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

object LayoutIds {
    @JvmStatic fun layoutId(modifier: Modifier, id: Any): Modifier = modifier.layoutId(id)
}

@file:Suppress("ClassName")
@file:OptIn(InternalComposeApi::class)

package u0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/** material3's string lookup (internal getString) under its shortened name. */
object t_2 {
    /** The string resource [id], read again when the configuration changes. */
    @JvmStatic
    fun j(composer: Composer, id: Int): String {
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources.getString(id)
    }
}

@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("ClassName")

package v5

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.runtime.Composer
import app.backdrop.AstroColors

/**
 * Icon slots tinted with the theme's colours; kind picks the icon. Only kind 22 is built: the
 * routing-decision model field's picker icon (t0.e1_2, its default variant), the list icon the model slot
 * cards' picker buttons show.
 */
class c0_2(val colors: AstroColors, val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            t0.s3_2.b(Icons.AutoMirrored.Filled.List, null, null, colors.textSecondary.value.toLong(), composer, 48, 4)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

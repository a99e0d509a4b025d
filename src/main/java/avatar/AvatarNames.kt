@file:Suppress("FunctionName", "UNCHECKED_CAST")

// app.audio's AvatarImage and normalizeAvatarUrl under the names (package avatar) the profile
// header calls, AvatarImage in its compiled shape (the caller's composer and $default mask).
package avatar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** AvatarImage(name, size, needsRing, ...); a parameter whose bit is set in [defaults] keeps its default. */
fun AvatarImage(
    name: String, size: Float, needsRing: Boolean, enabled: Boolean, showOnlineBadge: Boolean, customUrl: String?,
    customPath: String?, showLoading: Boolean, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int,
) {
    fun <T> pick(bit: Int, given: T, default: T): T = if (defaults and (1 shl bit) != 0) default else given
    val body: @Composable () -> Unit = {
        app.audio.AvatarImage(
            name, size.dp, needsRing, pick(3, enabled, true), pick(4, showOnlineBadge, false), pick(5, customUrl, null),
            pick(6, customPath, null), pick(7, showLoading, false), pick(8, modifier, null) ?: Modifier,
        )
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}

fun normalizeAvatarUrl(url: String?): String? = app.audio.normalizeAvatarUrl(url)

package app.audio

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** An avatar with its ring, as a picker row draws it (the ring takes the theme's accent). */
@Composable
fun AvatarImage(name: String, size: Dp, ringColor: Color) = AvatarImage(name, size, needsRing = true)

/**
 * [AvatarImage] with its ring as ItemListContent's session rows call it, with the caller's composer:
 * the size in dp; the other parameters are left to their defaults by the callers' mask.
 */
fun Avatar(
    name: String, size: Int, ringColor: Color, enabled: Boolean, showOnlineBadge: Boolean, customUrl: String?,
    customPath: String?, showLoading: Boolean, modifier: androidx.compose.ui.Modifier?,
    composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
) = app.chat.ui5.composeWith(composer) { AvatarImage(name, androidx.compose.ui.unit.Dp(size.toFloat()), ringColor) }

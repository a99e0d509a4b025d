package app.audio

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** An avatar with its ring, as a picker row draws it (the ring takes the theme's accent). */
@Composable
fun AvatarImage(name: String, size: Dp, ringColor: Color) = AvatarImage(name, size, needsRing = true)

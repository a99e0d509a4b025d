// The selected item's scale effect (AnimatedItemContent): RoomStateCoroutine kind 3 moves the scale
// to 1 when selected and to 0.8 otherwise.
package effects

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import app.chat.ui3.RoomStateCoroutine
import kotlinx.coroutines.CoroutineScope

fun ScaleEffect(scale: Animatable<Float, AnimationVector1D>, selected: Boolean, spec: AnimationSpec<Float>, completion: Any?): suspend (CoroutineScope) -> Unit =
    RoomStateCoroutine(scale, selected, spec)

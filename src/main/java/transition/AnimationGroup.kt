// Made-up readable names (package transition) for a transition's children and animations and a
// frame scheduler's callbacks, as EffectDisposer kinds 3 to 6 remove them.
package transition

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A group of running animations and child groups. */
class AnimationGroup {
    val children: MutableList<AnimationGroup> = mutableListOf()
    val animations: MutableList<AnimationEntry> = mutableListOf()
}

/** One animation of a group. */
class AnimationEntry

/** An animation bound to its entry once it runs. */
class AnimationBinding(val entry: AnimationEntry)

/** An animation created on first use: binding holds its AnimationBinding, or null. */
class LazyAnimation {
    val binding: MutableState<AnimationBinding?> = mutableStateOf(null)
}

/** A callback run on each frame. */
fun interface FrameCallback {
    fun onFrame(frameTimeNanos: Long)
}

/** The frame callbacks waiting. */
class FrameScheduler {
    val callbacks: MutableList<FrameCallback> = mutableListOf()
}

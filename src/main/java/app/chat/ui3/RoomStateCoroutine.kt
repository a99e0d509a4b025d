/*
 * Runs one suspend action chosen by kind: a pin write, an unread write, a plan-done write, or a
 * float animation. Kinds 0 to 2 hold a Context and a String id, while kind 3 holds an Animatable
 * and its AnimationSpec in the same two slots.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import com.misatia.chat.data.AgentLifeEngine
import com.misatia.chat.data.HomeStore
import kotlinx.coroutines.CoroutineScope

internal class RoomStateCoroutine private constructor(
    private val kind: Int,
    private val target: Any,
    private val argument: Any,
    private val checked: Boolean,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The kind comes from the caller and must be 0, 1 or 2. Any other value reaches the animation
     * branch and fails its cast.
     */
    constructor(context: Context, id: String, checked: Boolean, kind: Int) : this(kind, context, id, checked)

    constructor(
        animatable: Animatable<Float, AnimationVector1D>,
        checked: Boolean,
        animationSpec: AnimationSpec<Float>,
    ) : this(3, animatable, animationSpec, checked)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Kinds 0 and 1 store the opposite of the current state.
            0 -> HomeStore.setPinned(target as Context, argument as String, !checked)
            1 -> HomeStore.setUnread(target as Context, argument as String, !checked)
            // Unlike kinds 0 and 1, this kind writes checked unchanged.
            2 -> AgentLifeEngine.setPlanDone(target as Context, argument as String, checked)
            else -> (target as Animatable<Float, AnimationVector1D>).animateTo(
                if (checked) 1.0f else 0.8f,
                argument as AnimationSpec<Float>,
            )
        }
    }
}

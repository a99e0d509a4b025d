package n0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.ui.graphics.vector.ImageVector

/** u = Filled.WorkspacePremium, the lifetime offer's membership icon. */
fun d0_2.u(): ImageVector = Icons.Filled.WorkspacePremium

/**
 * The effect that lets an expandable menu's visible state follow its expanded state (ComposeContentLambda
 * kind 8): built with target = !expanded, it sets visible to the expanded value.
 */
class u0_2(
    val target: Boolean,
    val visible: androidx.compose.runtime.MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Unit>): Any? {
        visible.value = !target
        return Unit
    }
}

package n0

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

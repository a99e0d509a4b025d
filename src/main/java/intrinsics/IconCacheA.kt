package intrinsics

import kotlin.coroutines.CoroutineContext
import kotlin.sequences.SequenceScope
import sequences.StepIterator

/** Context joining, and the start of a sequence builder's body. */
object IconCacheA {
    @JvmStatic fun combine(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second

    /**
     * The steps of [block] run as a sequence builder over [receiver] (kotlin.sequences.iterator(block)):
     * the iterator that [completion] hands on to.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic fun createUnintercepted(receiver: StepIterator, completion: StepIterator, block: Function2<*, *, *>): Iterator<Any?> =
        iterator(block as suspend SequenceScope<Any?>.() -> Unit)
}

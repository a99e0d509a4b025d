package sequences

/** A sequence builder's iterator: it hands on to the stdlib's (kotlin.sequences.iterator(block)), set as [nextStep]. */
class StepIterator : Iterator<Any?> {
    var nextStep: Iterator<Any?> = emptyList<Any?>().iterator()

    override fun hasNext(): Boolean = nextStep.hasNext()

    override fun next(): Any? = nextStep.next()
}

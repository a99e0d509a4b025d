/*
 * Orders image service slots for a task: when the task wants a person, slots whose model cannot
 * take a reference image sort last; otherwise all slots compare equal.
 */
package com.misatia.chat.data

class ImageEngineGenerateWithRetryComparator(
    private val task: ImageTask,
) : Comparator<ImageServiceSlot> {
    override fun compare(left: ImageServiceSlot, right: ImageServiceSlot): Int {
        val leftPeoplePenalty = if (ImageEngine.wantsPerson(task) && !ImageEngine.supportsReferenceImage(left.slot.model)) 1 else 0
        val rightPeoplePenalty = if (ImageEngine.wantsPerson(task) && !ImageEngine.supportsReferenceImage(right.slot.model)) 1 else 0
        return leftPeoplePenalty.compareTo(rightPeoplePenalty)
    }
}

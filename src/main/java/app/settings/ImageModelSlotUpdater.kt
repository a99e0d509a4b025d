/*
 * Callback for a text field that copies the slot with one field changed and hands the copy to
 * onSlotChanged. Mode 0 sets the label as typed, and any other mode sets the model with
 * surrounding whitespace trimmed.
 */
package app.settings

import com.misatia.chat.data.ImageModelSlot

internal class ImageModelSlotUpdater(
    private val onSlotChanged: (ImageModelSlot) -> Unit,
    private val slot: ImageModelSlot,
    private val mode: Int,
) : (String) -> Unit {

    override fun invoke(s: String) {
        when (mode) {
            0 -> {
                val updated = slot.copy(label = s)
                onSlotChanged(updated)
            }
            else -> {
                val updated = slot.copy(model = s.trim())
                onSlotChanged(updated)
            }
        }
    }
}

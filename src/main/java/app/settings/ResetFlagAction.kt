/*
 * Holds the default model-selection rules text and one shared action that writes a fixed value
 * into a MutableState, chosen by a case index.
 */
package app.settings

import androidx.compose.runtime.MutableState
import com.misatia.chat.data.ImageModelSlot
import java.util.UUID

/** Default rules for choosing the image generation model. */
internal const val DEFAULT_RULES =
    "\u751f\u6210\u975e\u542b\u4eba\u7269\u7684\u7167\u7247\u4e00\u5f8b\u7528 Kwai-Kolors/Kolors\uff08\u6392\u666f\u8272\u3001\u6709\u8def\u4eba\u4e4b\u7c7b\u7684\u4e5f\u7b97\u5728\u5185\uff09\n\u751f\u6210\u5e26\u4eba\u7269\uff08\u4ec5\u9650\u6709 AI \u672c\u4eba\u7684\u7167\u7247\uff09\u7528 Tongyi-MAI/Z-Image-Turbo"

/**
 * The state is untyped, so the caller must pair each index with a matching value type: Boolean for
 * most cases, String for 3 and 10, List<ImageModelSlot> for 9, and a nullable type for 11.
 */
class ResetFlagAction(
    val caseIndex: Int,
    val state: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        when (this.caseIndex) {
            0 -> state.value = false
            // Toggles the current value; a null or non-Boolean value throws at the cast.
            1 -> state.value = !(state.value as Boolean)
            2 -> state.value = false
            3 -> state.value = DEFAULT_RULES
            4 -> state.value = true
            5 -> state.value = false
            6 -> state.value = false
            7 -> state.value = false
            8 -> state.value = true
            9 -> {
                val current = state.value as List<ImageModelSlot>
                // Builds a new list with the slot appended and assigns it, so the state receives a
                // new value; the new slot gets a random UUID id.
                state.value = current + ImageModelSlot(UUID.randomUUID().toString(), "新模型", "")
            }
            10 -> state.value = DEFAULT_RULES
            11 -> state.value = null
            12 -> state.value = true
            13 -> state.value = true
            14 -> state.value = true
            15 -> state.value = false
            16 -> state.value = true
            17 -> state.value = false
            18 -> state.value = false
            19 -> state.value = false
            20 -> state.value = false
            21 -> state.value = false
            22 -> state.value = false
            23 -> state.value = false
            24 -> state.value = false
            25 -> state.value = false
            26 -> state.value = false
            27 -> state.value = false
            28 -> state.value = false
            else -> state.value = false
        }
    }
}

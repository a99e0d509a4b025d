/*
 * Fills a LazyListScope with one item per image model slot, each rendered by ImageModelItemContent
 * with the shared models, builder and colors plus a layout variant.
 */
package app.settings

import androidx.compose.foundation.lazy.LazyListScope
import app.backdrop.AstroColors
import app.chat.ui.ListIndexLambda
import com.misatia.chat.data.ImageModelSlot

/**
 * Used as the content lambda of a lazy list, so invoke runs whenever the list content is rebuilt.
 */
class ImageModelListContent(
    val models: List<ImageModelSlot>,
    val itemBuilder: (ImageModelSlot) -> Unit,
    val callbacks: AstroColors,
    val mode: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The mode selects the content type tag and the item layout variant.
        when (this.mode) {
            0 -> {
                val size = models.size
                // A null key makes items identified by position, so per-item state follows the
                // index rather than the slot when the list is reordered.
                scope.items(size, null, ListIndexLambda(models, 17)) { index ->
                    ImageModelItemContent(models, itemBuilder, callbacks, 0, index)
                }
            }
            else -> {
                val size = models.size
                scope.items(size, null, ListIndexLambda(models, 19)) { index ->
                    ImageModelItemContent(models, itemBuilder, callbacks, 1, index)
                }
            }
        }
    }
}

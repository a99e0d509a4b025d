package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import com.misatia.chat.data.ImageModelSlot

/**
 * Row [index] of ImageModelListContent: the item (a model id from a model search, or an image
 * model slot) on a full-width row; a tap hands the item to [onSelect]. Mode 1 keeps a row to one line.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ImageModelItemContent(models: List<ImageModelSlot>, onSelect: (ImageModelSlot) -> Unit, colors: AstroColors, mode: Int, index: Int) {
    val item: Any? = (models as List<Any?>)[index]
    val text = if (item is ImageModelSlot) "${item.label} · ${item.model}" else item.toString()
    Text(
        text,
        Modifier.fillMaxWidth().clickable { (onSelect as (Any?) -> Unit)(item) }.padding(horizontal = 4.dp, vertical = 12.dp),
        color = colors.textPrimary,
        style = MaterialTheme.typography.bodyMedium,
        maxLines = if (mode == 1) 1 else Int.MAX_VALUE,
        overflow = TextOverflow.Ellipsis,
    )
}

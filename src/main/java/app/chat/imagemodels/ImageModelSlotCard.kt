package app.chat.imagemodels

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import app.chat.ui5.composeWith
import com.misatia.chat.data.ImageModelSlot
import kotlinx.coroutines.CoroutineScope

/**
 * One image model slot of the list ItemListContent (kind 1) draws: its label and model, 上移 while
 * it is not the first of several, 编辑 and 删除.
 */
fun ImageModelSlotCard(
    slot: ImageModelSlot, index: Int, hasMultiple: Boolean, onMove: (Any?) -> Any?, onEdit: () -> Any?, onRemove: () -> Any?,
    composer: Composer, changed: Int,
) = composeWith(composer) {
    val colors = AstroColors.current()
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(slot.label.ifBlank { slot.model }, color = colors.textPrimary)
            Text(slot.model, color = colors.textSecondary)
        }
        if (hasMultiple && index > 0) TextButton(onClick = { onMove(index) }) { Text("上移") }
        TextButton(onClick = { onEdit() }) { Text("编辑") }
        TextButton(onClick = { onRemove() }) { Text("删除", color = colors.danger) }
    }
}

/**
 * A slot's 编辑: the editor's states take the slot ([editing]) and its label and model; [open] shows
 * the editor. The scope, context and slot list stay with the editor that saves the change.
 */
class SlotEditAction(
    private val slot: ImageModelSlot, private val scope: CoroutineScope, private val slots: MutableState<Any?>,
    private val editing: MutableState<Any?>, private val label: MutableState<Any?>, private val model: MutableState<Any?>,
    private val context: Context, private val open: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        editing.value = slot
        label.value = slot.label
        model.value = slot.model
        open.value = true
    }
}

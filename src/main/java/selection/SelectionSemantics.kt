// Made-up readable name (package selection) for a selectable item's semantics block.
package selection

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected

/** Marks the item [selected] and describes it by [label]; [key] and [kind] pick the item. */
class SelectionSemantics(val selected: Boolean, val label: String, val key: Any?, val kind: Int) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.selected = selected
        receiver.contentDescription = label
    }
}

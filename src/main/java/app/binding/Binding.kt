package app.binding

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected

// The semantics block R8 merged into NavTransitionSpec (its last kind): `semantics { selected = x }`.
typealias BindingTarget = SemanticsPropertyReceiver

object BindingHelper {
    fun update(target: BindingTarget, selected: Boolean) {
        target.selected = selected
    }
}

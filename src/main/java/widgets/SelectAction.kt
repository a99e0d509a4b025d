package widgets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** A selectable item's select action (kind 27): runs [holder], the change that selects [key]. */
class SelectAction(val key: Any?, val kind: Int, val holder: suspend (CoroutineScope) -> Unit) : () -> Unit {
    override fun invoke() {
        MainScope().launch { holder(this) }
    }
}

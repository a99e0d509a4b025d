package app.chat.ui5

import kotlinx.coroutines.CoroutineScope
import w.*

// ================= 列表处理 Coroutine =================
class ListProcessingCoroutine(

    private val items: List<*>,
    private val listState: w.s_2,
    private val kind: Int  // 0 = scroll to the first item, other kinds = scroll to the last item
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (kind == 0) {
            // An empty list is skipped, because index 0 would not exist.
            if (!items.isEmpty()) {
                w.s_2.f(listState, 0)
            }
        } else {
            if (!items.isEmpty()) {
                // lastIndex is size - 1; for example, 5 items give 4. It would be -1 if the empty
                // check were removed.
                val lastIndex = items.lastIndex
                w.s_2.j(listState, lastIndex)
            }
        }
    }
}

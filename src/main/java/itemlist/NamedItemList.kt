package itemlist

import androidx.compose.runtime.Composable
import app.agents.ui.renderAgentListScreen
import com.misatia.chat.data.AddedAgent

/**
 * ChatScreenLambda's list page is the contacts screen (通讯录): [items] are the added agents, the
 * three entry rows are its action bar (智能体商店, 漂流瓶, 摇一摇), a tapped name goes to [onAdd]
 * (which opens that agent's chat) and a deleted one to [onItem].
 */
@Composable
fun NamedItemList(
    items: List<*>,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onThird: () -> Unit,
    onAdd: (String) -> Unit,
    onItem: (String) -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    renderAgentListScreen(items as List<AddedAgent>, onFirst, onSecond, onThird, onAdd, onItem)
}

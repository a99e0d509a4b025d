/*
 * Shows the added agents as a scrolling list under a back title bar, one text row for each agent.
 * Tapping a row passes that agent to onSelect; the title bar's back action calls onBack.
 */
package agents

import app.agents.ui.components.BackTitleBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import com.misatia.chat.data.AddedAgent

/** The added agents as a list page: [onSelect] gets the picked agent, [onBack] leaves the page. */
@Composable
fun AgentsPane(agents: List<AddedAgent>, onSelect: (AddedAgent) -> Unit, onBack: () -> Unit) {
    val colors = astroColors()
    Column(Modifier.fillMaxSize().background(colors.background)) {
        BackTitleBar("智能体", onBack)
        LazyColumn(Modifier.fillMaxSize()) {
            // Rows are keyed by agent id, so a row's state follows its agent when the list
            // changes. LazyColumn throws if two agents share an id.
            items(agents, key = { it.id }) { agent ->
                Text(
                    agent.name,
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.fillMaxWidth().clickable { onSelect(agent) }.padding(horizontal = 20.dp, vertical = 14.dp),
                )
            }
        }
    }
}

@file:Suppress("UNCHECKED_CAST")

package app.chat.companion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import com.misatia.chat.data.CompanionStats
import com.misatia.chat.data.CompanionStore
import com.misatia.chat.data.birthdayLabel
import com.misatia.chat.data.companionDays
import com.misatia.chat.data.mmddLabel

/** The companion page of one agent as ActionLambda calls it: with the caller's composer. */
fun CompanionDetailScreen(agentId: String, agentName: String, onBack: Function0<*>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { CompanionDetail(agentId, agentName) { onBack() } }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** Days together, chat counts, birthday and anniversary from CompanionStore. */
@Composable
fun CompanionDetail(agentId: String, agentName: String, onBack: () -> Unit) {
    val colors = astroColors()
    val context = LocalContext.current
    val stats by remember(agentId) { CompanionStore.flow(context, agentId) }.collectAsState(initial = CompanionStats())
    Column(Modifier.fillMaxSize().background(colors.background).statusBarsPadding().padding(horizontal = 18.dp)) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, modifier = Modifier.size(44.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = colors.textPrimary)
            }
            Text("与 $agentName 的陪伴", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        }
        val rows = listOf(
            "相伴天数" to "${companionDays(stats.firstLinkAt)} 天",
            "聊天次数" to "${stats.chatCount}",
            "聊天天数" to "${stats.chatDays}",
            "TA 的生日" to (birthdayLabel(stats.birthdayCalendar, stats.birthdayMMDD, stats.lunarBirthday) ?: "未设置"),
            "纪念日" to (mmddLabel(stats.anniversaryMMDD) ?: "未设置"),
        )
        rows.forEach { (label, value) ->
            Row(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
                Text(label, Modifier.weight(1f), color = colors.textSecondary)
                Text(value, color = colors.textPrimary)
            }
        }
    }
}

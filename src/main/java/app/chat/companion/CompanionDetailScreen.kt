@file:Suppress("UNCHECKED_CAST")

package app.chat.companion

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import app.chat.ui6.AgentCardContent
import app.chat.ui6.CompanionDatesContent
import app.chat.ui6.InfoRow
import app.chat.ui6.MonthlyAnniversaryContent
import app.chat.ui6.RelationshipScreenContent
import app.chat.ui6.TogetherDaysContent
import app.chat.ui6.monthlyDaysLeft
import app.chat.ui6.stageHint
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.CompanionStats
import com.misatia.chat.data.CompanionStore
import com.misatia.chat.data.PersonaStore
import com.misatia.chat.data.RelationshipProfile
import com.misatia.chat.data.RelationshipStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.companionDays
import com.misatia.chat.data.mmddLabel
import kotlinx.coroutines.launch

/** The companion page of one agent as ActionLambda calls it: with the caller's composer. */
fun CompanionDetailScreen(agentId: String, agentName: String, onBack: Function0<*>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { CompanionDetail(agentId, agentName) { onBack() } }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** Runs one of the page's content lambdas (a Function2 of composer and flags) in place. */
@Composable
private fun Part(content: Function2<Any?, Any?, Any?>) {
    content.invoke(currentComposer, 0)
}

@Composable
private fun Section(content: @Composable ColumnScope.() -> Unit) {
    Card(
        Modifier.fillMaxWidth().padding(top = 12.dp),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = astroColors().surface),
    ) { Column(Modifier.padding(16.dp), content = content) }
}

/**
 * The frame of the companion page: the agent's card (AgentCardContent), days together
 * (TogetherDaysContent), the monthly anniversary (MonthlyAnniversaryContent), chat counts, the
 * birthday and anniversary rows (CompanionDatesContent, each opening a date dialog) and the
 * relationship section (RelationshipScreenContent), from CompanionStore and RelationshipStore.
 */
@Composable
fun CompanionDetail(agentId: String, agentName: String, onBack: () -> Unit) {
    val colors = astroColors()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val stats = remember(agentId) { mutableStateOf<Any?>(CompanionStats()) }
    val profile = remember(agentId) { mutableStateOf(RelationshipProfile()) }
    LaunchedEffect(agentId) { CompanionStore.flow(context, agentId).collect { stats.value = it } }
    LaunchedEffect(agentId) { RelationshipStore.flow(context, agentId).collect { profile.value = it } }
    val records by remember(agentId) { SessionStore.recordsFlow(context, agentId) }.collectAsState(initial = emptyList())
    val quote = records.lastOrNull { it.role == "assistant" }?.content.orEmpty()
    val emotion = remember(agentId) { PersonaStore.emotion(context, agentId) }
    // The date dialogs: which one is open (true) and the text typed into it.
    val birthdayOpen = remember { mutableStateOf<Any?>(false) }
    val anniversaryOpen = remember { mutableStateOf<Any?>(false) }
    val typed = remember { mutableStateOf<Any?>(null) }
    val companion = stats.value as CompanionStats
    val start = companion.firstLinkAt
    val days = companionDays(start)
    Column(Modifier.fillMaxSize().background(colors.background).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, modifier = Modifier.size(44.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = colors.textPrimary)
            }
            Text("与 $agentName 的陪伴", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 18.dp)) {
            Part(AgentCardContent(AddedAgent(agentId, agentName), companion, start, stageHint(profile.value), quote, false, { _: Any? -> }, profile))
            Section { Part(TogetherDaysContent(colors, start > 0L, days)) }
            Section { Part(MonthlyAnniversaryContent(monthlyDaysLeft(start), start, colors, start > 0L)) }
            Section {
                InfoRow("聊天次数", "${companion.chatCount} 条")
                InfoRow("聊天天数", "${companion.chatDays} 天")
                Part(CompanionDatesContent(stats, birthdayOpen, 0))
                Part(CompanionDatesContent(stats, anniversaryOpen, 1))
            }
            Section { RelationshipScreenContent(colors, emotion, profile, scope, context, agentId) }
            Spacer(Modifier.height(24.dp))
        }
    }
    val birthday = birthdayOpen.value == true
    if (birthday || anniversaryOpen.value == true) {
        AlertDialog(
            onDismissRequest = { birthdayOpen.value = null; anniversaryOpen.value = null },
            title = { Text(if (birthday) "生日" else "纪念日") },
            text = {
                OutlinedTextField(
                    (typed.value as String?).orEmpty(), { typed.value = it },
                    label = { Text("月-日，如 05-20（留空则清除）") }, singleLine = true,
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    val mmdd = (typed.value as String?).orEmpty().trim()
                    if (mmdd.isNotEmpty() && mmddLabel(mmdd) == null) {
                        Toast.makeText(context, "日期格式：月-日，如 05-20", Toast.LENGTH_SHORT).show()
                    } else {
                        scope.launch {
                            if (birthday) CompanionStore.setBirthday(context, agentId, "solar", mmdd, "")
                            else CompanionStore.setAnniversary(context, agentId, mmdd)
                        }
                        typed.value = null
                        birthdayOpen.value = null
                        anniversaryOpen.value = null
                    }
                }) { Text("保存") }
            },
            dismissButton = { Part(CompanionDatesContent(birthdayOpen, anniversaryOpen, 2)) },
        )
    }
}

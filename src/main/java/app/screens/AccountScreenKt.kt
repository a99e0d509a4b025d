/*
 * Renders the account page in Compose. It shows a header (a back bar when onBack is given,
 * otherwise a page header), a profile row with avatar, name and access line, a scrolling list of
 * entries, a snackbar host, and a profile editor overlay drawn above everything while open. Avatar
 * path, nickname and gender come from ProfileStore flows collected as state. The editor edits two
 * local drafts that every opener reseeds from those flows, and saving writes the drafts back
 * through ProfileStore in a coroutine, after which the flows update the display. Login state is
 * judged only by account.token, and every navigation action is passed to the caller's callbacks.
 */
@file:JvmName("AccountScreenKt")

package app.screens

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.misatia.chat.R
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.ProfileStore
import app.audio.LunarDatePickerDialog
import app.backdrop.GlassSurface
import app.backdrop.LocalBackdrop
import app.backdrop.currentAstroColors
import app.ui.components.PageHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller owns navigation: each on* callback is invoked as it stands. Only the profile editor's
 * visibility, its two drafts and the snackbar queue live in this composable's remembered state.
 */
@Composable
fun AccountScreen(
    account: AccountState,
    onOpenSettings: () -> Unit,
    onOpenTokenUsage: () -> Unit,
    onOpenLogin: () -> Unit,
    onLogout: () -> Unit,
    onOpenAbout: () -> Unit,
    onBack: (() -> Unit)? = null,
) {
    var appeared by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { appeared = true }
    val colors = currentAstroColors()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Collection starts with null, so the brand icon shows until the avatar flow emits a path. The
    // flow object is remembered so recomposition keeps one collection running.
    val avatarPath = remember { ProfileStore.avatarFlow(context) }.collectAsState(initial = null).value
    // The decode is keyed on the path, so it reruns only when the stored path changes, not on
    // every recomposition. decodeFile returns null for a file it cannot decode, and the catch also
    // maps any thrown exception to null, so both cases fall back to the brand icon.
    val avatarBitmap: Bitmap? = if (avatarPath == null) null else remember(avatarPath) {
        try {
            BitmapFactory.decodeFile(avatarPath)
        } catch (e: Exception) {
            null
        }
    }
    // These are seeded from the current stored values rather than null, so the first frame already
    // shows the saved nickname and gender before the flow emits. Each flow is made once: a new flow
    // on every recomposition restarted the collection, and the one restarted while the editor's save
    // ran never showed the saved nickname.
    val nicknameFlow = remember { ProfileStore.nicknameFlow(context) }.collectAsState(initial = ProfileStore.nicknameNow())
    val genderFlow = remember { ProfileStore.genderFlow(context) }.collectAsState(initial = ProfileStore.genderNow())
    var showProfileEditor by remember { mutableStateOf(false) }
    // Draft nickname for the editor's text field. It starts empty and is filled from nicknameFlow
    // each time the editor is opened, so reopening discards unsaved typing.
    val hasNickname = remember { mutableStateOf("") }
    // Draft gender, holding "male", "female" or "" when none is stored. Like the nickname draft,
    // it is overwritten from genderFlow whenever the editor opens.
    val genderDraft = remember { mutableStateOf(ProfileStore.genderNow() ?: "") }
    // GetContent hands back null when the user leaves the picker without choosing, so nothing is
    // saved and no snackbar appears. The snackbar is queued only after saveAvatar returns.
    val pickAvatar = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            ProfileStore.saveAvatar(context, uri)
            showSnack(scope, snackbarHostState, "头像已更新")
        }
    }

    // The Box stacks three layers in drawing order: the page column, the snackbar host and, last,
    // the editor overlay. Because the overlay is drawn last, it covers both the page and any
    // snackbar while it is open.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // A non-null onBack means the screen was pushed, so it draws its own back bar. That
            // bar needs statusBarsPadding to clear the system bar. Otherwise the shared page
            // header is used.
            if (onBack != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.background.copy(alpha = 0.92f))
                        .statusBarsPadding()
                        .padding(horizontal = 4.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(onClick = onBack, modifier = Modifier.size(44.dp)) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = colors.textPrimary)
                    }
                    Text("我的主页", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
                }
            } else {
                PageHeader("我")
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 头像：有图显示真实头像，没有则显示品牌图标
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(colors.background, CircleShape)
                        .border(1.dp, colors.border, CircleShape)
                        .clickable {
                            // All three openers run the same three steps: copy the stored values
                            // into the drafts first, then show the editor, so its first frame
                            // already holds them.
                            hasNickname.value = nicknameFlow.value ?: ""
                            genderDraft.value = genderFlow.value ?: ""
                            showProfileEditor = true
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    if (avatarBitmap != null) {
                        Image(
                            bitmap = avatarBitmap.asImageBitmap(),
                            contentDescription = "头像",
                            modifier = Modifier.size(56.dp).clip(CircleShape),
                            contentScale = ContentScale.Crop,
                        )
                    } else {
                        Image(
                            painter = painterResource(if (colors.isDark) R.drawable.ic_brand_dark else R.drawable.ic_brand),
                            contentDescription = null,
                            modifier = Modifier.size(34.dp),
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
                Spacer(modifier = Modifier.width(14.dp))
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(16.dp))
                        .clickable {
                            hasNickname.value = nicknameFlow.value ?: ""
                            genderDraft.value = genderFlow.value ?: ""
                            showProfileEditor = true
                        }
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                ) {
                    // A non-empty token is the only logged-in test. The title falls back to the
                    // email when no nickname is stored, that is, when the flow value is null.
                    if (account.token.isNotEmpty()) {
                        Text(nicknameFlow.value ?: account.email, style = MaterialTheme.typography.titleMedium, color = colors.textPrimary)
                        Text(
                            account.email,
                            modifier = Modifier.padding(top = 2.dp),
                            style = MaterialTheme.typography.labelSmall,
                            color = colors.textSecondary,
                        )
                        Text(
                            accessLine(account),
                            modifier = Modifier.padding(top = 2.dp),
                            style = MaterialTheme.typography.labelSmall,
                            color = colors.accent,
                        )
                    } else {
                        Text("未登录", style = MaterialTheme.typography.titleMedium, color = colors.textPrimary)
                        Text(
                            "登录后同步智能体与人设包",
                            modifier = Modifier.padding(top = 2.dp),
                            style = MaterialTheme.typography.labelSmall,
                            color = colors.textSecondary,
                        )
                    }
                }
                // Logged in shows one button, log out. Logged out shows login plus the
                // primary-styled register button.
                if (account.token.isNotEmpty()) {
                    AuthActionButton("退出", onClick = onLogout)
                } else {
                    AuthActionButton("登录", onClick = onOpenLogin)
                    Spacer(modifier = Modifier.width(8.dp))
                    AuthActionButton("注册", primary = true) {
                        showSnack(scope, snackbarHostState, "注册功能即将开放")
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // weight(1f) gives the list whatever height remains below the header rows, and
            // verticalScroll lets longer content scroll inside that space. The bottom padding
            // keeps the last entry clear of the snackbar position.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, end = 16.dp, bottom = 36.dp),
            ) {
                SettingsEntry(icon = Icons.Filled.Person, title = "昵称",
                    subtitle = nicknameFlow.value ?: "点击设置昵称", onClick = {
                        hasNickname.value = nicknameFlow.value ?: ""
                        genderDraft.value = genderFlow.value ?: ""
                        showProfileEditor = true
                    })
                LunarDatePickerDialog()
                SettingsEntry(icon = Icons.Filled.Settings, title = "设置", subtitle = "外观 · 模型 · 通知", onClick = { onOpenSettings() })
                SettingsEntry(icon = Icons.Filled.BarChart, title = "Token 消耗", subtitle = "估算 Token · 费用明细", onClick = { onOpenTokenUsage() })
                // The system battery-optimization list is started from the composition's context.
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when that context is not an
                // Activity.
                SettingsEntry(icon = Icons.Filled.CloudSync, title = "后台保活", subtitle = "消息推送更稳定 · 管理后台权限", onClick = {
                    context.startActivity(
                        Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                })
                SettingsEntry(icon = Icons.Filled.Star, title = "会员中心", subtitle = "服务器代理 · 免费额度", onClick = {
                    Toast.makeText(context, "会员中心即将上线", Toast.LENGTH_SHORT).show()
                })
                SettingsEntry(icon = Icons.Filled.Info, title = "关于 GaldeRix", subtitle = "v0.1.0 · 隐私说明", onClick = { onOpenAbout() })
            }
        }
        // The host sits 84dp above the bottom edge, over the page content. Messages come from
        // showSnack, which queues them on snackbarHostState.
        SnackbarHost(
            snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 84.dp),
        )
        // The backdrop is read once here from the composition local and passed explicitly to the
        // editor's GlassSurface.
        val backdrop = LocalBackdrop.current

        // 资料编辑弹层，点击遮罩关闭
        if (showProfileEditor) {
            // The scrim fills the screen, and a tap on it closes the editor without saving.
            // interactionSource and indication are null, so the tap shows no ripple.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.58f))
                    .clickable(interactionSource = null, indication = null) { showProfileEditor = false },
                contentAlignment = Alignment.Center,
            ) {
                GlassSurface(
                    shape = RoundedCornerShape(28.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 20.dp),
                    tintAlpha = if (colors.isDark) 0.8f else 0.84f,
                    blurRadius = 20.dp,
                    backdrop = backdrop,
                ) {
                    Column(modifier = Modifier.padding(20.dp)) {
                        Text("编辑资料", style = MaterialTheme.typography.titleMedium, color = colors.textPrimary)
                        Spacer(modifier = Modifier.height(12.dp))
                        // The picker result arrives in pickAvatar's callback above, which saves
                        // immediately. So the avatar change takes effect even if the editor is
                        // later cancelled.
                        TextButton(onClick = { pickAvatar.launch("image/*") }) {
                            Text("更换头像", color = colors.accent)
                        }
                        OutlinedTextField(
                            value = hasNickname.value,
                            onValueChange = { hasNickname.value = it },
                            label = { Text("昵称") },
                            placeholder = { Text(account.email) },
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // The chips act as a two-way choice with no way to deselect. A draft
                            // of "" from a profile with no stored gender shows neither chip
                            // selected until one is tapped.
                            FilterChip(
                                selected = genderDraft.value == "male",
                                onClick = { genderDraft.value = "male" },
                                label = { Text("♂ 先生") },
                            )
                            FilterChip(
                                selected = genderDraft.value == "female",
                                onClick = { genderDraft.value = "female" },
                                label = { Text("♀ 女士") },
                            )
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                        ) {
                            // Cancel only hides the editor. The drafts keep their edits until the
                            // next open reseeds them.
                            TextButton(onClick = { showProfileEditor = false }) { Text("取消") }
                            // Both values are captured before launch, so later draft changes
                            // cannot alter what gets written. The nickname is trimmed (for
                            // example, " Ann " becomes "Ann"), and inside the coroutine it is
                            // written before the gender. The editor closes at once without waiting
                            // for the writes, and the new values reach the page through the flows.
                            TextButton(onClick = {
                                val nickname = hasNickname.value.trim()
                                val gender = genderDraft.value
                                scope.launch {
                                    ProfileStore.setNickname(context, nickname)
                                    ProfileStore.setGender(context, gender)
                                }
                                showProfileEditor = false
                            }) { Text("保存") }
                        }
                    }
                }
            }
        }
    }
}

/**
 * primary swaps the two colors. A primary button is filled with the background color and labelled
 * in accent; any other button is filled with accent and labelled in onAccent.
 */
@Composable
private fun AuthActionButton(label: String, primary: Boolean = false, onClick: () -> Unit) {
    val colors = currentAstroColors()
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(14.dp))
            .background(if (primary) colors.background else colors.accent, RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 7.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label,
            color = if (primary) colors.accent else colors.onAccent,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * This is one tappable row inside a rounded glass card, with a leading icon, title over subtitle,
 * and a trailing arrow. The vertical padding on the outer column spaces consecutive entries 8dp
 * apart.
 */
@Composable
internal fun SettingsEntry(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    val colors = currentAstroColors()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
    ) {
        GlassSurface(
            shape = RoundedCornerShape(16.dp),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // clickable comes before padding in the chain, so the whole padded row, not just its
            // content, is the touch target and shows the ripple.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(icon, null, tint = colors.textSecondary, modifier = Modifier.size(20.dp))
                // weight(1f) lets the text column take all width between the two icons, which pins
                // the arrow to the row's end.
                Column(modifier = Modifier.padding(start = 16.dp).weight(1f)) {
                    Text(title, style = MaterialTheme.typography.bodyMedium, color = colors.textPrimary)
                    Text(subtitle, style = MaterialTheme.typography.labelMedium, color = colors.textSecondary)
                }
                Icon(Icons.Filled.KeyboardArrowRight, null, tint = colors.textSecondary, modifier = Modifier.size(20.dp))
            }
        }
    }
}

/** A snackbar message launched in [scope] (ComingSoonAction kind 0). */
fun showMessage(scope: CoroutineScope, snackbarHostState: SnackbarHostState, message: String) = showSnack(scope, snackbarHostState, message)

/**
 * showSnackbar is a suspend call that waits until the message is dismissed, so each message gets
 * its own coroutine. SnackbarHostState then shows queued messages one at a time.
 */
private fun showSnack(scope: CoroutineScope, snackbarHostState: SnackbarHostState, message: String) {
    scope.launch { snackbarHostState.showSnackbar(message) }
}

/**
 * The account's access as the Me page shows it: whole days left until accessUntil, which
 * AccountStore.withAccess sets to the later of the plan's end and the local 7-day trial's end
 * (the same days left the home's profile page works out), or permanent.
 */
private fun accessLine(account: AccountState): String {
    if (account.plan == "permanent") return "永久会员"
    // accessUntil is compared in seconds, and integer division by 86400 drops partial days. For
    // example, 200000 seconds left gives 2.
    val daysLeft = (account.accessUntil - System.currentTimeMillis() / 1000) / 86400
    // Division truncates toward zero, so an access that ended 50000 seconds ago gives 0. Anything
    // more than a full day past gives a negative number, which is shown as 0.
    return "剩余 ${if (daysLeft < 0) 0 else daysLeft} 天"
}

/** Sets a screen flag held in a state (the editor's visibility), as the Java actions call it. */
fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
    // Writing value on the MutableState triggers recomposition of every composable that reads that
    // state.
    state.value = value
}

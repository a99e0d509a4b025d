package app.audio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.TextButton
import androidx.compose.ui.unit.dp
import app.settings.SettingsHeading
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.sp
import app.backdrop.astroColors
import app.moment.ui.loadScaledBitmap
import android.net.Uri
import androidx.compose.ui.platform.LocalContext
import app.backdrop.GlassSurface
import androidx.compose.ui.draw.alpha
import com.misatia.chat.data.ApiEndpointPolicy
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/** The avatar drawn when no picture exists: the name's first character on the accent tint. */
@Composable
fun InitialAvatar(name: String, size: Dp, shape: Shape?) {
    val colors = astroColors()
    Box(
        Modifier.size(size).clip(shape ?: CircleShape).background(colors.accentSoft),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            name.trim().take(1).ifEmpty { "?" },
            color = colors.accent,
            fontWeight = FontWeight.SemiBold,
            fontSize = (size.value * 0.42f).sp,
        )
    }
}

/** [InitialAvatar] under the JVM shape its restart lambda (ImageSlotLambda) calls: the size in dp as a Float. */
@Composable
@JvmName("InitialAvatar")
fun InitialAvatarInDp(name: String, size: Float, shape: Shape?) = InitialAvatar(name, size.dp, shape)

/** A row of a detail page: the icon, the label and its value; a tap runs [onClick] when one is given. */
@Composable
fun InfoRow(icon: ImageVector, label: String, value: String, onClick: (() -> Unit)? = null) {
    val colors = astroColors()
    Row(
        Modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(20.dp), tint = colors.accent)
        Text(label, Modifier.padding(start = 12.dp).weight(1f), color = colors.textPrimary)
        Text(value, color = colors.textSecondary)
    }
}

/** A titled card on the surface colour holding [content]. */
@Composable
fun ActionCard(title: String = "", content: @Composable () -> Unit) {
    val colors = astroColors()
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(colors.surface).padding(16.dp)) {
        if (title.isNotEmpty()) Text(title, color = colors.textPrimary, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(bottom = 8.dp))
        content()
    }
}

/**
 * A picture loaded from an https [url] (moment photos, agent images): fetched once with the app's
 * HTTP client into [avatarCache]; nothing is drawn until it has loaded or when loading fails.
 */
@Composable
fun NetworkImage(url: String, modifier: Modifier, contentScale: ContentScale) {
    val bitmap = remember(url) { mutableStateOf<Bitmap?>(avatarCache[url]) }
    LaunchedEffect(url) {
        if (bitmap.value == null) bitmap.value = loadNetworkBitmap(url)
    }
    val loaded = bitmap.value ?: return
    Image(loaded.asImageBitmap(), null, modifier, contentScale = contentScale)
}

private suspend fun loadNetworkBitmap(url: String): Bitmap? = withContext(Dispatchers.IO) {
    runCatching {
        val request = Request.Builder().url(ApiEndpointPolicy.requireHttpsUrl(url)).build()
        ApiClient.http.newCall(request).execute().use { response ->
            val bytes = response.body?.takeIf { response.isSuccessful }?.bytes() ?: return@use null
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.also { avatarCache[url] = it }
        }
    }.getOrNull()
}

/**
 * The app's shared glass card round [factory] (a composable lambda), as ListItemContent's room rows
 * and AppComponents.card call it: [selected] null is the full width with the list's margins; a card
 * that isn't [expanded] is dimmed. [index] and [dropdownOffset] (0: the theme's glass) are the
 * card's place and colour as R8 left them.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun FreeModeSwitch(index: Int, selected: Modifier?, dropdownOffset: Long, expanded: Boolean, factory: Any) {
    GlassSurface(
        RoundedCornerShape(20.dp),
        (selected ?: Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)).alpha(if (expanded) 1f else 0.6f),
    ) {
        Column { (factory as @Composable () -> Unit)() }
    }
}

/**
 * A picked avatar picture (UriInvoker restarts it): the image at [uri], or [name]'s initial while
 * none is picked or it can't be decoded, in a circle that runs [onClick] when tapped.
 */
@Composable
fun AvatarImagePreview(name: String, uri: Uri?, onClick: () -> Unit = {}) {
    val context = LocalContext.current
    val bitmap = remember(uri) { uri?.let { loadScaledBitmap(context, it, 256) } }
    Box(Modifier.size(72.dp).clip(CircleShape).clickable(onClick = onClick)) {
        if (bitmap != null) {
            Image(bitmap.asImageBitmap(), name, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else {
            InitialAvatar(name, 72.dp, CircleShape)
        }
    }
}

/** A section's title (ComposableInvoker kind 4): the settings heading. */
@Composable
fun SectionTitle(title: String) = SettingsHeading(title)

/** An attached picture's name as a chip; tapping it calls [onClick] (MediaInvoker kind 1). */
@Composable
fun showImageChip(name: String, onClick: () -> Unit) {
    val colors = astroColors()
    Text(
        "🖼 $name",
        Modifier.clip(RoundedCornerShape(12.dp)).background(colors.accentSoft).clickable(onClick = onClick).padding(horizontal = 10.dp, vertical = 4.dp),
        color = colors.accent,
        style = MaterialTheme.typography.labelMedium,
    )
}

/**
 * The profile page of the home's 我 part (HomeScreenLambda tag 0, restarted by ContentInvoker):
 * the nickname, email, account id and a note, the plan line (permanent, or the days left in the
 * trial or plan), the unread count, the archive-on-exit switch, and the actions to go back, save
 * a new nickname, change the password and log out.
 */
@Composable
fun ProfileScreen(
    nickname: String,
    email: String,
    accountId: String,
    note: String,
    unreadCount: Int,
    archiveOnExit: Boolean,
    daysLeft: Int,
    permanent: Boolean,
    onBack: () -> Unit,
    onRename: (String) -> Unit,
    onChangePassword: () -> Unit,
    onToggleArchive: () -> Unit,
    onLogout: () -> Unit,
) {
    val colors = astroColors()
    val draft = remember(nickname) { mutableStateOf(nickname) }
    Column(Modifier.fillMaxSize().background(colors.background).padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = onBack) { Text("返回", color = colors.accent) }
        Text(nickname.ifBlank { email }, color = colors.textPrimary, style = MaterialTheme.typography.titleLarge)
        Text(email, color = colors.textSecondary)
        if (accountId.isNotBlank()) Text("ID：$accountId", color = colors.textSecondary)
        if (note.isNotBlank()) Text(note, color = colors.textSecondary)
        Text(if (permanent) "永久会员" else if (daysLeft > 0) "剩余 $daysLeft 天" else "试用已结束", color = colors.accent)
        Text("未读消息 $unreadCount 条", color = colors.textSecondary)
        OutlinedTextField(draft.value, { draft.value = it }, Modifier.fillMaxWidth(), label = { Text("昵称") })
        TextButton(onClick = { onRename(draft.value.trim()) }) { Text("保存昵称", color = colors.accent) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("退出时归档会话", Modifier.weight(1f), color = colors.textPrimary)
            Switch(checked = archiveOnExit, onCheckedChange = { onToggleArchive() })
        }
        TextButton(onClick = onChangePassword) { Text("模型 API", color = colors.accent) }
        TextButton(onClick = onLogout) { Text("关闭", color = colors.accent) }
    }
}

/** ProfileScreen with the caller's composer, as ContentInvoker and HomeScreenLambda call it. */
fun ProfileScreen(
    nickname: String, email: String, accountId: String, note: String, unreadCount: Int, archiveOnExit: Boolean,
    daysLeft: Int, permanent: Boolean, onBack: () -> Unit, onRename: (String) -> Unit, onChangePassword: () -> Unit,
    onToggleArchive: () -> Unit, onLogout: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int,
) {
    val page: @Composable () -> Unit = {
        ProfileScreen(nickname, email, accountId, note, unreadCount, archiveOnExit, daysLeft, permanent, onBack, onRename, onChangePassword, onToggleArchive, onLogout)
    }
    @Suppress("UNCHECKED_CAST")
    (page as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, changed and 1)
}

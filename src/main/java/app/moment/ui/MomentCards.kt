package app.moment.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ImagePreviewDialog
import app.backdrop.GlassSurface
import app.backdrop.astroColors
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentPost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** The emojis a user can react with: the same set the agents react with. */
val REACTION_EMOJIS: List<String> = listOf("👍", "😂", "❤️", "😮", "😢", "😡", "🤔", "👀", "🥰", "🎉")

/** One reaction under a post: the emoji and its count; the user's own reaction is highlighted. */
@Composable
fun renderReactionChip(count: Int, emoji: String, onClick: () -> Unit, selected: Boolean) {
    val colors = astroColors()
    val shape = RoundedCornerShape(14.dp)
    Text(
        "$emoji $count",
        Modifier.clip(shape)
            .background(if (selected) colors.accentSoft else colors.surfaceMuted, shape)
            .border(1.dp, if (selected) colors.accent else colors.border, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = if (selected) colors.accent else colors.textSecondary,
        fontSize = 12.sp,
    )
}

/** The chip after the reactions that opens the emoji picker and comment box. */
@Composable
fun renderAddReplyButton(onClick: () -> Unit) {
    val colors = astroColors()
    val shape = RoundedCornerShape(14.dp)
    Text(
        "☺+",
        Modifier.clip(shape).background(colors.surfaceMuted, shape).clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = colors.textSecondary,
        fontSize = 12.sp,
    )
}

/** The picker row: one item per reaction emoji, handing the picked emoji to [onPick]. */
fun LazyListScope.quickCommentItems(onPick: (String?) -> Unit) {
    items(REACTION_EMOJIS) { emoji ->
        Text(emoji, Modifier.clip(RoundedCornerShape(10.dp)).clickable { onPick(emoji) }.padding(6.dp), fontSize = 20.sp)
    }
}

/**
 * Decodes a photo for display: a plain path straight from the file, a content or file uri
 * down-sampled by powers of two while its width stays at least [minWidth]. Null when unreadable.
 */
fun loadScaledBitmap(context: Context, uri: Uri, minWidth: Int): Bitmap? = try {
    if (uri.scheme == null) {
        BitmapFactory.decodeFile(uri.path ?: "")
    } else {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= minWidth) sampleSize *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }
} catch (e: Exception) {
    null
}

/**
 * One post of the feed in its glass card (MomentCardContent), with the post menu and the photo
 * preview. The per-post state (picker open, reply open, drafts, reply target) lives in the feed's
 * maps; each callback here writes one of them or hands the action on to the feed.
 */
@Composable
fun MomentPostCard(
    post: MomentPost,
    currentUser: String,
    userAvatar: String,
    showTokens: Boolean,
    myReaction: String?,
    reactions: Map<*, *>,
    showMenu: Boolean,
    pickerOpen: Boolean,
    replyOpen: Boolean,
    replyDraft: String,
    replyTarget: MomentComment?,
    onReplyTarget: (MomentComment?) -> Unit,
    onCommentClick: (MomentComment) -> Unit,
    onCloseReply: () -> Unit,
    commentDraft: String,
    onCommentDraftChange: (String) -> Unit,
    onToggleReaction: (String?) -> Unit,
    onReact: (String?) -> Unit,
    onTogglePicker: () -> Unit,
    onToggleReply: () -> Unit,
    onReplyDraftChange: (String) -> Unit,
    onSendReply: (MomentComment?, String) -> Unit,
    onDeletePost: () -> Unit,
    onDeleteComment: (MomentPost, MomentComment) -> Unit,
    onAuthorClick: (String) -> Unit,
) {
    val colors = astroColors()
    val photoPreview = remember { mutableStateOf<String?>(null) }
    val menuState = remember { mutableStateOf(false) }
    val selectedComment = remember { mutableStateOf<MomentComment?>(null) }
    val focusRequester = remember { FocusRequester() }
    // In seconds, like post.ts, so "x 分钟前" stays current while the card shows.
    val clock = remember { mutableLongStateOf(System.currentTimeMillis() / 1000) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(60_000L)
            clock.longValue = System.currentTimeMillis() / 1000
        }
    }
    val counts = LinkedHashMap<String, Int>(post.reactions)
    for ((emoji, count) in reactions) if (emoji is String && count is Int) counts[emoji] = count
    val isMine = post.author == currentUser || post.author == "我"
    val card = MomentCardContent(
        post, colors, photoPreview, pickerOpen, onReplyTarget, onToggleReply, replyOpen, false,
        isMine && userAvatar.isNotBlank(), userAvatar, currentUser, onAuthorClick, showMenu, showTokens,
        clock, menuState, counts, onTogglePicker, myReaction, onToggleReaction, onReact, commentDraft,
        onCommentDraftChange, selectedComment, onCommentClick, onDeleteComment, replyTarget, focusRequester,
        replyDraft, onSendReply, onReplyDraftChange, onCloseReply,
    )
    Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)) {
        GlassSurface(RoundedCornerShape(20.dp), Modifier.fillMaxWidth()) {
            Column { card(this) }
        }
        DropdownMenu(expanded = menuState.value, onDismissRequest = { menuState.value = false }) {
            DropdownMenuItem(text = { Text("删除") }, onClick = {
                menuState.value = false
                onDeletePost()
            })
        }
    }
    // Picking a comment to answer focuses the reply field.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(replyOpen, replyTarget, block = CommentDeleteEffect(replyOpen, replyTarget, focusRequester, null) as suspend CoroutineScope.() -> Unit)
    val preview = photoPreview.value
    if (preview != null) {
        ImagePreviewDialog(preview, onDismiss = { photoPreview.value = null })
    }
}

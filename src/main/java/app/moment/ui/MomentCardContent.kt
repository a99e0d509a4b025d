/*
 * Renders one moment post as a Compose card body: a header with avatar, author, relative time and
 * an optional menu button, then the post text and optional photo, a reaction strip, an optional
 * quick-comment panel, a comment entry button, the comment list and an optional reply editor. The
 * class holds every value and callback the card needs, and invoking it composes the UI. Edits
 * never touch post directly: they go out through the callbacks, or are written into the shared
 * MutableState fields (photoPreview, menuState, selectedComment) that the caller observes. The
 * reply actions call onCancelReply(null) next to their main callback, so the caller's reply target
 * is cleared around each one.
 */
package app.moment.ui

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import app.backdrop.GlassSurface as GlassCard
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentPost
import com.misatia.chat.data.MomentsStore
import app.audio.AvatarImage
import app.audio.NetworkImage as AvatarImagePreview

/**
 * Holds the card's inputs as plain constructor values, so a new instance is needed to show changed
 * data. The MutableState fields are shared with the caller: the card writes them and the caller
 * reacts, for example by showing a preview, a menu or a delete button. The State<Long> clock is
 * read during composition, so each tick recomposes the time label.
 */
class MomentCardContent(
    val post: MomentPost,
    val colors: AstroColors,
    val photoPreview: MutableState<String?>,
    val showReplyInput: Boolean,
    val onCancelReply: (MomentComment?) -> Unit,
    val onPostClick: () -> Unit,
    val isReplying: Boolean,
    val clickableAvatar: Boolean,
    val hasAvatar: Boolean,
    val avatarUrl: String,
    val currentUser: String,
    val onAuthorClick: (String) -> Unit,
    val showMenu: Boolean,
    val showTokens: Boolean,
    val clock: State<Long>,
    val menuState: MutableState<Boolean>,
    val reactionCounts: LinkedHashMap<String, Int>,
    val onLike: () -> Unit,
    val selectedEmoji: String?,
    val onEmojiSelect: (String?) -> Unit,
    val onFilterChange: (String?) -> Unit,
    val commentDraft: String,
    val onCommentInputChange: (String) -> Unit,
    val selectedComment: MutableState<MomentComment?>,
    val onCommentClick: (MomentComment) -> Unit,
    val onDeleteComment: (MomentPost, MomentComment) -> Unit,
    val replyTarget: MomentComment?,
    val focusRequester: FocusRequester,
    val replyDraft: String,
    val onSendReply: (MomentComment?, String) -> Unit,
    val onReplyInputChange: (String) -> Unit,
    val onDismiss: () -> Unit
) {
    /**
     * Composes the whole card top to bottom inside one padded Column. The ColumnScope argument is
     * not read, and the reply editor at the end appears only when isReplying is true.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(glassCard: ColumnScope) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val author = post.author
                // The avatar URL is passed only when hasAvatar is set, so an unused avatarUrl
                // value has no effect.
                val s2 = if (hasAvatar) avatarUrl else null
                val isMine = author == currentUser
                // Tapping the avatar opens the author only for other users. Posts by the current
                // user, or by the literal author name "我", get a plain Modifier and no click
                // handler.
                if (!isMine && author != "我") {
                    AvatarImage(
                        author, 40.dp, clickableAvatar, false, false, null, s2, false,
                        Modifier.clickable { onAuthorClick(post.author) }
                    )
                } else {
                    AvatarImage(author, 40.dp, clickableAvatar, false, false, null, s2, false, Modifier)
                }
                Spacer(Modifier.width(10.dp))
                // weight(1f) lets the name and time take the leftover width, which keeps the menu
                // button at the end of the row.
                Column(Modifier.weight(1f)) {
                    Text(
                        text = author,
                        color = colors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The token count is appended only when showTokens is set and the count is
                    // positive. For example, 350 tokens gives " · 350 tokens", while 0 tokens
                    // gives an empty suffix.
                    val tokenSuffix = if (showTokens && post.tokens > 0L) " · ${post.tokens} tokens" else ""
                    // relativeTime receives the current clock value, and reading clock.value here
                    // is what makes the label recompose as time advances.
                    Text(
                        text = MomentsStore.relativeTime(post.ts, clock.value) + tokenSuffix,
                        modifier = Modifier.padding(top = 1.dp),
                        color = colors.textTertiary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // The button only sets menuState to true. Showing and closing the menu is left to
                // whoever observes menuState.
                if (showMenu) {
                    IconButton(onClick = { menuState.value = true }, modifier = Modifier.size(32.dp)) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                    }
                }
            }
            // Empty post text is skipped entirely, so no empty Text or extra top padding is laid
            // out.
            if (post.text.length > 0) {
                Text(
                    text = post.text,
                    modifier = Modifier.padding(top = 8.dp),
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            val photoUri = post.photoUri
            // A uri is built only when the post has a photo string, so a null photoUri shows no
            // photo.
            val uri: Uri? = if (photoUri != null) Uri.parse(photoUri) else null
            if (uri != null) {
                val photoUri1 = post.photoUri!!
                // Strings starting with "http", including "https", are loaded as network images.
                // Anything else is treated as a local content or file URI and decoded on the
                // device.
                if (photoUri1.startsWith("http")) {
                    val photoUri2 = post.photoUri!!
                    AvatarImagePreview(
                        photoUri2,
                        Modifier.padding(top = 8.dp).fillMaxWidth().wrapContentHeight()
                            .clip(RoundedCornerShape(12.dp)),
                        ContentScale.Crop
                    )
                } else {
                    val context = LocalContext.current
                    // remember(uri) keeps the decoded bitmap across recompositions and decodes
                    // again only when the URI changes. The 1080 value is passed through to
                    // loadScaledBitmap.
                    val bitmap: Bitmap? = remember(uri) { loadScaledBitmap(context, uri, 1080) }
                    // If decoding yields null, nothing is drawn and no padding is added. Only this
                    // local branch sets photoPreview when tapped, using the URI string.
                    if (bitmap != null) {
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.padding(top = 8.dp).fillMaxWidth().wrapContentHeight()
                                .clip(RoundedCornerShape(12.dp))
                                .clickable { photoPreview.value = uri.toString() },
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The reaction map is a LinkedHashMap, so chips keep insertion order. Entries with
                // a count of zero or less are skipped, and a chip is marked selected only when its
                // key equals selectedEmoji, so a null selectedEmoji selects none. Each chip
                // reports its own key through onEmojiSelect.
                for ((key, count) in reactionCounts) {
                    if (count > 0) {
                        val selected = key == selectedEmoji
                        renderReactionChip(count, key, { onEmojiSelect(key) }, selected)
                    }
                }
                // The trailing button after the chips is wired to onLike.
                renderAddReplyButton(onLike)
            }
            // The quick-comment panel is shown only while showReplyInput is true. Its draft text
            // lives in the caller and arrives as commentDraft.
            if (showReplyInput) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 6.dp).clip(RoundedCornerShape(12.dp))
                        .background(colors.surfaceMuted).padding(vertical = 8.dp)
                ) {
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The quick-comment items receive onFilterChange, the same callback the
                        // text field below uses on send.
                        quickCommentItems(onFilterChange)
                    }
                    Row(
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TextField(
                            value = commentDraft,
                            onValueChange = onCommentInputChange,
                            modifier = Modifier.weight(1f),
                            placeholder = { Text("评论", color = colors.textTertiary) },
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                            keyboardActions = KeyboardActions(onSend = { onFilterChange(commentDraft) }),
                            singleLine = true,
                            shape = RoundedCornerShape(16.dp),
                            colors = TextFieldDefaults.colors(
                                focusedTextColor = colors.textPrimary,
                                unfocusedTextColor = colors.textPrimary,
                                focusedContainerColor = colors.inputBackground,
                                unfocusedContainerColor = colors.inputBackground,
                                cursorColor = colors.accent,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent
                            )
                        )
                    }
                }
            }
            // The comment entry row first clears any reply target, then calls onPostClick, so
            // opening a comment starts as a reply to the post itself.
            Row(
                modifier = Modifier.padding(top = 6.dp).clip(RoundedCornerShape(10.dp))
                    .clickable {
                        onCancelReply(null)
                        onPostClick()
                    }
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Filled.ChatBubble,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = colors.danger
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = "评论",
                    color = colors.danger,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The muted comment block is composed only when the post has at least one comment, so
            // an empty list leaves no empty box.
            if (post.comments.isNotEmpty()) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp).clip(RoundedCornerShape(10.dp))
                        .background(colors.surfaceMuted).padding(horizontal = 10.dp, vertical = 8.dp)
                ) {
                    // Comments are drawn in list order without a key() block, so the per-comment
                    // remember state below relies on its keys to stay with the right comment.
                    for (comment in post.comments) {
                        // Own comments can be long-pressed to open the delete menu.
                        val isOwn = comment.author == currentUser || comment.author == "我"
                        // Expansion state is keyed on comment id and text. A different comment at
                        // the same position, or an edited text, starts collapsed again.
                        val expanded = remember(comment.id, comment.text) { mutableStateOf(false) }
                        // A blank replyToAuthor means a top-level comment with no prefix.
                        // Otherwise the prefix names the comment being answered.
                        val replyPrefix = if (!comment.replyToAuthor.isBlank()) {
                            "回复 " + comment.replyToAuthor + "："
                        } else ""
                        val commentTokens = if (showTokens && comment.tokens > 0L) " · ${comment.tokens} tokens" else ""
                        var commentText = comment.text + commentTokens
                        // The length test uses the bare text, but the cut applies to text plus
                        // token suffix. For example, a 100-character text collapses to its first
                        // 72 characters plus "…" and loses the suffix. A text of exactly 72
                        // characters is not long and shows in full with its suffix.
                        val isLong = comment.text.length > 72
                        if (!expanded.value && isLong) {
                            commentText = commentText.take(72) + "…"
                        }
                        // Only own comments get combinedClickable, so a long press selects them
                        // for deletion. Others respond to a plain tap only, and both kinds report
                        // taps through onCommentClick.
                        val clickModifier = if (isOwn) {
                            Modifier.combinedClickable(
                                onLongClick = { selectedComment.value = comment },
                                onClick = { onCommentClick(comment) }
                            )
                        } else {
                            Modifier.clickable { onCommentClick(comment) }
                        }
                        Column(modifier = Modifier.fillMaxWidth().then(clickModifier).padding(vertical = 2.dp)) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Collapsed comments are also capped at 3 lines with an ellipsis,
                                // because even 72 characters plus a long author and prefix can
                                // wrap further.
                                Text(
                                    text = comment.author + "：" + replyPrefix + commentText,
                                    modifier = Modifier.weight(1f),
                                    color = colors.danger,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = if (expanded.value) Int.MAX_VALUE else 3,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                                // The delete button shows only on an own comment equal to
                                // selectedComment by ==, so at most the selected comment shows
                                // one.
                                if (isOwn && selectedComment.value == comment) {
                                    GlassCard(RoundedCornerShape(12.dp), Modifier.padding(start = 6.dp), 0.24f) {
                                        Icon(
                                            Icons.Filled.Delete,
                                            contentDescription = null,
                                            modifier = Modifier.clickable {
                                                // The comment is deleted through the caller, and the
                                                // selection is cleared afterwards so the delete
                                                // button disappears.
                                                onDeleteComment(post, comment)
                                                selectedComment.value = null
                                            }.padding(6.dp)
                                        )
                                    }
                                }
                            }
                            // The toggle appears only for text longer than 72 characters and flips
                            // the remembered expanded flag. The label shows "收起" when expanded and
                            // "展开" when collapsed.
                            if (isLong) {
                                Text(
                                    text = if (expanded.value) "收起" else "展开",
                                    modifier = Modifier.clickable { expanded.value = !expanded.value }
                                        .padding(start = 2.dp, top = 2.dp),
                                    color = colors.accent,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                    }
                }
            }
            // The reply editor is shown only while isReplying is true. A null replyTarget means a
            // reply to the post itself, and a non-null one adds the quoted banner above the field.
            if (isReplying) {
                Column(modifier = Modifier.padding(top = 4.dp)) {
                    val comment = replyTarget
                    if (comment != null) {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp).clip(RoundedCornerShape(10.dp))
                                .background(colors.accentMuted, RoundedCornerShape(10.dp))
                                .padding(horizontal = 8.dp, vertical = 5.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The banner quotes the target's author and full text on one
                            // ellipsized line.
                            Text(
                                text = "回复 @" + comment.author + "：" + comment.text,
                                modifier = Modifier.weight(1f),
                                color = colors.accent,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall
                            )
                            // This close mark only clears the reply target through
                            // onCancelReply(null). The editor stays open, and the field falls back
                            // to the plain comment placeholder.
                            Text(
                                text = "×",
                                modifier = Modifier.clickable { onCancelReply(null) }.padding(start = 6.dp),
                                color = colors.danger
                            )
                        }
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // focusRequester is attached to this field, so the caller can move focus
                        // here only while the editor is composed, meaning isReplying is true.
                        TextField(
                            value = replyDraft,
                            onValueChange = onReplyInputChange,
                            modifier = Modifier.weight(1f).focusRequester(focusRequester),
                            placeholder = {
                                Text(
                                    if (comment != null) "回复 @" + comment.author else "评论",
                                    color = colors.textTertiary
                                )
                            },
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                            keyboardActions = KeyboardActions(onSend = {
                                onSendReply(comment, replyDraft)
                                onCancelReply(null)
                            }),
                            singleLine = true,
                            shape = RoundedCornerShape(16.dp),
                            colors = TextFieldDefaults.colors(
                                focusedTextColor = colors.textPrimary,
                                unfocusedTextColor = colors.textPrimary,
                                focusedContainerColor = colors.surfaceMuted,
                                unfocusedContainerColor = colors.surfaceMuted,
                                cursorColor = colors.accent,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent
                            )
                        )
                        // The send label does the same as the IME Send action: onSendReply with
                        // the current target and draft, then onCancelReply(null).
                        Text(
                            text = "发送",
                            modifier = Modifier.padding(start = 8.dp).clip(RoundedCornerShape(10.dp))
                                .clickable {
                                    onSendReply(comment, replyDraft)
                                    onCancelReply(null)
                                }
                                .padding(horizontal = 8.dp, vertical = 6.dp),
                            color = colors.accent,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // This second close mark calls onDismiss, unlike the banner's mark, which
                        // only clears the reply target.
                        Text(
                            text = "×",
                            modifier = Modifier.padding(start = 6.dp).clickable(onClick = onDismiss)
                                .padding(horizontal = 6.dp, vertical = 6.dp),
                            color = colors.danger,
                            style = MaterialTheme.typography.titleSmall
                        )
                    }
                }
            }
        }
    }
}

/*
 * A composable body that renders the post detail screen from values captured at construction. Each
 * call takes the composer from its first argument. It then forwards every stored field, in
 * constructor order, to MomentScreens.renderPostDetail. The trailing flags constructor argument is
 * never stored, and the changed mask passed on is recomputed on each call rather than taken from
 * the caller.
 */
package app.moment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.misatia.chat.data.MomentComment;
import com.misatia.chat.data.MomentPost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Map;

public final class MomentPostContent implements Function2 {
    public final MomentPost post;
    public final String location;
    public final String subtitle;
    public final boolean isPublic;
    public final String tag;
    public final Map mentions;
    public final boolean liked;
    public final boolean commentsEnabled;
    public final boolean loading;
    public final String hint;
    public final MomentComment comment;
    public final Function1 onCommentClick;
    public final Function1 onShare;
    public final Function0 onBack;
    public final String inputText;
    public final Function1 onInputChange;
    public final Function1 onReply;
    public final Function1 onDeleteComment;
    public final Function0 onDelete;
    public final Function0 onLikeToggle;
    public final Function1 onMentionClick;
    public final Function2 onSubmit;
    public final Function0 onDismiss;
    public final Function2 onReaction;
    public final Function1 onUserClick;

    /**
     * invoke forwards the fields by position, so this parameter order must match renderPostDetail.
     * Swapping two values of the same type, such as two Strings or two Function1 callbacks, would
     * still compile but would send them to the wrong slots.
     */
    public MomentPostContent(MomentPost post, String location, String subtitle, boolean isPublic, String tag, Map mentions, boolean liked, boolean commentsEnabled, boolean loading, String hint, MomentComment comment, Function1 onCommentClick, Function1 onShare, Function0 onBack, String inputText, Function1 onInputChange, Function1 onReply, Function1 onDeleteComment, Function0 onDelete, Function0 onLikeToggle, Function1 onMentionClick, Function2 onSubmit, Function0 onDismiss, Function2 onReaction, Function1 onUserClick, int flags) {
        this.post = post;
        this.location = location;
        this.subtitle = subtitle;
        this.isPublic = isPublic;
        this.tag = tag;
        this.mentions = mentions;
        this.liked = liked;
        this.commentsEnabled = commentsEnabled;
        this.loading = loading;
        this.hint = hint;
        this.comment = comment;
        this.onCommentClick = onCommentClick;
        this.onShare = onShare;
        this.onBack = onBack;
        this.inputText = inputText;
        this.onInputChange = onInputChange;
        this.onReply = onReply;
        this.onDeleteComment = onDeleteComment;
        this.onDelete = onDelete;
        this.onLikeToggle = onLikeToggle;
        this.onMentionClick = onMentionClick;
        this.onSubmit = onSubmit;
        this.onDismiss = onDismiss;
        this.onReaction = onReaction;
        this.onUserClick = onUserClick;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // The mask is always updateChangedFlags(1), the same value on every call, no matter what
        // the caller reported.
        int updated = RecomposeScopeImplKt.updateChangedFlags(1);
        // The cast above throws ClassCastException if the first argument is not a Composer.
        MomentScreens.renderPostDetail(post, location, subtitle, isPublic, tag, mentions, liked, commentsEnabled, loading, hint, comment, onCommentClick, onShare, onBack, inputText, onInputChange, onReply, onDeleteComment, onDelete, onLikeToggle, onMentionClick, onSubmit, onDismiss, onReaction, onUserClick, composer, updated);
        return Unit.INSTANCE;
    }
}

/*
 * Static Java entry points for the moments screen's composables. Each method takes an explicit
 * Composer and a changed value and forwards to a Kotlin composable in MomentCardsKt or
 * ConversationScreenLambdaKt. Where the order differs, it reorders the arguments. No state is held
 * apart from the emoji list.
 */
package app.moment.ui;

import androidx.compose.runtime.Composer;
import com.misatia.chat.data.MomentComment;
import com.misatia.chat.data.MomentPost;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The moments screen's composables as the recovered lambdas call them, with an explicit composer
 * and R8's argument order, each handing on to the Kotlin composable in MomentCards.kt.
 */
public final class MomentScreens {
    private MomentScreens() {
    }

    /**
     * Read once when the class is initialised, through MomentCardsKt's getter for the reaction
     * emoji list.
     */
    public static final List<String> REACTION_EMOJIS = MomentCardsKt.getREACTION_EMOJIS();

    /** renderReactionChip(count, emoji, onClick, selected) with R8's order. */
    public static void renderReactionChip(int count, int changed, String emoji, Composer composer, Function0 onClick, boolean selected) {
        // The parameters arrive as count, changed, emoji, composer, onClick, selected. The Kotlin
        // target wants count, emoji, onClick, selected, and then the composer and changed last.
        MomentCardsKt.renderReactionChip(count, emoji, onClick, selected, composer, changed);
    }

    public static void renderAddReplyButton(Function0 onClick, Composer composer, int changed) {
        MomentCardsKt.renderAddReplyButton(onClick, composer, changed);
    }

    /** One post card (MomentPostCard); the arguments in MomentPostItem's order. */
    public static void renderPostDetail(MomentPost post, String currentUser, String userAvatar, boolean showTokens, String myReaction, Map reactions, boolean showMenu, boolean pickerOpen, boolean replyOpen, String replyDraft, MomentComment replyTarget, Function1 onReplyTarget, Function1 onCommentClick, Function0 onCloseReply, String commentDraft, Function1 onCommentDraftChange, Function1 onToggleReaction, Function1 onReact, Function0 onTogglePicker, Function0 onToggleReply, Function1 onReplyDraftChange, Function2 onSendReply, Function0 onDeletePost, Function2 onDeleteComment, Function1 onAuthorClick, Composer composer, int changed) {
        // Unlike the other forwarders, this one passes two further zero ints after changed. With
        // 25 parameters the card needs more than one changed word, and zero marks those
        // parameters' states as unknown, so the card compares them itself.
        MomentCardsKt.MomentPostCard(post, currentUser, userAvatar, showTokens, myReaction, reactions, showMenu, pickerOpen, replyOpen, replyDraft, replyTarget, onReplyTarget, onCommentClick, onCloseReply, commentDraft, onCommentDraftChange, onToggleReaction, onReact, onTogglePicker, onToggleReply, onReplyDraftChange, onSendReply, onDeletePost, onDeleteComment, onAuthorClick, composer, changed, 0, 0);
    }

    /** The moments feed under its header (ConversationScreenLambda.kt's MomentsFeedContent). */
    public static void Content(List posts, String name, String avatar, Function2 onPost, Function2 onEmoji, Function2 onPick, Function3 onSendComment, Function1 onDelete, Function2 onDeleteComment, Function1 onAuthor, Function1 onRefresh, Composer composer, int changed) {
        // All eleven arguments keep their order.
        app.chat.ui3.ConversationScreenLambdaKt.MomentsFeedContent(posts, name, avatar, onPost, onEmoji, onPick, onSendComment, onDelete, onDeleteComment, onAuthor, onRefresh, composer, changed);
    }
}

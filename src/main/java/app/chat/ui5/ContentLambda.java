/*
 * Wraps one of two composable calls in the two-argument Compose content-lambda form (composer,
 * changed flags). Each constructor fixes variant and stores its arguments in the shared generic
 * fields. invoke(Object, Object) unboxes the flags and hands off to invoke(Composer, int), which
 * casts the fields back to the types its branch expects and calls the target. Variant 0 calls
 * ChatComponentsKt.showInputBar with chat-message input values, and variant 1 calls u4.e_2.b with
 * lazy-grid values. A field's runtime type therefore depends on which constructor built the
 * instance.
 */
package app.chat.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Composable content lambda; {@link #variant} selects which composable is invoked with the captured values.
 */
public final class ContentLambda implements Function2 {

    /**
     * Holds a String in variant 0 and a Modifier in variant 1.
     */
    public final Object primary;

    /**
     * Holds a String in variant 0 and a LazyGridState in variant 1.
     */
    public final Object secondary;

    /**
     * The Function1 that both variants pass through unchanged.
     */
    public final Function1 onClick;

    /**
     * Holds a Function3 in variant 0 and a FlingBehavior in variant 1; the name describes neither
     * value.
     */
    public final Object modifier;

    /**
     * Holds a ChatMessage in variant 0 and an OverscrollEffect in variant 1.
     */
    public final Object content;

    /**
     * Holds a Function0 in variant 0 and an Arrangement.Vertical in variant 1.
     */
    public final Object header;

    /**
     * Holds a Function4 in variant 0 and an Arrangement.Horizontal in variant 1.
     */
    public final Object footer;

    /**
     * Holds a Function1 in variant 0 and a LazyGridSlotsProvider in variant 1.
     */
    public final Object action;

    /**
     * Both targets receive this as their single boolean argument.
     */
    public final boolean enabled;

    /**
     * Holds a Function1 in variant 0 and a PaddingValues in variant 1.
     */
    public final Object icon;

    /**
     * Holds the caller's first int flag argument, not a padding. Both branches OR it with 1 before
     * passing it through x0.r_2.I.
     */
    public final int paddingValue;

    /**
     * Holds the second int flag argument. Variant 0 passes it as it is, and variant 1 passes it
     * through x0.r_2.I.
     */
    public final int flags;

    /**
     * Fixed by the constructor that ran. Only 0 selects the input-bar branch; every other value
     * takes the grid branch.
     */
    public final int variant;

    /**
     * Builds variant 0. Arguments are stored in the order showInputBar later receives them, so
     * match each field to its parameter by position, not by name.
     */
    public ContentLambda(String primary, String last, Function1 onSegmentClick, Function3 renderSegment, final ChatMessage msg, final Function0 onMessageLongClick, final Function4 onCustomItemContent, final Function1 onMsgCountClick, final boolean isEncrypted, final Function1 onEncryptedClick, int changedFlags, final int changed) {
        this.variant = 0;
        this.primary = primary;
        this.secondary = last;
        this.onClick = onSegmentClick;
        this.modifier = renderSegment;
        this.content = msg;
        this.header = onMessageLongClick;
        this.footer = onCustomItemContent;
        this.action = onMsgCountClick;
        this.enabled = isEncrypted;
        this.icon = onEncryptedClick;
        this.paddingValue = changedFlags;
        this.flags = changed;
    }

    /**
     * Bridges the untyped Function2 call. The flags arrive boxed and are unboxed with
     * Number.intValue. Every branch does the same and returns Unit.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0: {
                this.invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
            case 1: {
                this.invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
            default: {
                this.invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Casts each field back to its variant's type and calls the target composable. Because the
     * constructors set variant together with the values, each cast matches the value stored.
     */
    public final void invoke(Composer composer, int changed) {
        switch (this.variant) {
            case 0: {
                String primary = (String) this.primary;
                String last = (String) this.secondary;
                Function1 onSegmentClick = (Function1) this.onClick;
                Function3 renderSegment = (Function3) this.modifier;
                final ChatMessage msg = (ChatMessage) this.content;
                final Function0 onMessageLongClick = (Function0) this.header;
                final Function4 onCustomItemContent = (Function4) this.footer;
                final Function1 onMsgCountClick = (Function1) this.action;
                final Function1 onEncryptedClick = (Function1) this.icon;
                // The changed value received here is not forwarded. The int passed is built from
                // the captured flag with its low bit set, so a captured 6 becomes 7 before
                // x0.r_2.I.
                ChatComponentsKt.showInputBar(
                    (String) primary,
                    (String) last,
                    (Function1) onSegmentClick,
                    (Function3) renderSegment,
                    (ChatMessage) msg,
                    (Function0) onMessageLongClick,
                    (Function4) onCustomItemContent,
                    (Function1) onMsgCountClick,
                    (boolean) this.enabled,
                    (Function1) onEncryptedClick,
                    (Composer) composer,
                    (int) x0.r_2.I(this.paddingValue | 1),
                    (int) this.flags);
                break;
            }
            default: {
                // Reached for any variant other than 0; only the grid constructor sets one, namely
                // 1.
                Modifier primary = (Modifier) this.primary;
                androidx.compose.foundation.lazy.grid.LazyGridState secondary = (androidx.compose.foundation.lazy.grid.LazyGridState) this.secondary;
                androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider action = (androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider) this.action;
                androidx.compose.foundation.layout.PaddingValues icon = (androidx.compose.foundation.layout.PaddingValues) this.icon;
                androidx.compose.foundation.gestures.FlingBehavior modifier = (androidx.compose.foundation.gestures.FlingBehavior) this.modifier;
                androidx.compose.foundation.OverscrollEffect content = (androidx.compose.foundation.OverscrollEffect) this.content;
                androidx.compose.foundation.layout.Arrangement.Vertical header = (androidx.compose.foundation.layout.Arrangement.Vertical) this.header;
                androidx.compose.foundation.layout.Arrangement.Horizontal footer = (androidx.compose.foundation.layout.Arrangement.Horizontal) this.footer;
                // Here both int arguments go through x0.r_2.I, unlike variant 0, where the second
                // is passed raw.
                u4.e_2.b(
                    (Modifier) primary,
                    (androidx.compose.foundation.lazy.grid.LazyGridState) secondary,
                    (androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider) action,
                    (androidx.compose.foundation.layout.PaddingValues) icon,
                    (androidx.compose.foundation.gestures.FlingBehavior) modifier,
                    (boolean) this.enabled,
                    (androidx.compose.foundation.OverscrollEffect) content,
                    (androidx.compose.foundation.layout.Arrangement.Vertical) header,
                    (androidx.compose.foundation.layout.Arrangement.Horizontal) footer,
                    (Function1) this.onClick,
                    (Composer) composer,
                    (int) x0.r_2.I(this.paddingValue | 1),
                    (int) x0.r_2.I(this.flags));
                break;
            }
        }
    }

    /**
     * Builds variant 1. Parameter names do not match the stored roles: isSender supplies the first
     * int flag and paddingValue the second. Match each argument to u4.e_2.b by position.
     */
    public ContentLambda(Modifier primary, androidx.compose.foundation.lazy.grid.LazyGridState full, androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider compact, androidx.compose.foundation.layout.PaddingValues onClickState, androidx.compose.foundation.gestures.FlingBehavior onLongClickHandler, boolean flags, androidx.compose.foundation.OverscrollEffect onQuoteClick, androidx.compose.foundation.layout.Arrangement.Vertical onSwipeReply, androidx.compose.foundation.layout.Arrangement.Horizontal onReactionClick, Function1 modifier, int isSender, int paddingValue) {
        this.variant = 1;
        this.primary = primary;
        this.secondary = full;
        this.action = compact;
        this.icon = onClickState;
        this.modifier = onLongClickHandler;
        this.enabled = flags;
        this.content = onQuoteClick;
        this.header = onSwipeReply;
        this.footer = onReactionClick;
        this.onClick = modifier;
        this.paddingValue = isSender;
        this.flags = paddingValue;
    }
}

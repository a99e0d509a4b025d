/*
 * A menu-item click handler that passes either a ChatMessage or its messageId to $onReactionRemove
 * and then closes the menu by setting the shared state to false through setMenuExpanded.
 */
package app.chat.ui5;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ClearAfterInvoke implements Function0 {
    /**
     * Variants 0 and 4 pass the whole ChatMessage; 1, 2, 3, 5 and every other value pass its
     * messageId as a boxed Long, so the callback must accept the matching type.
     */
    public final int variant;
    public final Function1 $onReactionRemove;
    public final MutableState $showReactionPicker$delegate;
    public final ChatMessage $this_with;

    /**
     * Argument order differs from field order: callback, message, menu state, then the variant.
     */
    public ClearAfterInvoke(Function1 function1, ChatMessage chatMessage, MutableState mutableState, int i) {
        this.variant = i;
        this.$onReactionRemove = function1;
        this.$this_with = chatMessage;
        this.$showReactionPicker$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The callback runs before the menu closes; if it throws, setMenuExpanded is
                // skipped and the menu stays open.
                this.$onReactionRemove.invoke(this.$this_with);
                ChatComposeKt.setMenuExpanded(this.$showReactionPicker$delegate, false);
                break;
            case 1:
                Function1 function1 = this.$onReactionRemove;
                // messageId is read as a boxed Long and handed on exactly as read.
                Long l = this.$this_with.messageId;
                function1.invoke(l);
                ChatComposeKt.setMenuExpanded(this.$showReactionPicker$delegate, false);
                break;
            case 2:
                Function1 function12 = this.$onReactionRemove;
                Long l2 = this.$this_with.messageId;
                function12.invoke(l2);
                ChatComposeKt.setMenuExpanded(this.$showReactionPicker$delegate, false);
                break;
            case 3:
                Function1 function13 = this.$onReactionRemove;
                Long l3 = this.$this_with.messageId;
                function13.invoke(l3);
                ChatComposeKt.setMenuExpanded(this.$showReactionPicker$delegate, false);
                break;
            case 4:
                this.$onReactionRemove.invoke(this.$this_with);
                ChatComposeKt.setMenuExpanded(this.$showReactionPicker$delegate, false);
                break;
            case 5:
                Function1 function14 = this.$onReactionRemove;
                Long l4 = this.$this_with.messageId;
                function14.invoke(l4);
                ChatComposeKt.setMenuExpanded(this.$showReactionPicker$delegate, false);
                break;
            default:
                Function1 function15 = this.$onReactionRemove;
                Long l5 = this.$this_with.messageId;
                function15.invoke(l5);
                ChatComposeKt.setMenuExpanded(this.$showReactionPicker$delegate, false);
                break;
        }
        return Unit.INSTANCE;
    }
}

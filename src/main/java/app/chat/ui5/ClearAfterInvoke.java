package app.chat.ui5;

/**
 * The callback runs first and the menu collapses afterwards, so an exception from the callback
 * leaves the menu open. Variants 0 and 4 pass the whole ChatMessage; all others pass messageId.
 * The callback's parameter type must match the variant.
 */
public final class ClearAfterInvoke implements x7.a_2 {
    public final int variant;
    public final x7.c_2 $onReactionRemove;
    public final x0.z0_2 $showReactionPicker$delegate;
    public final ChatMessage $this_with;

    public ClearAfterInvoke(x7.c_2 function1, ChatMessage chatMessage, x0.z0_2 mutableState, int i) {
        this.variant = i;
        this.$onReactionRemove = function1;
        this.$this_with = chatMessage;
        this.$showReactionPicker$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$onReactionRemove.invoke(this.$this_with);
                ChatComposeKt.setMenuExpanded(this.$showReactionPicker$delegate, false);
                break;
            case 1:
                x7.c_2 function1 = this.$onReactionRemove;
                Long l = this.$this_with.messageId;
                function1.invoke(l);
                ChatComposeKt.setMenuExpanded(this.$showReactionPicker$delegate, false);
                break;
            case 2:
                x7.c_2 function12 = this.$onReactionRemove;
                Long l2 = this.$this_with.messageId;
                function12.invoke(l2);
                ChatComposeKt.setMenuExpanded(this.$showReactionPicker$delegate, false);
                break;
            case 3:
                x7.c_2 function13 = this.$onReactionRemove;
                Long l3 = this.$this_with.messageId;
                function13.invoke(l3);
                ChatComposeKt.setMenuExpanded(this.$showReactionPicker$delegate, false);
                break;
            case 4:
                this.$onReactionRemove.invoke(this.$this_with);
                ChatComposeKt.setMenuExpanded(this.$showReactionPicker$delegate, false);
                break;
            case 5:
                x7.c_2 function14 = this.$onReactionRemove;
                Long l4 = this.$this_with.messageId;
                function14.invoke(l4);
                ChatComposeKt.setMenuExpanded(this.$showReactionPicker$delegate, false);
                break;
            default:
                x7.c_2 function15 = this.$onReactionRemove;
                Long l5 = this.$this_with.messageId;
                function15.invoke(l5);
                ChatComposeKt.setMenuExpanded(this.$showReactionPicker$delegate, false);
                break;
        }
        return j7.e0_2.a;
    }
}

/*
 * Renders one row of a lazy chat list. Compose calls invoke with the item scope, the row index,
 * the composer and change flags, and the row shows MessageActionsDialog for the message at that
 * index. Most arguments come straight from the constructor fields. Two are built per row and kept
 * in the composer's remembered slots: a StateUpdater over targetState and a Subscriber over
 * messageHandler and the message. The Subscriber is built only for the row whose messageId equals
 * selectedMessageId. When the flags show neither scope nor index changed and the composer allows
 * skipping, the row jumps to its group end.
 */
package app.chat.ui5;

import android.graphics.Bitmap;

import a9.Subscriber;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ComposableItem implements Function4 {
    public final java.util.List messages;
    public final Bitmap bitmap;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final Function1 thirdHandler;
    /**
     * May be null, and then no row gets a message action.
     */
    public final Long selectedMessageId;
    public final Function1 messageHandler;
    public final Function1 fourthHandler;
    public final String label;
    public final State flagState;
    public final MutableState targetState;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public ComposableItem(java.util.List messages, String label, Bitmap bitmap, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Long selectedMessageId, Function1 messageHandler, Function1 fourthHandler, Function0 firstAction, Function0 secondAction, State flagState, MutableState targetState) {
        this.messages = messages;
        this.label = label;
        this.bitmap = bitmap;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.selectedMessageId = selectedMessageId;
        this.messageHandler = messageHandler;
        this.fourthHandler = fourthHandler;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.flagState = flagState;
        this.targetState = targetState;
    }

    @Override
    public final Object invoke(Object scopeObject, Object indexObject, Object composerObject, Object changedObject) {
        int index;
        int flags;
        androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) scopeObject;
        index = ((Number) indexObject).intValue();
        Composer composer = (Composer) composerObject;
        int changedFlags = ((Number) changedObject).intValue();
        // When the caller leaves the scope bits (mask 6) at zero, the composer compares the scope
        // with its last value and ORs in 4 (changed) or 2 (same); otherwise the caller's flags are
        // kept.
        if ((changedFlags & 6) == 0) {
            flags = (((Composer) composer).changed(scope) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        // The index is handled the same way in the bits under mask 48: 32 if it changed, 16 if it
        // is the same.
        if ((changedFlags & 48) == 0) {
            flags |= ((Composer) composer).changed(index) ? 32 : 16;
        }
        // Masked with 147, the flags equal 146 only when the scope reads same (2), the index reads
        // same (16), bit 128 is set and the lowest bit is clear. For example 2|16|128 = 146 gives
        // false, while a changed index (32 in place of 16) gives true.
        boolean hasChanges = (flags & 147) != 146;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(hasChanges, flags & 1)) {
            // index must lie within messages, or get throws.
            ChatMessage message = (ChatMessage) this.messages.get(index);
            composerImpl.startReplaceGroup(1190980538);
            boolean booleanValue = ((Boolean) this.flagState.getValue()).booleanValue();
            Object rememberedValue = composerImpl.rememberedValue();
            Object emptyMarker = x0.j_2.a;
            // The updater is built the first time the slot holds the marker value and is then
            // reused on later runs, since nothing it captures is checked for change.
            if (rememberedValue == emptyMarker) {
                rememberedValue = new StateUpdater(0, this.targetState);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function1 stateUpdater = (Function1) rememberedValue;
            long messageId = message.messageId;
            Long selectedId = this.selectedMessageId;
            Function0 messageAction = null;
            // Only the selected message gets an action bound to it.
            if (selectedId == null || messageId != selectedId.longValue()) {
                composerImpl.startReplaceGroup(1191626019);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1191526416);
                Function1 handler = this.messageHandler;
                // Either a different handler or a different message forces a new action, so the
                // stored action follows the current message.
                boolean changed = composerImpl.changed(handler) | composerImpl.changed(message);
                Object rememberedAction = composerImpl.rememberedValue();
                if (changed || rememberedAction == emptyMarker) {
                    rememberedAction = new Subscriber(handler, 1, message);
                    composerImpl.updateRememberedValue(rememberedAction);
                }
                messageAction = (Function0) rememberedAction;
                composerImpl.endReplaceGroup();
            }
            String str = this.label;
            ChatComposeKt.MessageActionsDialog(message, str, this.bitmap, booleanValue, stateUpdater, this.firstHandler, this.secondHandler, this.thirdHandler, messageAction, this.fourthHandler, this.firstAction, this.secondAction, composer, 24576);
            composerImpl.endReplaceGroup();
        } else {
            // Skipping leaves the earlier output in place without reading messages, flagState or
            // the remembered slots.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

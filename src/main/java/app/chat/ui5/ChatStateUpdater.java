/*
 * Updates Compose state from a stored source when invoked, with three behaviours picked by
 * variant. Variant 0 stores a ChatSessionInfo and its name in two states. Variant 1 deletes a
 * sticker and reloads the sticker list. Any other value stores an AddedAgent's id and name.
 */
package app.chat.ui5;

import android.content.Context;

import com.misatia.chat.data.AddedAgent;
import com.misatia.chat.data.ChatSessionInfo;
import com.misatia.chat.data.Sticker;
import com.misatia.chat.data.StickerStore;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ChatStateUpdater implements Function0 {
    public final int variant;
    public final Object source;
    public final Object secondary;
    public final MutableState state;

    /**
     * General constructor: variant comes from the caller, and secondary holds a second
     * MutableState, which case 0 and the default branch write to.
     */
    public ChatStateUpdater(Object obj, MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.source = obj;
        this.state = mutableState;
        this.secondary = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ChatSessionInfo chatSessionInfo = (ChatSessionInfo) this.source;
                this.state.setValue((Object) chatSessionInfo);
                ((MutableState) this.secondary).setValue((Object) chatSessionInfo.getName());
                return Unit.INSTANCE;
            case 1:
                StickerStore stickerStore = StickerStore.INSTANCE;
                Context context = (Context) this.source;
                // Deletes first and then lists, so the state receives the store's contents after
                // the deletion rather than before it.
                stickerStore.delete(context, ((Sticker) this.secondary).getId());
                this.state.setValue(stickerStore.list(context));
                return Unit.INSTANCE;
            default:
                AddedAgent addedAgent = (AddedAgent) this.source;
                // The id goes to state and the name to secondary, in the same order as case 0.
                this.state.setValue((Object) addedAgent.getId());
                ((MutableState) this.secondary).setValue((Object) addedAgent.getName());
                return Unit.INSTANCE;
        }
    }

    public ChatStateUpdater(Context context, Sticker sticker, MutableState mutableState) {
        this.variant = 1;
        this.source = context;
        this.secondary = sticker;
        this.state = mutableState;
    }
}

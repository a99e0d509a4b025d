/*
 * Callbacks taking a message id that act on one chat's message list held in a MutableState.
 * Variant 0 finds the voice message with that id and, when its voice URL is non-null and g8.m_2.d1
 * returns false for it, hands a VoiceTranscriptionTask to j8.w_2.t. Variant 1 removes every
 * message with that id, stores the new list in the cache under key and, unless the ChatRoute is
 * temporary, hands over a SessionSaveCoroutine. Other variants find the message by id and hand
 * over a RegenerateImageCoroutine when it has an image URL.
 */
package app.chat.ui3;

import android.content.Context;

import com.misatia.chat.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.chat.ui5.ChatMessage;
import app.chat.ui5.MessageType;
import app.route.ChatRoute;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class VoiceRecordUpdater implements Function1 {
    public final int variant;
    public final CoroutineScope scope;
    /**
     * Holds a List of ChatMessage that every variant reads, and that variant 1 replaces.
     */
    public final MutableState stateFlow;
    public final SnapshotStateMap cache;
    public final String key;
    public final Object route;
    public final Context context;
    public final String title;
    public final String subtitle;

    /**
     * This constructor takes the variant explicitly. The one below fixes variant 1 and puts cache,
     * key and route first.
     */
    public VoiceRecordUpdater(CoroutineScope scope, MutableState stateFlow, SnapshotStateMap cache, String key, Object route, Context context, String title, String subtitle, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.stateFlow = stateFlow;
        this.cache = cache;
        this.key = key;
        this.route = route;
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object id) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = this.scope;
        switch (variant) {
            case 0:
                {
                    long messageId = (Long) id;
                    int trigger = MainActivity.initTrigger;
                    MutableState stateFlow = this.stateFlow;
                    Iterator iterator = ((List) stateFlow.getValue()).iterator();
                    Object found;
                    ChatMessage message;
                    // The scan stops at the first message matching both the id and the VOICE type.
                    // A message with the same id but another type is skipped, and running out of
                    // items leaves found null.
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        message = (ChatMessage) found;
                    } while (message.messageId != messageId || message.getType() != MessageType.VOICE);
                    ChatMessage voiceMessage = (ChatMessage) found;
                    String voiceUrl;
                    if (voiceMessage != null) {
                        voiceUrl = voiceMessage.voiceUrl;
                    } else {
                        voiceUrl = null;
                    }
                    // No message, a null URL, or a URL for which g8.m_2.d1 returns true starts
                    // nothing.
                    if (voiceUrl != null && !g8.m_2.d1(voiceUrl)) {
                        j8.w_2.t(scope, null, new VoiceTranscriptionTask(cache, key, route, context, title, subtitle, voiceUrl, stateFlow, messageId, null), 3);
                    }
                    return unit;
                }
            case 1:
                {
                    long messageId = (Long) id;
                    int trigger = MainActivity.initTrigger;
                    MutableState stateFlow = this.stateFlow;
                    Iterable messages = (List) stateFlow.getValue();
                    // A new list is built instead of editing the old one, so the state receives a
                    // new instance. Every message with a matching id is dropped, and an id with no
                    // match still rewrites both the state and the cache.
                    ArrayList remaining = new ArrayList<>();
                    for (Object item : messages) {
                        Object candidate;
                        Object kept = candidate = item;
                        if (((ChatMessage) candidate).messageId == messageId) {
                            continue;
                        }
                        remaining.add(kept);
                    }
                    stateFlow.setValue(remaining);
                    // The cache gets the list read back from the state after the write, so both
                    // hold the same list.
                    List updated = (List) stateFlow.getValue();
                    cache.put(key, updated);
                    // route is cast to ChatRoute here, so this variant needs one. Saving is
                    // skipped for temporary chats, but the removal from state and cache above
                    // still happens.
                    if (!((ChatRoute) route).getTemporary()) {
                        j8.w_2.t(scope, null, new SessionSaveCoroutine(context, title, subtitle, stateFlow, null, 0), 3);
                    }
                    return unit;
                }
            default:
                {
                    long messageId = (Long) id;
                    int trigger = MainActivity.initTrigger;
                    MutableState stateFlow = this.stateFlow;
                    Iterator iterator = ((List) stateFlow.getValue()).iterator();
                    Object found;
                    // Unlike variant 0, this scan matches the id only, whatever the message type.
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (((ChatMessage) found).messageId != messageId);
                    ChatMessage message = (ChatMessage) found;
                    if (message != null) {
                        String imageUrl = message.imageUrl;
                        // A null URL, or one for which g8.m_2.d1 returns true, ends the branch.
                        // The caption goes through the same check, and a fixed fallback title
                        // replaces it when that check returns true.
                        if (imageUrl != null) {
                            if (g8.m_2.d1(imageUrl)) {
                                imageUrl = null;
                            }
                            if (imageUrl != null) {
                                String caption = message.imageCaption;
                                String imageTitle = g8.m_2.d1(caption) ? "\u804a\u5929\u914d\u56fe" : caption;
                                // The task receives the shared list, cache, key, route and context
                                // together with the id, the chosen title and the image URL.
                                j8.w_2.t(scope, null, new RegenerateImageCoroutine(cache, key, route, context, title, subtitle, stateFlow, messageId, imageTitle, imageUrl), 3);
                            }
                        }
                    }
                    return unit;
                }
        }
    }

    public VoiceRecordUpdater(SnapshotStateMap cache, String key, Object route, CoroutineScope scope, MutableState stateFlow, Context context, String title, String subtitle) {
        variant = 1;
        this.cache = cache;
        this.key = key;
        this.route = route;
        this.scope = scope;
        this.stateFlow = stateFlow;
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
    }
}

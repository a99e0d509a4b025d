/*
 * Zero-argument actions that push a route built from an AgentProfile payload onto a route list,
 * with kind choosing the route: chat, moments, life, memory star map, conversation list, model
 * config or persona edit.
 */
package app.chat.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ListItemAppender implements Function0<Unit> {
    public final int kind;
    public final SnapshotStateList list;
    public final Object payload;

    /**
     * Arguments come in the order kind, payload, list; the payload is not type-checked here.
     */
    public ListItemAppender(int kind, Object obj, SnapshotStateList listenerSet) {
        this.kind = kind;
        this.list = listenerSet;
        this.payload = obj;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.payload;
        SnapshotStateList listenerSet = this.list;
        // Every branch casts payload to AgentProfile, so a payload of another type fails with
        // ClassCastException only when invoke runs, and a null payload fails with
        // NullPointerException at the field read.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 4 both push a ChatRoute for the same agent, differing only in the
                // second argument, 12 against 8.
                listenerSet.add(new app.route.ChatRoute(((app.route.AgentProfile) obj).agentId, 12, ((app.route.AgentProfile) obj).agentName, null));
                return unit;
            case 1:
                listenerSet.add(new app.route.AgentMoments(((app.route.AgentProfile) obj).agentName));
                return unit;
            case 2:
                listenerSet.add(new app.route.AgentLife(((app.route.AgentProfile) obj).agentId, ((app.route.AgentProfile) obj).agentName));
                return unit;
            case 3:
                listenerSet.add(new app.route.MemoryStarMap(((app.route.AgentProfile) obj).agentId, ((app.route.AgentProfile) obj).agentName));
                return unit;
            case 4:
                listenerSet.add(new app.route.ChatRoute(((app.route.AgentProfile) obj).agentId, 8, ((app.route.AgentProfile) obj).agentName, null));
                return unit;
            case 5:
                listenerSet.add(new app.route.ConversationListRoute(((app.route.AgentProfile) obj).agentId, ((app.route.AgentProfile) obj).agentName));
                return unit;
            case 6:
                listenerSet.add(new app.route.AgentModelConfig(((app.route.AgentProfile) obj).agentId, ((app.route.AgentProfile) obj).agentName));
                return unit;
            // Kind 7 and any other unlisted kind, negatives included, push a PersonaEditRoute.
            default:
                listenerSet.add(new app.route.PersonaEditRoute(((app.route.AgentProfile) obj).agentId, ((app.route.AgentProfile) obj).agentName));
                return unit;
        }
    }
}

/*
 * Callbacks that push a detail route, built from a title and a chat route, onto a shared back
 * stack. Variant 0 pushes an AgentProfile and variant 1 a GroupInfoRoute, both from the title and
 * the ChatRoute's agentName. Any other variant pushes a RoomInfoRoute from the RoomChatRoute's
 * roomId and the title. route is typed Object and cast per variant, so the wrong route kind gives
 * a ClassCastException on invoke.
 */
package app.chat.ui3;

import com.misatia.chat.MainActivity;

import app.route.AgentProfile;
import app.route.ChatRoute;
import app.route.GroupInfoRoute;
import app.route.RoomChatRoute;
import app.route.RoomInfoRoute;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MessageAppender implements Function0 {
    public final int variant;
    public final SnapshotStateList backStack;
    public final Object route;
    public final String title;

    /**
     * This form fixes variant 2 and so builds room info. It takes the title after the route, while
     * the other constructor takes it before.
     */
    public MessageAppender(SnapshotStateList backStack, Object route, String title) {
        variant = 2;
        this.backStack = backStack;
        this.route = route;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        String title = this.title;
        Object route = this.route;
        SnapshotStateList backStack = this.backStack;
        switch (variant) {
            case 0:
                {
                    int trigger = MainActivity.initTrigger;
                    backStack.add(new AgentProfile(title, ((ChatRoute) route).agentName));
                    return unit;
                }
            case 1:
                {
                    int trigger = MainActivity.initTrigger;
                    backStack.add(new GroupInfoRoute(title, ((ChatRoute) route).agentName));
                    return unit;
                }
            default:
                {
                    int trigger = MainActivity.initTrigger;
                    backStack.add(new RoomInfoRoute(((RoomChatRoute) route).roomId, title));
                    return unit;
                }
        }
    }

    public MessageAppender(SnapshotStateList backStack, String title, Object route, int variant) {
        this.variant = variant;
        this.backStack = backStack;
        this.title = title;
        this.route = route;
    }
}

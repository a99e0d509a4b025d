/*
 * Zero-argument actions on a route list, chosen by kind. Kinds 1, 2, 3, 4, 11, 15, 16, 17 and 22
 * append a fixed route singleton, and kind 19 calls k7.q_2.I0 only when the list holds more than
 * one entry. Every other kind, including values outside 0 to 28, calls k7.q_2.I0 with no check.
 * Because the list is snapshot state, composables that read it see each change.
 */
package app.chat.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ListActionAppender implements Function0<Unit> {
    public final int kind;
    public final SnapshotStateList list;

    /**
     * The list is held by reference, so every change made by invoke lands in the caller's list.
     */
    public ListActionAppender(SnapshotStateList listenerSet, int kind) {
        this.kind = kind;
        this.list = listenerSet;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        SnapshotStateList listenerSet = this.list;
        switch (this.kind) {
            case 0:
                k7.q_2.I0(listenerSet);
                return unit;
            case 1:
                // add appends to the end and does not check for duplicates, so invoking an
                // appending kind twice pushes the same route singleton twice.
                listenerSet.add(app.route.AgentListRoute.INSTANCE);
                return unit;
            case 2:
                listenerSet.add(app.route.ModelRoute.INSTANCE);
                return unit;
            case 3:
                listenerSet.add(app.route.MemoryRoute.INSTANCE);
                return unit;
            case 4:
                // The plugin store's 番茄钟: the route whose page is the pomodoro pane (ChatPanelContent kind 1).
                listenerSet.add(app.route.RoomListRoute.INSTANCE);
                return unit;
            // Kinds 5 to 10 behave identically: each calls I0 with no size check, unlike kind 19.
            case 5:
                k7.q_2.I0(listenerSet);
                return unit;
            case 6:
                k7.q_2.I0(listenerSet);
                return unit;
            case 7:
                k7.q_2.I0(listenerSet);
                return unit;
            case 8:
                k7.q_2.I0(listenerSet);
                return unit;
            case 9:
                k7.q_2.I0(listenerSet);
                return unit;
            case 10:
                k7.q_2.I0(listenerSet);
                return unit;
            case 11:
                listenerSet.add(app.route.ToolsRoute.INSTANCE);
                return unit;
            case 12:
                k7.q_2.I0(listenerSet);
                return unit;
            case 13:
                k7.q_2.I0(listenerSet);
                return unit;
            case 14:
                k7.q_2.I0(listenerSet);
                return unit;
            case 15:
                listenerSet.add(app.route.FeedRoute.INSTANCE);
                return unit;
            case 16:
                listenerSet.add(app.route.BackgroundRoute.INSTANCE);
                return unit;
            case 17:
                listenerSet.add(app.route.StickerRoute.INSTANCE);
                return unit;
            case 18:
                k7.q_2.I0(listenerSet);
                return unit;
            // ChatScreenContent uses this kind as its back handler. With the list as [root]
            // nothing happens; with [root, route], I0 is called on the two-entry list.
            case 19:
                // Keep the root entry in place
                if (listenerSet.size() > 1) {
                    k7.q_2.I0(listenerSet);
                }
                return unit;
            case 20:
                k7.q_2.I0(listenerSet);
                return unit;
            case 21:
                k7.q_2.I0(listenerSet);
                return unit;
            case 22:
                listenerSet.add(app.route.DraftRoute.INSTANCE);
                return unit;
            case 23:
                k7.q_2.I0(listenerSet);
                return unit;
            case 24:
                k7.q_2.I0(listenerSet);
                return unit;
            case 25:
                k7.q_2.I0(listenerSet);
                return unit;
            case 26:
                k7.q_2.I0(listenerSet);
                return unit;
            case 27:
                k7.q_2.I0(listenerSet);
                return unit;
            case 28:
                k7.q_2.I0(listenerSet);
                return unit;
            // Unlisted kinds fall through to I0 with no size check, so a wrong kind is not
            // reported.
            default:
                k7.q_2.I0(listenerSet);
                return unit;
        }
    }
}

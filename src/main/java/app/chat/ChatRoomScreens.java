package app.chat;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The room screens in their compiled shape, as the screen lambdas call them from outside a
 * composable.
 */
public final class ChatRoomScreens {
    private ChatRoomScreens() {}

    /** The room list page: onBack leaves it, onSelect gets the picked room's id. */
    public static void roomListPane(int changed, Composer composer, Object onBack, Object onSelect) {
        RoomListPaneKt.RoomListPane((Function0) onBack, (Function1) onSelect, composer, changed);
    }
}

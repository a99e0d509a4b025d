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

    /** The room's info page (RoomInfoScreen) as its restart lambda SettingsFormContent calls it. */
    public static void GroupInfoScreen(String name, String note, java.util.List memberNames, boolean muted, boolean pinned, Function1 onNameChange, Function1 onNoteChange, Function0 onToggleMuted, Function0 onTogglePinned, Function0 onClear, Function0 onExit, Function0 onBack, Composer composer, int changed) {
        RoomInfoScreenKt.RoomInfoScreen(name, note, memberNames, muted, pinned, onNameChange, onNoteChange, onToggleMuted, onTogglePinned, onClear, onExit, onBack, composer, changed, 0);
    }
}

package app.chat;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The room screens in their compiled shape, as the screen lambdas call them from outside a
 * composable.
 */
public final class ChatRoomScreens {
    /** The dialogs' dismiss labels of SettingsItemRenderer kinds 16, 17, 18 and 20. */
    public static final androidx.compose.runtime.internal.ComposableLambda ComposableLambdaJ = app.memory.ui.SettingsItemLabelsKt.getDismissLabel();
    public static final androidx.compose.runtime.internal.ComposableLambda ComposableLambdaL = ComposableLambdaJ;
    public static final androidx.compose.runtime.internal.ComposableLambda ComposableLambdaD = ComposableLambdaJ;
    public static final androidx.compose.runtime.internal.ComposableLambda ComposableLambdaG = ComposableLambdaJ;
    /** The API key field's label (SettingsItemRenderer kind 21). */
    public static final androidx.compose.runtime.internal.ComposableLambda ComposableLambdaI =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1207421591, false, new app.chat.ui7.FieldLabel("API Key"));

    private ChatRoomScreens() {}

    /** The room list page: onBack leaves it, onSelect gets the picked room's id. */
    public static void roomListPane(int changed, Composer composer, Object onBack, Object onSelect) {
        RoomListPaneKt.RoomListPane((Function0) onBack, (Function1) onSelect, composer, changed);
    }

    /** The room's info page (RoomInfoScreen) as its restart lambda SettingsFormContent calls it. */
    public static void GroupInfoScreen(String name, String note, java.util.List memberNames, boolean muted, boolean pinned, Function1 onNameChange, Function1 onNoteChange, Function0 onToggleMuted, Function0 onTogglePinned, Function0 onClear, Function0 onExit, Function0 onBack, Composer composer, int changed) {
        RoomInfoScreenKt.RoomInfoScreen(name, note, memberNames, muted, pinned, onNameChange, onNoteChange, onToggleMuted, onTogglePinned, onClear, onExit, onBack, composer, changed, 0);
    }

    /** A room member's name as a chip (ComposableInvoker kind 7): the status chip. */
    public static void MemberNameChip(String name, Composer composer, int changed) {
        app.chat.ui6.CompanionScreensKt.StatusChip(name, composer, changed);
    }

    /** The QR scan page as its restart lambda DeferredInvoker calls it. */
    public static void ScanQrScreen(int changed, Composer composer, Function0 onBack, Function1 onResult) {
        ScanQrScreenKt.ScanQrScreen(onBack, onResult, composer, changed);
    }
}

package app.chat.ui5;

import android.graphics.Bitmap;

/**
 * Captures twelve arguments and forwards them in order to MessageActionsDialog. The constructor's
 * parameter order decides the roles: function1 becomes onRename and function0 becomes onBack. The
 * trailing int is ignored.
 */
public final class ChatScreenContent implements x7.e_2 {
    public final x7.a_2 onBack;
    public final x7.a_2 onDismiss;
    public final x7.a_2 onLongPress;
    public final x7.c_2 onAvatar;
    public final x7.c_2 onMore;
    public final x7.c_2 onRename;
    public final x7.c_2 onSearch;
    public final x7.c_2 onSend;
    public final ChatMessage context;
    public final Bitmap background;
    public final String title;
    public final boolean loading;

    public ChatScreenContent(ChatMessage chatMessage, String str, Bitmap bitmap, boolean z, x7.c_2 function1, x7.c_2 function12, x7.c_2 function13, x7.c_2 function14, x7.a_2 function0, x7.c_2 function15, x7.a_2 function02, x7.a_2 function03, int i) {
        this.context = chatMessage;
        this.title = str;
        this.background = bitmap;
        this.loading = z;
        this.onRename = function1;
        this.onAvatar = function12;
        this.onSearch = function13;
        this.onMore = function14;
        this.onBack = function0;
        this.onSend = function15;
        this.onLongPress = function02;
        this.onDismiss = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x0.k_2 composer = (x0.k_2) obj;
        ((Integer) obj2).intValue();
        // The flags are always built from the constant 24577, not from obj2, whose unboxed value
        // is discarded.
        ChatComposeKt.MessageActionsDialog(context, title, background, loading, onRename, onAvatar, onSearch, onMore, onBack, onSend, onLongPress, onDismiss, composer, x0.r_2.I(24577));
        return j7.e0_2.a;
    }
}

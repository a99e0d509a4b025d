/*
 * Carries a ChatMessage, a title, a background bitmap, a loading flag and eight callbacks into one
 * call of MessageActionsDialog; invoke casts its first argument to Composer, unboxes the second as
 * an Integer, and returns Unit.
 */
package app.chat.ui5;

import android.graphics.Bitmap;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ChatScreenContent implements Function2 {
    public final Function0 onBack;
    public final Function0 onDismiss;
    public final Function0 onLongPress;
    public final Function1 onAvatar;
    public final Function1 onMore;
    public final Function1 onRename;
    public final Function1 onSearch;
    public final Function1 onSend;
    public final ChatMessage context;
    public final Bitmap background;
    public final String title;
    public final boolean loading;

    /**
     * Parameters arrive in a different order from the fields: the first four Function1 values fill
     * onRename, onAvatar, onSearch and onMore, the first Function0 is onBack, the fifth Function1
     * is onSend, and the last two Function0 values are onLongPress then onDismiss.
     */
    public ChatScreenContent(ChatMessage chatMessage, String str, Bitmap bitmap, boolean z, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function0, Function1 function15, Function0 function02, Function0 function03, int i) {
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ChatComposeKt.MessageActionsDialog(context, title, background, loading, onRename, onAvatar, onSearch, onMore, onBack, onSend, onLongPress, onDismiss, composer, x0.r_2.I(24577));
        return Unit.INSTANCE;
    }
}

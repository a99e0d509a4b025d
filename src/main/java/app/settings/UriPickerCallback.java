/*
 * Takes the Uri returned to this callback and, when it is not null, launches a suspend action in
 * the captured scope through j8.w_2.t. The constructor fixes the phase, and the phase picks the
 * action: 0 builds a ChatSuspendAction and 1 builds a RestoreBackupFromUriSuspend. Both actions
 * get the context, the Uri, the SnackbarHostState and the two MutableStates in the same order. A
 * null Uri launches nothing, and Unit is returned either way.
 */
package app.settings;

import android.content.Context;
import android.net.Uri;
import app.chat.ui.ChatSuspendAction;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class UriPickerCallback implements Function1 {
    public final int phase;
    public final CoroutineScope scope;
    public final Context context;
    public final androidx.compose.material3.SnackbarHostState picker;
    public final MutableState onPicked;
    public final MutableState onFailed;

    public UriPickerCallback(CoroutineScope scope, Context context, androidx.compose.material3.SnackbarHostState picker, MutableState onPicked, MutableState onFailed) {
        this.phase = 0;
        this.scope = scope;
        this.context = context;
        this.picker = picker;
        this.onPicked = onPicked;
        this.onFailed = onFailed;
    }

    /**
     * Phase 1 constructor. It differs from the phase 0 overload only in taking the
     * SnackbarHostState before the Context.
     */
    public UriPickerCallback(CoroutineScope scope, androidx.compose.material3.SnackbarHostState picker, Context context, MutableState onPicked, MutableState onFailed) {
        this.phase = 1;
        this.scope = scope;
        this.picker = picker;
        this.context = context;
        this.onPicked = onPicked;
        this.onFailed = onFailed;
    }

    @Override
    public final Object invoke(Object selectedUri) {
        Object unit;
        switch (this.phase) {
            case 0: {
                Uri uri = (Uri) selectedUri;
                // Only a non-null Uri starts work, so a null argument leaves the scope and the
                // states untouched.
                if (uri != null) {
                    ChatSuspendAction action = new ChatSuspendAction(
                            this.context, uri, null,
                            this.picker, this.onPicked, this.onFailed);
                    j8.w_2.t(this.scope, null, action, 3);
                }
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                Uri uri = (Uri) selectedUri;
                if (uri != null) {
                    RestoreBackupFromUriSuspend action = new RestoreBackupFromUriSuspend(
                            this.context, uri, null,
                            this.picker, this.onPicked, this.onFailed);
                    j8.w_2.t(this.scope, null, action, 3);
                }
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}

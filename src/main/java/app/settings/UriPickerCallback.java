package app.settings;

import android.content.Context;
import android.net.Uri;
import app.chat.ui.ChatSuspendAction;

/**
 * One class for two actions; phase is fixed by the constructor, and the two constructors differ
 * only in where context and picker appear.
 */
public final class UriPickerCallback implements x7.c_2 {
    public final int phase;
    public final j8.u_2 scope;
    public final Context context;
    public final t0.d6_2 picker;
    public final x0.z0_2 onPicked;
    public final x0.z0_2 onFailed;

    public UriPickerCallback(j8.u_2 scope, Context context, t0.d6_2 picker, x0.z0_2 onPicked, x0.z0_2 onFailed) {
        this.phase = 0;
        this.scope = scope;
        this.context = context;
        this.picker = picker;
        this.onPicked = onPicked;
        this.onFailed = onFailed;
    }

    public UriPickerCallback(j8.u_2 scope, t0.d6_2 picker, Context context, x0.z0_2 onPicked, x0.z0_2 onFailed) {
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
                // A null Uri does nothing and still returns j7.e0_2.a.
                if (uri != null) {
                    ChatSuspendAction action = new ChatSuspendAction(
                            this.context, uri, null,
                            this.picker, this.onPicked, this.onFailed);
                    j8.w_2.t(this.scope, null, action, 3);
                }
                unit = j7.e0_2.a;
                break;
            }
            // Any phase other than 0 builds RestoreBackupFromUriSuspend with the same arguments
            // that phase 0 gives ChatSuspendAction.
            default: {
                Uri uri = (Uri) selectedUri;
                if (uri != null) {
                    RestoreBackupFromUriSuspend action = new RestoreBackupFromUriSuspend(
                            this.context, uri, null,
                            this.picker, this.onPicked, this.onFailed);
                    j8.w_2.t(this.scope, null, action, 3);
                }
                unit = j7.e0_2.a;
                break;
            }
        }
        return unit;
    }
}

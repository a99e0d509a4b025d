/*
 * A no-argument handler that starts a background task, hides a visible flag, and then opens a
 * system picker through an activity result launcher. The kind decides both the task code given to
 * AccountSettingsTask and the input handed to the launcher. Kind 0 passes a MIME string; other
 * kinds pass a PickVisualMediaRequest. The launcher must therefore be registered for the matching
 * contract.
 */
package app.moment.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.chat.ui3.AccountSettingsTask;
import androidx.activity.result.ActivityResultLauncher;
import coroutines.CoroutineLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import app.picker.MediaRequests;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class PickMediaAction implements Function0 {
    public final int kind;

    public final CoroutineScope scope;

    public final ActivityResultLauncher launcher;

    public final Context context;

    public final MutableState visibleState;

    public PickMediaAction(CoroutineScope coroutineScope, ActivityResultLauncher activityLauncher, Context context, MutableState mutableState, int i) {
        kind = i;
        scope = coroutineScope;
        launcher = activityLauncher;
        this.context = context;
        visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                AccountSettingsTask task = new AccountSettingsTask(context, 6, null);
                CoroutineLauncher.launch(scope, null, task, 3);
                // The visible state is set to false before the picker launches, in both branches.
                visibleState.setValue(Boolean.FALSE);
                launcher.launch("image/*");
                break;
            }
            default: {
                AccountSettingsTask task = new AccountSettingsTask(context, 7, null);
                CoroutineLauncher.launch(scope, null, task, 3);
                visibleState.setValue(Boolean.FALSE);
                // Other kinds build the request with MediaRequests.create, which fixes the media
                // filter.
                PickVisualMediaRequest request = MediaRequests.create();
                launcher.launch(request);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

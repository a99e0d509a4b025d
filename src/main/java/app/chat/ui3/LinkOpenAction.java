/*
 * Zero-argument actions that set the shared boolean state to false and pass an AccountSettingsTask
 * to j8.w_2.t with the stored scope; kinds 0 and 1 also open a fixed web address with an
 * ACTION_VIEW intent.
 */
package app.chat.ui3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class LinkOpenAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final MutableState state;
    public final Context context;

    public LinkOpenAction(CoroutineScope coroutineScope, MutableState mutableState, Context context, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        Context context = this.context;
        CoroutineScope coroutineScope = this.scope;
        // kind picks the task mode: 0 gives 3, 1 gives 4, 2 gives 5, 3 gives 8, and any other kind
        // gives 9.
        switch (this.kind) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                j8.w_2.t(coroutineScope, null, new AccountSettingsTask(context, 3, null), 3);
                // Any Throwable from startActivity, such as no installed app being able to handle
                // the intent, is caught and given to a.a_2.D, so the state write and task hand-off
                // done above still stand.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://homepage.example")));
                } catch (Throwable th) {
                    a.a_2.D(th);
                }
                return unit;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                j8.w_2.t(coroutineScope, null, new AccountSettingsTask(context, 4, null), 3);
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://homepage.example/wechat-qr.jpg")));
                } catch (Throwable th2) {
                    a.a_2.D(th2);
                }
                return unit;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                j8.w_2.t(coroutineScope, null, new AccountSettingsTask(context, 5, null), 3);
                return unit;
            // For kind 3 and above, the task is handed off before the state is set to false, the
            // reverse of the order in kinds 0 to 2.
            case 3:
                j8.w_2.t(coroutineScope, null, new AccountSettingsTask(context, 8, null), 3);
                mutableState.setValue(Boolean.FALSE);
                return unit;
            default:
                j8.w_2.t(coroutineScope, null, new AccountSettingsTask(context, 9, null), 3);
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }

    /**
     * Same as the first constructor with context and state swapped in the parameter list; both set
     * the same fields.
     */
    public LinkOpenAction(CoroutineScope coroutineScope, Context context, MutableState mutableState, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.context = context;
    }
}

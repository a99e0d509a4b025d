/*
 * Function5 whose kind selects one of two unrelated actions. Kind 0 builds a PROCESS_TEXT intent
 * for one chosen activity, carrying the selected substring and the read-only flag, and starts it.
 * Every other kind acts as a composable body. It merges Compose change flags for three arguments
 * and calls n_2.c only when something changed or skipping is not allowed.
 */
package text.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import f0.g_2;

import h0.n_2;

import app.chat.ui4.e_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function5;

import z2.l0_2;
import kotlin.jvm.functions.Function0;

public final class TextActionDispatcher implements Function5 {
    public final int kind;

    public TextActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth) {
        int flags;
        int bits;
        int kind = this.kind;
        switch (kind) {
            case 0:
                Context context = (Context) first;
                ResolveInfo resolveInfo = (ResolveInfo) second;
                Boolean readOnly = (Boolean) third;
                CharSequence charSequence = (CharSequence) fourth;
                long range = ((l0_2) fifth).a;
                // Only the text between the range's two ends is sent, not the whole CharSequence.
                String selectedText = charSequence.subSequence(l0_2.f(range), l0_2.e(range)).toString();
                Intent intent = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", readOnly.booleanValue());
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                // setClassName makes the intent explicit, so it goes to that one activity instead
                // of being resolved again.
                Intent component = intent.setClassName(activityInfo.packageName, activityInfo.name);
                component.putExtra("android.intent.extra.PROCESS_TEXT", selectedText);
                context.startActivity(component);
                return Unit.INSTANCE;
            default:
                g_2 drawTarget = (g_2) first;
                e_2 densityScope = (e_2) second;
                Function0 function0 = (Function0) third;
                Composer composer = (Composer) fourth;
                int changed = ((Integer) fifth).intValue();
                boolean isChanged;
                // Each argument has a slot in changed: 2 means unchanged and 4 means changed for
                // the first, 16/32 for the second, 128/256 for the third. A slot the caller
                // already filled is kept; otherwise the composer is asked.
                if ((changed & 6) == 0) {
                    // Bit 8 for the first argument, and 64 for the second, selects changedInstance
                    // over changed; the third argument always uses changedInstance.
                    if ((changed & 8) == 0) {
                        isChanged = ((Composer) composer).changed(drawTarget);
                    } else {
                        isChanged = ((Composer) composer).changedInstance(drawTarget);
                    }
                    flags = (isChanged ? 4 : 2) | changed;
                } else {
                    flags = changed;
                }
                if ((changed & 48) == 0) {
                    if ((changed & 64) == 0) {
                        isChanged = ((Composer) composer).changed(densityScope);
                    } else {
                        isChanged = ((Composer) composer).changedInstance(densityScope);
                    }
                    flags |= isChanged ? 32 : 16;
                }
                if ((changed & 384) == 0) {
                    if (((Composer) composer).changedInstance(function0)) {
                        bits = 256;
                    } else {
                        bits = 128;
                    }
                    flags |= bits;
                }
                // Skip the content when none of the inputs changed
                boolean shouldRun = (flags & 1171) != 1170;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, flags & 1)) {
                    // flags & 1022 forwards the nine bits that hold the three argument slots,
                    // dropping bit 1 and everything above.
                    n_2.c(drawTarget, densityScope, function0, composer, flags & 1022);
                } else {
                    // When skipped, the composer jumps to the end of this group, so the output
                    // from the previous composition stays in place.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

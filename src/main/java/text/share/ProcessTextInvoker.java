/*
 * Function1 that captures one text-processing target together with the text and selection. When
 * invoked, it starts that target through ShareTargets.actionInvoker, then closes the value passed
 * in.
 */
package text.share;

import android.content.Context;
import android.content.pm.ResolveInfo;

import f0.g_2;

import kotlin.Unit;

import z2.l0_2;
import kotlin.jvm.functions.Function1;

public final class ProcessTextInvoker implements Function1 {
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean readOnly;
    public final long selection;
    public final String text;

    public ProcessTextInvoker(Context context, ResolveInfo resolveInfo, boolean readOnly, String text, long selection) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.readOnly = readOnly;
        this.text = text;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object value) {
        g_2 drawTarget = (g_2) value;
        Boolean readOnly = this.readOnly;
        // The packed selection long is wrapped in l0_2 because the dispatcher reads the range from
        // that type.
        l0_2 range = new l0_2(this.selection);
        ShareTargets.actionInvoker.b(this.context, this.resolveInfo, readOnly, this.text, range);
        // Close runs only after the activity start returns; if starting the activity throws, close
        // is skipped.
        drawTarget.close();
        return Unit.INSTANCE;
    }
}

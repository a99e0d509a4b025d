/*
 * Adds one menu entry for each activity that can process text, with a separator before and after
 * the group. populateTargets gets matching ResolveInfo entries from queryFn and labels each
 * through the PackageManager. Each entry carries a ProcessTextInvoker that later passes the text
 * and selection to actionInvoker.
 */
package text.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import f0.d_2;
import f0.f_2;

import j.g0_2;

import java.util.List;

import z2.l0_2;

public abstract class ShareTargets {
    public static final a0.b_2 queryFn = new a0.b_2(15);
    public static final TextActionDispatcher actionInvoker = new TextActionDispatcher(0);

    public static final void populateTargets(e0.a_2 builder, Context context, boolean readOnly, String text, long selection) {
        // Nothing is added when l0_2.c(selection) is true or the text is empty.
        if (!l0_2.c(selection) && text.length() != 0) {
            PackageManager packageManager = context.getPackageManager();
            List list = (List) queryFn.invoke(context);
            // When no activity matches, not even the separators are added.
            if (!list.isEmpty()) {
                g0_2 items = builder.a;
                g0_2 targets = builder.a;
                f_2 separator = f_2.b;
                items.a(separator);
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    ResolveInfo resolveInfo = (ResolveInfo) list.get(index);
                    // Keys follow list position, so the first target gets key 0.
                    f0.a_2 key = new f0.a_2(index);
                    String label = resolveInfo.loadLabel(packageManager).toString();
                    ProcessTextInvoker processTextInvoker = new ProcessTextInvoker(context, resolveInfo, readOnly, text, selection);
                    targets.a(new d_2(key, label, 0, processTextInvoker));
                }
                targets.a(separator);
            }
        }
    }
}

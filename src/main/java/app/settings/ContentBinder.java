/*
 * Composable lambda that forwards a fixed message, a start, an end, a total and a change callback
 * to AboutScreenKt.showRangeLabels. It ignores its second argument and always takes its flags from
 * x0.r_2.I(3463).
 */
package app.settings;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentBinder implements Function2 {
    public final String $message;
    public final int $end;
    public final int $start;
    public final int $total;
    public final Function1 $onValueChange;

    public ContentBinder(String str, int i, int i2, int i3, Function1 function1, int changed) {
        this.$message = str;
        // The second constructor argument becomes start and the third becomes end, which is the
        // reverse of the order the fields are declared in.
        this.$start = i;
        this.$end = i2;
        this.$total = i3;
        this.$onValueChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags = x0.r_2.I(3463);
        AboutScreenKt.showRangeLabels($message, $start, $end, $total, $onValueChange, (Composer) obj, flags);
        return Unit.INSTANCE;
    }
}

/*
 * Replays PomodoroScreenKt.ActionButton with the content, the two long values, the text, the image
 * vector and the changed flags captured at construction.
 */
package app.chat.ui7;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StyledTextLambda implements Function2 {
    public final Function0 content;
    public final long startTime;
    public final String text;
    public final androidx.compose.ui.graphics.vector.ImageVector modifier;
    public final long endTime;
    public final int changed;

    public StyledTextLambda(Function0 function0, long j, String str, androidx.compose.ui.graphics.vector.ImageVector imageVector, long j2, int i) {
        this.content = function0;
        this.startTime = j;
        this.text = str;
        this.modifier = imageVector;
        this.endTime = j2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the stored flags before they pass through x0.r_2.I, so a stored 0
        // becomes 1.
        int updateChanged = x0.r_2.I(this.changed | 1);
        PomodoroScreenKt.ActionButton(this.content, this.startTime, this.text, this.modifier, this.endTime, composer, updateChanged);
        return Unit.INSTANCE;
    }
}

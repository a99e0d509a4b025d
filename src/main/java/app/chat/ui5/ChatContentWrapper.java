/*
 * Wraps a MarkdownContent call as a two-argument function: the constructor captures a string, two
 * longs and a modifier, and invoke casts its first argument to Composer, checks that the second is
 * an Integer, and forwards everything with x0.r_2.I(1).
 */
package app.chat.ui5;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ChatContentWrapper implements Function2 {
    public final String name;
    public final long startTime;
    public final long endTime;
    public final androidx.compose.ui.Modifier modifier;

    public ChatContentWrapper(String str, long j, long j2, androidx.compose.ui.Modifier modifier, int i) {
        this.name = str;
        this.startTime = j;
        this.endTime = j2;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ChatComposeKt.MarkdownContent(name, startTime, endTime, modifier, composer, x0.r_2.I(1));
        return Unit.INSTANCE;
    }
}

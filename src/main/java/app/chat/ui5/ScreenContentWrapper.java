/*
 * Turns a StatusLine call for one ChatMessage and timestamp into a two-argument function; invoke
 * casts its first argument to Composer, checks that the second is an Integer, and calls StatusLine
 * with x0.r_2.I(1).
 */
package app.chat.ui5;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ScreenContentWrapper implements Function2 {
    public final int variant;
    public final long timestamp;
    public final ChatMessage message;

    public ScreenContentWrapper(ChatMessage chatMessage, long j, int i, int i2) {
        this.variant = i2;
        this.message = chatMessage;
        this.timestamp = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Both branches make the identical call, so variant does not change what is drawn.
        switch (i) {
            case 0:
                ChatComposeKt.StatusLine(this.message, this.timestamp, composer, x0.r_2.I(1));
                break;
            default:
                ChatComposeKt.StatusLine(this.message, this.timestamp, composer, x0.r_2.I(1));
                break;
        }
        return Unit.INSTANCE;
    }
}

package app.chat.ui5;

/**
 * Both variants call StatusLine the same way, so variant does not change the output. The
 * constructor's third int is ignored.
 */
public final class ScreenContentWrapper implements x7.e_2 {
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
        x0.k_2 composer = (x0.k_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                ChatComposeKt.StatusLine(this.message, this.timestamp, composer, x0.r_2.I(1));
                break;
            default:
                ChatComposeKt.StatusLine(this.message, this.timestamp, composer, x0.r_2.I(1));
                break;
        }
        return j7.e0_2.a;
    }
}

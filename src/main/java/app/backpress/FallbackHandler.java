package app.backpress;

/** The dispatcher's fallback for a back no callback takes; [target] is its FallbackAction. */
public final class FallbackHandler {
    public final Object target;

    public FallbackHandler(Object target) {
        this.target = target;
    }
}

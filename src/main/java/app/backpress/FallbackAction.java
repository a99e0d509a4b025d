package app.backpress;

/** What a back does when no page takes it: [runnable] (the activity's own back). */
public final class FallbackAction {
    public final Runnable runnable;

    public FallbackAction(Runnable runnable) {
        this.runnable = runnable;
    }
}

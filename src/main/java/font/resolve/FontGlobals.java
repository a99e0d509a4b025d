package font.resolve;

public final class FontGlobals {
    /**
     * A single instance, created once when FontGlobals is initialised.
     */
    public static final FontExceptionHandler defaultDispatcher;

    static {
        j8.r_2 key = j8.r_2.b;
        defaultDispatcher = new FontExceptionHandler(key);
    }
}

package androidx.compose.foundation;

/**
 * foundation's DefaultDebugIndication, a file-private object (package-private in bytecode):
 * LocalIndication's default, which app/icons/LazyProvider.java's variant 18 hands out.
 */
public final class IndicationAccess {
    private IndicationAccess() {
    }

    public static IndicationNodeFactory debugIndication() {
        return DefaultDebugIndication.INSTANCE;
    }
}

package u7;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** kotlin.io.CloseableKt: c = closeFinally (close, adding a close failure to the cause). */
public final class b_2 {
    private b_2() {
    }

    public static void c(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}

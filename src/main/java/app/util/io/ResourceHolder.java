/*
 * Holds a closed flag, a lock, an insertion-ordered map of entries and an insertion-ordered set of
 * keys, and offers a static helper that closes an AutoCloseable and turns any exception that
 * reaches it into a RuntimeException.
 */
package app.util.io;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import app.auth.ui.Util;

import sync.Mutex;

public final class ResourceHolder {

    /**
     * Volatile, so a write from one thread is seen by reads on other threads without holding the
     * lock.
     */
    public volatile boolean closed;
    public final Mutex lock = new Mutex(1);
    /**
     * LinkedHashMap keeps insertion order when iterated.
     */
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public final LinkedHashSet keys = new LinkedHashSet<>();

    /**
     * Closes the given resource if present, rethrowing any failure as an unchecked exception.
     */
    public static void closeResource(AutoCloseable closeable) {
        // A null argument returns without doing anything.
        if (closeable != null) {
            try {
                Util.closeQuietly(closeable);
                return;
            } catch (Exception e) {
                // Any exception reaching here is wrapped, so callers need not declare checked
                // exceptions.
                throw new RuntimeException(e);
            }
        }
    }
}

/*
 * Unchecked exception thrown when discovering or creating a startup initializer fails, optionally
 * carrying a message and a cause.
 */
package app.startup;

public final class StartupException extends RuntimeException {
    public StartupException() {
    }

    public StartupException(int i) {
    }

    public StartupException(String str) {
        super(str);
    }

    public StartupException(String str, Throwable th) {
        super(str, th);
    }

    public StartupException(Throwable th) {
        super(th);
    }
}

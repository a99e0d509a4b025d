package l2;

import java.util.Objects;

/** The null check that Util.newPlaceholder runs on its message. */
public final class Checks {
    private Checks() {
    }

    public static void c(String message) {
        Objects.requireNonNull(message);
    }
}

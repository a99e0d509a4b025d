package compose.runtime;

/** A string-building outline: concat(prefix, count, suffix) joins the three. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String prefix, int count, String suffix) {
        return prefix + count + suffix;
    }
}

package x0;

/** A string-building outline R8 placed here: b(prefix, count, suffix) joins the three. */
public final class h1_2 {
    private h1_2() {
    }

    public static String b(String prefix, int count, String suffix) {
        return prefix + count + suffix;
    }
}

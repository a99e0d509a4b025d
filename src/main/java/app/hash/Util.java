package app.hash;

/** A data class's hashCode step over a float field (NavigationEvent's). */
public final class Util {
    private Util() {
    }

    /** (previous + hash(value)) × multiplier. */
    public static int hashCombine(int previous, int multiplier, float value) {
        return (previous + Float.hashCode(value)) * multiplier;
    }
}

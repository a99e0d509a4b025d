package app.hash;

/** One step of a data class's hashCode: (partial + value) × multiplier. */
public final class IntHash {
    private IntHash() {
    }

    public static int combine(int value, int partial, int multiplier) {
        return (partial + value) * multiplier;
    }
}

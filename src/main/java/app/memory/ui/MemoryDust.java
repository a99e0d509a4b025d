/*
 * An immutable value that holds one dust particle's offset (dx, dy), radius and phase, with
 * equality, hashing and text all built from these four.
 */
package app.memory.ui;

public final class MemoryDust {
    public final float dx;
    public final float dy;
    public final float phase;
    public final float radius;

    /**
     * Parameters come in the order dx, dy, radius, phase, which differs from the field declaration
     * order, so positional calls must follow this list.
     */
    public MemoryDust(float dx, float dy, float radius, float phase) {
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
        this.phase = phase;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemoryDust)) {
            return false;
        }
        MemoryDust memoryDust = (MemoryDust) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which matches
        // Float.hashCode, so equal dust values hash alike.
        if (Float.compare(this.dx, memoryDust.dx) != 0 || Float.compare(this.dy, memoryDust.dy) != 0 || Float.compare(this.radius, memoryDust.radius) != 0 || Float.compare(this.phase, memoryDust.phase) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // dx, dy and radius are folded through a1.b_2.c with 31, and phase is added last.
        return Float.hashCode(this.phase) + a1.b_2.c(a1.b_2.c(Float.hashCode(this.dx) * 31, 31, this.dy), 31, this.radius);
    }

    @Override
    public final String toString() {
        return "MemoryDust(dx=" + this.dx + ", dy=" + this.dy + ", radius=" + this.radius + ", phase=" + this.phase + ")";
    }
}

/*
 * Immutable value holding a total token count, a total cost and a call count. Equality, hashing
 * and the text form are all built from these three fields.
 */
package app.settings;


public final class UsageSummary {
    public final long totalTokens;
    public final double totalCost;
    public final int totalCalls;

    public UsageSummary(long totalTokens, double totalCost, int totalCalls) {
        this.totalTokens = totalTokens;
        this.totalCost = totalCost;
        this.totalCalls = totalCalls;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UsageSummary)) return false;
        UsageSummary that = (UsageSummary) other;
        if (this.totalTokens != that.totalTokens) return false;
        // Double.compare makes two NaN costs equal and treats 0.0 and -0.0 as different, which
        // agrees with Double.hashCode below.
        if (Double.compare(this.totalCost, that.totalCost) != 0) return false;
        return this.totalCalls == that.totalCalls;
    }

    @Override
    public final int hashCode() {
        // Combines the three field hashes in declaration order with the multiplier 31, so
        // summaries that are equal always hash the same.
        return ((Long.hashCode(this.totalTokens) * 31 + Double.hashCode(this.totalCost)) * 31) + Integer.hashCode(this.totalCalls);
    }

    @Override
    public final String toString() {
        return new StringBuilder("UsageSummary(totalTokens=").append(this.totalTokens).append(", totalCost=")
                .append(this.totalCost).append(", totalCalls=").append(this.totalCalls)
                .append(")").toString();
    }
}

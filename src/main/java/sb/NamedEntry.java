package sb;

/** A node id with a named mode, as Util.putEntry stores it. */
public final class NamedEntry {
    public final int nodeId;
    public final String mode;

    public NamedEntry(int nodeId, String mode) {
        this.nodeId = nodeId;
        this.mode = mode;
    }
}

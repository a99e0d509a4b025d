package sb;

/** A node id with its mode and payload, as Util.putNode stores it. */
public final class NodeEntry {
    public final int nodeId;
    public final int mode;
    public final j9.Payload payload;

    public NodeEntry(int nodeId, int mode, j9.Payload payload) {
        this.nodeId = nodeId;
        this.mode = mode;
        this.payload = payload;
    }
}

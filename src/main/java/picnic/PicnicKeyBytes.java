package picnic;

/** Wrapper pairing a {@link PicnicParams} with key bytes. */
public final class PicnicKeyBytes extends bb.a_2 {

    public final byte[] bytes;

    public PicnicKeyBytes(PicnicParams params, byte[] bytes) {
        super(params);
        // The field keeps whatever a.a_2.x returns for the given bytes.
        this.bytes = a.a_2.x(bytes);
    }

}

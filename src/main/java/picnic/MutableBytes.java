package picnic;

/** Wrapper that also holds a mutable byte array. */
public final class MutableBytes extends bb.a_2 {

    /**
     * Public and non-final, so holders can replace or fill the array after construction.
     */
    public byte[] bytes;

    public MutableBytes(Object value) { super(value); }

}

package kotlin.jvm.internal;

/** Ref.LongRef (a captured, written long, such as a packed Offset) under its shortened name; b is the element. */
public final class c0_2 {
    public long b;
}

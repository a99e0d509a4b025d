package kotlin.jvm.internal;

/** Ref.IntRef (a captured, written int) under its shortened name; b is the element. */
public final class b0_2 {
    public int b;
}

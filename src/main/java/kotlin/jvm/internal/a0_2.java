package kotlin.jvm.internal;

/** Ref.FloatRef (a captured, written float) under its shortened name; b is the element. */
public final class a0_2 {
    public float b;
}

package kotlin.jvm.internal;

/** Ref.ObjectRef (a captured, written variable) under its shortened name; b is the element. */
public final class d0_2<T> {
    public T b;

    public d0_2() {
    }

    /** The int R8 passes is unused. */
    public d0_2(int unused) {
    }
}

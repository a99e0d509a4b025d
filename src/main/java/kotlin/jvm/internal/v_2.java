package kotlin.jvm.internal;

/** PropertyReference0Impl (a bound property reference) under its shortened name. */
public class v_2 extends PropertyReference0Impl {
    public v_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}

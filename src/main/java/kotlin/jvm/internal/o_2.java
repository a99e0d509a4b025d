package kotlin.jvm.internal;

/** FunctionReferenceImpl (an unbound function reference) under its shortened name. */
public class o_2 extends FunctionReferenceImpl {
    public o_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}

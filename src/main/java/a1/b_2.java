package a1;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * R8 outlines: x = set the node's composite key hash and run its init block (the two updater
 * steps every emitted layout node takes); f / c = one step of a data class's hashCode over a long
 * / float field.
 */
public final class b_2 {
    private b_2() {
    }

    public static void x(int compositeKeyHash, Composer composer, Function2 setKeyHash, Composer initComposer, Function1 init) {
        x0.r_2.w(composer, compositeKeyHash, setKeyHash);
        x0.r_2.C(initComposer, init);
    }

    public static int f(int acc, int factor, long value) {
        return (acc + Long.hashCode(value)) * factor;
    }

    public static int c(int acc, int factor, float value) {
        return (acc + Float.hashCode(value)) * factor;
    }
}

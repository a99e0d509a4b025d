/*
 * Supplies a color as a long, chosen by variant. Variant 0 reads it from k of an f3_2 node; when
 * that equals 16L, it looks up a p5_2 value through o2.j_2.h and, failing that, the d1_2 value.
 * Any other variant returns field c of an s5_2.
 */
package t0;

public final class e3_2 implements v1.x_2 {
    public final int a;
    public final Object b;

    public e3_2(int variant, Object target) {
        a = variant;
        b = target;
    }

    @Override
    public final long a() {
        switch (this.a) {
            case 0:
                {
                    f3_2 node = (f3_2) this.b;
                    long color = node.k.a();
                    // 16L stands for a color that was not given; fall back to the provided values
                    if (color == 16L) {
                        p5_2 configuration = (p5_2) o2.j_2.h(node, r5_2.a);
                        if (configuration != null) {
                            color = configuration.a;
                            if (color != 16L) {
                                return color;
                            }
                        }
                        // Reached when no p5_2 value is found or its color is also 16L.
                        color = ((v1.v_2) o2.j_2.h(node, d1_2.a)).a;
                    }
                    return color;
                }
            default:
                return ((s5_2) this.b).c;
        }
    }
}

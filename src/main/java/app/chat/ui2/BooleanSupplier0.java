/*
 * Boolean lambda over a shared c0.i2_2 scroll state, chosen by $r8$classId: id 0 answers whether
 * field a's float is below field b's, and any other id answers whether field a's float is above
 * zero.
 */
package app.chat.ui2;
import kotlin.jvm.functions.Function0;

public final class BooleanSupplier0 implements Function0 {
    public final int $r8$classId;

    public final c0.i2_2 scrollState;

    public BooleanSupplier0(c0.i2_2 scrollState, int classId) {
        this.$r8$classId = classId;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return Boolean.valueOf(this.scrollState.a.getFloatValue() < this.scrollState.b.getFloatValue());
            default:
                return Boolean.valueOf(this.scrollState.a.getFloatValue() > 0.0f);
        }
    }
}

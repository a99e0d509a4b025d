/*
 * Lambda over one captured long with four uses chosen by $r8$classId: a draw call sized from the
 * draw scope, a semantics property, a comparison against 2000, and passing a frame time to a
 * waiting continuation.
 */
package app.chat.ui2;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.Unit;

public final class TimedFunction1 implements Function1 {
    public final int $r8$classId;
    public final long value;

    public TimedFunction1(long value, int classId) {
        this.$r8$classId = classId;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        long value = this.value;
        switch (this.$r8$classId) {
            case 0:
                s1.d_2 drawScope = (s1.d_2) obj;
                // The high 32 bits of the packed size hold the width as float bits, so radius is
                // half the width; for example a width of 40 gives 20.
                float radius = Float.intBitsToFloat((int) (drawScope.b.getSize_NH_jbRc() >> 32)) / 2.0f;
                v1.h0_2 path = a.a_2.E(drawScope, radius);
                v1.n_2 tint = new v1.n_2(value, 5);
                return drawScope.a(new c0.e_2(radius, path, tint, 0));
            case 1:
                ((androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj).b(n0.g0_2.c, new n0.f0_2(c0.v0_2.Cursor, value, n0.e0_2.Middle, true));
                return Unit.INSTANCE;
            case 2:
                // True when value exceeds the argument by more than 2000; for example value 5000
                // and argument 2500 differ by 2500, so true, while a gap of exactly 2000 gives
                // false.
                return Boolean.valueOf(value - ((Number) obj).longValue() > 2000);
            default:
                x0.b_2 awaiter = (x0.b_2) obj;
                Function1 onFrame = awaiter.b;
                // Nothing is resumed unless both the callback and the continuation are present.
                if (onFrame != null) {
                    CancellableContinuation continuation = awaiter.a_3;
                    if (continuation != null) {
                        // A throwing callback resumes the waiter with the failure instead.
                        Object result;
                        try {
                            result = onFrame.invoke(Long.valueOf(value));
                        } catch (Throwable th) {
                            result = a.a_2.D(th);
                        }
                        continuation.resumeWith(result);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

package garnerio;

import j7.e0_2;

import x0.k_2;
import x0.r_2;

public final class SlotContent implements x7.e_2 {
    public final i1.g_2 state;
    public final int kind;

    /**
     * pad is ignored.
     */
    public SlotContent(i1.g_2 s, int pad, int kind) {
        this.kind = kind;
        this.state = s;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        k_2 composer = (k_2) o1;
        ((Number) o2).intValue();

        // Both branches pass the fixed flags 7. Kind 0 draws ScreenScaffold; other kinds call
        // y.m_2.c.
        switch (kind) {
            default: {
                int changedFlags = r_2.I(7);
                y.m_2.c(this.state, composer, changedFlags);
                return e0_2.a;
            }

            case 0: {
                int changedFlags = r_2.I(7);
                AgentScreensKt.ScreenScaffold(this.state, composer, changedFlags);
                return e0_2.a;
            }
        }
    }
}

package garnerio;

import j7.e0_2;

import app.settings.AboutScreenKt;

import x0.k_2;
import x0.r_2;

public final class SwitchContent implements x7.e_2 {
    public final String label;
    public final boolean checked;
    public final x7.a_2 action;
    public final int kind;


    /**
     * pad is ignored. The parameter order differs from the field order, so check call sites when
     * adding arguments.
     */
    public SwitchContent(int pad, int kind, String label, x7.a_2 action, boolean checked) {
        this.kind = kind;
        this.label = label;
        this.checked = checked;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            // default is written first, but Java still matches case 0 first. Only kinds other than
            // 0 reach here.
            default: {
                ((Number) flags).intValue();
                k_2 current = (k_2) composer;
                // Fixed flags: 391 here and 7 for kind 0. The incoming flags are never used.
                int changedFlags = r_2.I(391);
                AboutScreenKt.showSelectableChip(
                        this.label, checked, action, current, changedFlags);
                return e0_2.a;
            }
            case 0: {
                ((Number) flags).intValue();
                k_2 current = (k_2) composer;
                int changedFlags = r_2.I(7);
                AgentScreensKt.ProviderOptionItem(
                        this.label, checked, action, current, changedFlags);
                return e0_2.a;
            }
        }

    }
}

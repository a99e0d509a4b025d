package garnerio;

import j7.e0_2;

import app.settings.AboutScreenKt;

import x0.k_2;
import x0.r_2;

public final class TextContent implements x7.e_2 {
    public final String title;
    public final String message;
    public final x7.a_2 onClick;
    public final int changedFlags;
    public final int kind;

    /**
     * changedFlags is captured at creation. The flags later passed to invoke are not used.
     */
    public TextContent(String title, String message, x7.a_2 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.message = message;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        k_2 current;
        int changed;
        switch (kind) {
            case 0: {
                current = (k_2) composer;
                // Bit 0 is always set before r_2.I; for example, a stored 6 becomes 7, and 7 stays
                // 7.
                changed = this.changedFlags | 1;
                int updatedFlags = r_2.I(changed);
                AgentScreensKt.ActionRow(
                        this.title, this.message, this.onClick, current, updatedFlags);
                return e0_2.a;
            }
            default:
                current = (k_2) composer;
                changed = this.changedFlags | 1;
                int updatedFlags = r_2.I(changed);
                AboutScreenKt.showLabeledValue(this.title, this.message, this.onClick, current, updatedFlags);
                return e0_2.a;
        }
    }
}

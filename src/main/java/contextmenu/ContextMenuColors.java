/*
 * Holds the five colors of a context menu item, the normal and disabled text and icon colors plus
 * the background, as packed long values, and gives them value semantics. equals, hashCode and
 * toString each touch the fields in the same order: backgroundColor, textColor, iconColor,
 * disabledTextColor, disabledIconColor.
 */
package contextmenu;

import v1.v_2;

/**
 * Color scheme of context menu items in their enabled and disabled states.
 */
public final class ContextMenuColors {

    /**
     * Every color is a long rather than an int, so Long.hashCode and the long-taking helpers below
     * are used throughout.
     */
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
        // Compares field by field in declaration order through v_2.d; the && chain stops at the
        // first pair that differs.
        return v_2.d(this.backgroundColor, contextMenuColors.backgroundColor) && v_2.d(this.textColor, contextMenuColors.textColor) && v_2.d(this.iconColor, contextMenuColors.iconColor) && v_2.d(this.disabledTextColor, contextMenuColors.disabledTextColor) && v_2.d(this.disabledIconColor, contextMenuColors.disabledIconColor);
    }

    @Override
    public final int hashCode() {
        int i = v_2.i;
        // The hash is folded in declaration order: backgroundColor's hash times 31 seeds three f
        // calls, which take textColor, iconColor and disabledTextColor in turn, and
        // disabledIconColor's hash is added last. Reordering these calls changes every hash value.
        return Long.hashCode(this.disabledIconColor) + a1.b_2.f(a1.b_2.f(a1.b_2.f(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        // Each w call receives a color and the label of the next field, so values and labels
        // alternate, starting after the label put in the builder's constructor.
        l5.e_2.w(this.backgroundColor, ", textColor=", sb);
        l5.e_2.w(this.textColor, ", iconColor=", sb);
        l5.e_2.w(this.iconColor, ", disabledTextColor=", sb);
        l5.e_2.w(this.disabledTextColor, ", disabledIconColor=", sb);
        // The last color has no label after it, so it is appended on its own before the closing
        // parenthesis.
        sb.append((Object) v_2.j(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }

}

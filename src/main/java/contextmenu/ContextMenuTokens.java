/*
 * Holds fixed sizing, alignment and typography values for the context menu as static constants.
 */
package contextmenu;

import font.resolve.k_2;

import androidx.compose.ui.Alignment;

public abstract class ContextMenuTokens {

    public static final float minWidth = 112;

    public static final float maxWidth = 280;

    public static final float itemHeight = 48;

    public static final float elevation = 3;

    public static final float cornerRadius = 4;

    public static final Alignment.Vertical alignment = o1.b_2.r;

    public static final int textAlign = 5;

    public static final float horizontalPadding = 12;

    public static final float verticalPadding = 8;

    public static final float iconSize = 24;

    public static final float borderWidth = 1;

    /**
     * This is an alias of verticalPadding, so changing verticalPadding also changes the icon
     * spacing.
     */
    public static final float iconSpacing = verticalPadding;

    public static final long fontSize = b9.d_2.u(14);

    public static final androidx.compose.ui.text.font.FontWeight fontWeight = k_2.k;

    public static final long lineHeight = b9.d_2.u(20);

    public static final long letterSpacing = b9.d_2.I(0.1F, 4294967296L);
}

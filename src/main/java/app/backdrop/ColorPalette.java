/*
 * Defines nineteen shared color constants, each converted once at class load through ColorScheme
 * from an integer literal, so every use reads the same precomputed long.
 */
package app.backdrop;

import graphics.ColorScheme;

/**
 * Being abstract, the class cannot itself be instantiated; it only groups the static color values.
 */
public abstract class ColorPalette {
    public static final long color01 = ColorScheme.ofLong(4286340351L);
    /**
     * color02 is the only entry built with ofInt, since its literal fits in an int; every other
     * literal exceeds Integer.MAX_VALUE and needs the long form and ofLong.
     */
    public static final long color02 = ColorScheme.ofInt(696016127);
    public static final long color03 = ColorScheme.ofLong(4287394047L);
    public static final long color04 = ColorScheme.ofLong(4281652121L);
    public static final long color05 = ColorScheme.ofLong(4294472049L);
    public static final long color06 = ColorScheme.ofLong(4278914582L);
    public static final long color07 = ColorScheme.ofLong(4279573030L);
    public static final long color08 = ColorScheme.ofLong(4280099633L);
    public static final long color09 = ColorScheme.ofLong(4280955202L);
    public static final long color10 = ColorScheme.ofLong(4294112504L);
    public static final long color11 = ColorScheme.ofLong(4289113792L);
    public static final long color12 = ColorScheme.ofLong(4286745504L);
    public static final long color13 = ColorScheme.ofLong(4294243833L);
    public static final long color14 = ColorScheme.ofLong(4294967295L);
    public static final long color15 = ColorScheme.ofLong(4293849334L);
    public static final long color16 = ColorScheme.ofLong(4293060078L);
    public static final long color17 = ColorScheme.ofLong(4279572511L);
    public static final long color18 = ColorScheme.ofLong(4284245108L);
    public static final long color19 = ColorScheme.ofLong(4285231488L);
}

/*
 * Holds one immutable theme palette: a dark-mode flag plus thirteen colors stored as longs, set
 * once by the constructor and then compared, hashed and printed field by field. Equality checks
 * the flag directly and every color through ColorBlack.equalsValue. The hash folds the fields in
 * constructor order, and toString renders each color with ColorBlack.describe. A new field must be
 * added to the constructor, equals, hashCode and toString together, or palettes that differ only
 * in that field will not be told apart.
 */
package app.backdrop;

import app.ui.callbacks.CodeHelpers;

import graphics.ColorBlack;

public final class AstroColors {
    public final long accent;
    public final long accentPressed;
    public final long accentSoft;
    public final long background;
    public final long danger;
    /**
     * isDark, outline, accentPressed and onAccent have no getter and are read only through their
     * public fields.
     */
    public final boolean isDark;

    public final long onAccent;
    public final long outline;
    public final long success;
    public final long surface;
    public final long surfaceVariant;
    public final long textPrimary;
    public final long textSecondary;
    public final long textTertiary;

    /**
     * Parameters are matched by position and all colors are plain longs, so two swapped arguments
     * compile without complaint; the order here is the one callers must follow.
     */
    public AstroColors(boolean isDark, long background, long surface, long surfaceVariant, long outline, long textPrimary, long textSecondary, long textTertiary, long accent, long accentSoft, long accentPressed, long onAccent, long success, long danger) {
        this.isDark = isDark;
        this.background = background;
        this.surface = surface;
        this.surfaceVariant = surfaceVariant;
        this.outline = outline;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
        this.accent = accent;
        this.accentSoft = accentSoft;
        this.accentPressed = accentPressed;
        this.onAccent = onAccent;
        this.success = success;
        this.danger = danger;
    }

    /**
     * Getters exist for ten of the fourteen fields and simply return the stored value.
     */
    public final long getAccent() {
        return this.accent;
    }

    public final long getAccentSoft() {
        return this.accentSoft;
    }

    public final long getBackground() {
        return this.background;
    }

    public final long getDanger() {
        return this.danger;
    }

    public final long getSuccess() {
        return this.success;
    }

    public final long getSurface() {
        return this.surface;
    }

    public final long getSurfaceVariant() {
        return this.surfaceVariant;
    }

    public final long getTextPrimary() {
        return this.textPrimary;
    }

    public final long getTextSecondary() {
        return this.textSecondary;
    }

    public final long getTextTertiary() {
        return this.textTertiary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AstroColors)) {
            return false;
        }
        AstroColors other = (AstroColors) obj;
        // Stops at the first differing field; colors go through ColorBlack.equalsValue rather than
        // a raw long comparison.
        if (this.isDark != other.isDark || !ColorBlack.equalsValue(this.background, other.background) || !ColorBlack.equalsValue(this.surface, other.surface) || !ColorBlack.equalsValue(this.surfaceVariant, other.surfaceVariant) || !ColorBlack.equalsValue(this.outline, other.outline) || !ColorBlack.equalsValue(this.textPrimary, other.textPrimary) || !ColorBlack.equalsValue(this.textSecondary, other.textSecondary) || !ColorBlack.equalsValue(this.textTertiary, other.textTertiary) || !ColorBlack.equalsValue(this.accent, other.accent) || !ColorBlack.equalsValue(this.accentSoft, other.accentSoft) || !ColorBlack.equalsValue(this.accentPressed, other.accentPressed) || !ColorBlack.equalsValue(this.onAccent, other.onAccent) || !ColorBlack.equalsValue(this.success, other.success) || !ColorBlack.equalsValue(this.danger, other.danger)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The running hash starts at Boolean.hashCode(isDark) * 31, which is 1231 * 31 = 38161 for
        // a dark palette. Each hashLongInto call then takes the running value, the multiplier 31
        // and the next color, from background through success, and danger is added at the end
        // without another multiply.
        int iHashCode = Boolean.hashCode(this.isDark) * 31;
        int stable = ColorBlack.stable;
        return Long.hashCode(this.danger) + CodeHelpers.hashLongInto(CodeHelpers.hashLongInto(CodeHelpers.hashLongInto(CodeHelpers.hashLongInto(CodeHelpers.hashLongInto(CodeHelpers.hashLongInto(CodeHelpers.hashLongInto(CodeHelpers.hashLongInto(CodeHelpers.hashLongInto(CodeHelpers.hashLongInto(CodeHelpers.hashLongInto(CodeHelpers.hashLongInto(iHashCode, 31, this.background), 31, this.surface), 31, this.surfaceVariant), 31, this.outline), 31, this.textPrimary), 31, this.textSecondary), 31, this.textTertiary), 31, this.accent), 31, this.accentSoft), 31, this.accentPressed), 31, this.onAccent), 31, this.success);
    }

    @Override
    public final String toString() {
        // Produces the form AstroColors(isDark=..., background=..., ..., danger=...) with each
        // color formatted by ColorBlack.describe.
        StringBuilder sb = new StringBuilder("AstroColors(isDark=");
        sb.append(this.isDark);
        sb.append(", background=");
        String str = ColorBlack.describe(this.background);
        sb.append(str);
        sb.append(", surface=");
        // Each appendParts call passes a value, the next label, the next value and the following
        // label in that order, so the next call starts with the value its predecessor's last label
        // names.
        CodeHelpers.appendParts(sb, ColorBlack.describe(this.surface), ", surfaceVariant=", ColorBlack.describe(this.surfaceVariant), ", outline=");
        CodeHelpers.appendParts(sb, ColorBlack.describe(this.outline), ", textPrimary=", ColorBlack.describe(this.textPrimary), ", textSecondary=");
        CodeHelpers.appendParts(sb, ColorBlack.describe(this.textSecondary), ", textTertiary=", ColorBlack.describe(this.textTertiary), ", accent=");
        CodeHelpers.appendParts(sb, ColorBlack.describe(this.accent), ", accentSoft=", ColorBlack.describe(this.accentSoft), ", accentPressed=");
        CodeHelpers.appendParts(sb, ColorBlack.describe(this.accentPressed), ", onAccent=", ColorBlack.describe(this.onAccent), ", success=");
        sb.append(ColorBlack.describe(this.success));
        sb.append(", danger=");
        sb.append(ColorBlack.describe(this.danger));
        sb.append(")");
        return sb.toString();
    }
}

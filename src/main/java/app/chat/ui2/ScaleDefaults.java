/*
 * Composable helpers sharing two size constants: ShowContent passes an icon source and a
 * remembered semantics modifier to a.a_2.e, and ShowPlaceholder builds a modifier from the two
 * constants for u.c_2.d. Both open a restart group and register a lambda that re-calls them with
 * the same arguments when the composer asks.
 */
package app.chat.ui2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function1;

public abstract class ScaleDefaults {
    /**
     * CornerRadius works out to 50 / 2.4142137, about 20.71, with DefaultIconSize at 25.
     */
    public static final float CornerRadius;
    public static final float DefaultIconSize;

    static {
        float size = 25;
        DefaultIconSize = size;
        // 2.4142137 is 1 + sqrt(2)
        CornerRadius = (size * 2.0f) / 2.4142137f;
    }

    public static final void ShowContent(n0.m_2 iconSource, androidx.compose.ui.Modifier modifier, long size, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1776202187);
        // Per argument, 4 or 2 marks iconSource as changed or not, 32 or 16 does the same for
        // modifier, and 0x80 is always set for size.
        int dirty = (composerImpl.changed(iconSource) ? 4 : 2) | changed | (composerImpl.changed(modifier) ? 32 : 16) | 0x80;
        // Mask 0x93 keeps bit 0 and the unchanged bits, and it equals 146 only when neither
        // argument changed and no force bit is set; for example changed 0 with both unchanged
        // gives 0x92.
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            composerImpl.startDefaults();
            int masked;
            // The passed size survives only when bit 0 of changed is set and defaults are still
            // valid; every other run replaces it. Both paths clear bits 0x380.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                masked = dirty & ~0x380;
            } else {
                masked = dirty & ~0x380;
                // default size when the caller did not supply one
                size = 9205357640488583168L;
            }
            composerImpl.endDefaults();
            int sourceFlags = masked & 0xe;
            // Source bits equal to 4 mean iconSource changed, so the remembered a1.i_2 is rebuilt
            // for the new source.
            boolean sourceChanged = sourceFlags == 4;
            Object remembered = composerImpl.rememberedValue();
            if (sourceChanged || remembered == x0.j_2.a) {
                remembered = new a1.i_2(2, iconSource);
                composerImpl.updateRememberedValue(remembered);
            }
            androidx.compose.ui.Modifier semanticsModifier = w2.p_2.c(modifier, false, (Function1) remembered);
            a.a_2.e(iconSource, o1.b_2.i, i1.m_2.d(-1653527038, new c0.a_2(size, semanticsModifier), composerImpl), composerImpl, sourceFlags | 0x1b0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The registered lambda carries the size as resolved above, not the original argument.
            scope.updateScope(new SwitchFunction2(iconSource, modifier, size, changed));
        }
    }

    public static final void ShowPlaceholder(androidx.compose.ui.Modifier modifier, Composer composer, int changed, int defaultsMask) {
        int dirty;
        androidx.compose.ui.Modifier resolved;
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(694251107);
        int useDefault = defaultsMask & 1;
        // Bit 0 of defaultsMask marks modifier as omitted: dirty gains 6 and the modifier becomes
        // o1.n_2.a.
        if (useDefault != 0) {
            dirty = changed | 6;
        } else {
            dirty = changed | (composerImpl.changed(modifier) ? 4 : 2);
        }
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (useDefault != 0) {
                modifier = o1.n_2.a;
            }
            resolved = modifier;
            androidx.compose.ui.Modifier shaped = o1.a_2.a(u.b1_2.o(resolved, CornerRadius, DefaultIconSize), new a6.b_2(7));
            u.c_2.d(shaped, composerImpl);
        } else {
            resolved = modifier;
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart keeps the resolved modifier together with the original changed and
            // defaultsMask.
            scope.updateScope(new c0.c_2(resolved, changed, defaultsMask));
        }
    }
}

/*
 * Renders an icon for delete actions as a two-argument composable, picking the icon, size and tint
 * by variant and colors. Each branch follows the same pattern: it reads the changed value from the
 * second argument, asks the Composer whether to run, and then either draws through s3_2.b or skips
 * to the end of the group.
 */
package app.chat.ui5;

import app.backdrop.AstroColors;
import app.chat.coroutines2.s3_2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Draws a single icon through s3_2.b. Variant 0 uses n0.n0_2.n() at size 20 tinted colors.getDanger().
 * Any other variant uses n0.n0_2.m() tinted colors.getTextTertiary(), so variant 1 and the default
 * branch render the same.
 */
public final class DeleteConfirmContent implements Function2 {
    public final int variant;
    public final AstroColors colors;

    public DeleteConfirmContent(AstroColors astroColors, int i) {
        this.variant = i;
        this.colors = astroColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer1 = (Composer) obj;
                int changed1 = ((Number) obj2).intValue();
                // A changed value whose low two bits are exactly 2, for example 2 or 6, yields
                // false, so the body may be skipped; 0, 1 or 3 in those bits yields true.
                boolean shouldRun1 = (changed1 & 3) != 2;
                Composer composerImpl1 = (Composer) composer1;
                // shouldExecute also receives changed & 1; when it returns false, the group is
                // skipped and the earlier output stays in place.
                if (composerImpl1.shouldExecute(shouldRun1, changed1 & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector trashIcon = n0.n0_2.n();
                    long danger = this.colors.getDanger();
                    // The string is the icon's description, meaning delete conversation; 432 and 0
                    // are passed as fixed values.
                    s3_2.b(trashIcon, "删除会话", u.b1_2.n(o1.n_2.a, 20), danger, composer1, 432, 0);
                } else {
                    composerImpl1.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                boolean shouldRun2 = (changed2 & 3) != 2;
                Composer composerImpl2 = (Composer) composer2;
                if (composerImpl2.shouldExecute(shouldRun2, changed2 & 1)) {
                    s3_2.b(n0.n0_2.m(), "删除", null, this.colors.getTextTertiary(), composer2, 48, 4);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                boolean shouldRun3 = (changed3 & 3) != 2;
                Composer composerImpl3 = (Composer) composer3;
                if (composerImpl3.shouldExecute(shouldRun3, changed3 & 1)) {
                    s3_2.b(n0.n0_2.m(), "删除", null, this.colors.getTextTertiary(), composer3, 48, 4);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

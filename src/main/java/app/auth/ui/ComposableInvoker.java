/*
 * Wraps one string as a two-argument composable lambda, and a kind value fixed at construction
 * picks which screen function renders it. Each invoke call gets a Composer and an Integer mask.
 * Kinds 0, 1, 4, 7 and the default pass the string to a named composable with a constant from
 * r_2.I. Kinds 2, 3, 5 and 6 read the mask to choose between calling j7_2.b and skipping the
 * group.
 */
package app.auth.ui;

import app.audio.AppComponentsKt;

import app.chat.ChatRoomScreens;

import app.chat.ui5.ChatComponentsKt;

import app.settings.AboutScreenKt;

import kotlin.Unit;

import app.chat.coroutines2.j7_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import x0.r_2;

import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    /**
     * Picks the branch in invoke: 0, 1, 4 and 7 name their own composables, and 2, 3, 5 and 6
     * share one body. Any other value, negatives included, reaches the default showCaption branch.
     */
    public final int kind;
    public final String text;

    public ComposableInvoker(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = this.text;
        switch (kind) {
            case 0:
                // obj2 is cast to Integer only as a check. A null throws NullPointerException at
                // getClass and a non-Integer throws ClassCastException, but its value is never
                // used.
                Composer fn = (Composer) obj;
                ((Integer) obj2).getClass();
                // The last argument comes from r_2.I(7), not from the incoming mask, so BulletItem
                // sees the same value on every call.
                int i = r_2.I(7);
                AuthScreensKt.BulletItem(str, fn, i);
                break;
            case 1:
                Composer fn2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i2 = r_2.I(1);
                ChatComponentsKt.showEmptyState(str, fn2, i2);
                break;
            case 2:
                Composer it = (Composer) obj;
                int i3 = (Integer) obj2;
                // Worked case: mask 2 gives (2 & 3) == 2, so booleanValue is false and i4 is 0.
                // Mask 3 gives true and 1. These two values are what shouldExecute weighs.
                boolean booleanValue = (i3 & 3) != 2;
                int i4 = i3 & 1;
                if (it.shouldExecute(booleanValue, i4)) {
                    // Only the string and the Composer vary between calls; the trailing 262142 and
                    // every zero and null are fixed.
                    j7_2.b(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it, 0, 0, 262142);
                } else {
                    // When nothing is emitted, skipToGroupEnd keeps the composer aligned with the
                    // group it opened for this lambda.
                    it.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Cases 3, 5 and 6 repeat case 2 exactly: the same mask test and the same j7_2.b call
            // with the same fixed arguments.
            case 3:
                Composer it2 = (Composer) obj;
                int i5 = (Integer) obj2;
                boolean booleanValue2 = (i5 & 3) != 2;
                int i6 = i5 & 1;
                if (it2.shouldExecute(booleanValue2, i6)) {
                    j7_2.b(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it2, 0, 0, 262142);
                } else {
                    it2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer fn3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i7 = r_2.I(1);
                AppComponentsKt.SectionTitle(str, fn3, i7);
                break;
            case 5:
                Composer it3 = (Composer) obj;
                int i8 = (Integer) obj2;
                boolean booleanValue3 = (i8 & 3) != 2;
                int i9 = i8 & 1;
                if (it3.shouldExecute(booleanValue3, i9)) {
                    j7_2.b(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it3, 0, 0, 262142);
                } else {
                    it3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer it4 = (Composer) obj;
                int i10 = (Integer) obj2;
                boolean booleanValue4 = (i10 & 3) != 2;
                int i11 = i10 & 1;
                if (it4.shouldExecute(booleanValue4, i11)) {
                    j7_2.b(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it4, 0, 0, 262142);
                } else {
                    it4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer fn4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i12 = r_2.I(1);
                ChatRoomScreens.MemberNameChip(str, fn4, i12);
                break;
            default:
                Composer fn5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i13 = r_2.I(7);
                AboutScreenKt.showCaption(str, fn5, i13);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Gives the same result as the two-argument constructor; the middle int is not stored.
     */
    public ComposableInvoker(String text, int unused, int kind) {
        this.kind = kind;
        this.text = text;
    }
}

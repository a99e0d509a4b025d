/*
 * Item content for a lazy list, called with the item scope, the index, the composer and the
 * changed flags. Each mode looks up the string at that index and creates or reuses one layout node
 * with a full-width modifier whose click handler is a remembered ActionInvoker over the item
 * callback and that string. It then shows the string in the theme's primary text colour using
 * bodyMedium. The modes differ only in the group key, in the ActionInvoker variant (5 or 6), and
 * in a few arguments and flag masks of the text call.
 */
package app.settings;

import java.util.List;

import app.backdrop.AstroColors;
import app.chat.home.ActionInvoker;
import kotlin.Unit;
import app.chat.coroutines2.j7_2;
import app.chat.coroutines2.r8_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ListItemContent implements Function4 {
    public final int mode;
    public final List $items;
    public final Function1 $onItemClick;
    public final AstroColors $theme;

    public ListItemContent(List list, Function1 function1, AstroColors astroColors, int i) {
        mode = i;
        $items = list;
        $onItemClick = function1;
        $theme = astroColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        int i2;
        switch (mode) {
            case 0:
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changedFlags = ((Number) obj4).intValue();
                // When bits 1–2 (mask 6) are clear, the caller did not say whether the scope
                // changed, so the code checks it here and records 4 if it changed or 2 if it did
                // not.
                if ((changedFlags & 6) == 0) {
                    i = changedFlags | (((Composer) composer).changed(itemScope) ? 4 : 2);
                } else {
                    i = changedFlags;
                }
                // The index is handled the same way in bits 4–5 (mask 48): 32 if it changed, 16 if
                // it did not.
                if ((changedFlags & 48) == 0) {
                    i |= ((Composer) composer).changed(index) ? 32 : 16;
                }
                // The mask 147 is 128+16+2+1, and the body may be skipped only when the masked
                // value is 146. For example, with the scope recorded as 2, the index as 16, bit
                // 128 set and bit 0 clear, i & 147 = 146, so shouldExecute may return false.
                if (((Composer) composer).shouldExecute((i & 147) != 146, i & 1)) {
                    // An index outside $items throws IndexOutOfBoundsException, and an element
                    // that is not a String throws ClassCastException.
                    String str = (String) $items.get(index);
                    ((Composer) composer).startReplaceGroup(-488967394);
                    androidx.compose.ui.Modifier fillWidthModifier = u.b1_2.d(o1.n_2.a, 1.0f);
                    Function1 function1 = $onItemClick;
                    // The | runs both changed() calls so that each records its value, even when
                    // the first one already reports a change.
                    boolean changed = ((Composer) composer).changed(function1) | ((Composer) composer).changed(str);
                    Object remembered = ((Composer) composer).rememberedValue();
                    if (changed || remembered == x0.j_2.a) {
                        // Variant 5 of ActionInvoker is the one used for mode 0; the default mode
                        // builds variant 6 over the same callback and string.
                        remembered = new ActionInvoker(function1, str, 5);
                        ((Composer) composer).updateRememberedValue(remembered);
                    }
                    androidx.compose.ui.Modifier clickableModifier = u.c_2.r(o.o_2.l(fillWidthModifier, false, null, (Function0) remembered, 15), 4, 12);
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = u.x0_2.a(u.i_2.a, o1.b_2.q, composer, 0);
                    // The composite key hash is a long, folded to an int with Long.hashCode before
                    // it is stored on the node.
                    int hashCode = Long.hashCode(((Composer) composer).getCompositeKeyHashCode());
                    CompositionLocalMap localMap = ((Composer) composer).getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materializedModifier = o1.a_2.c(clickableModifier, composer);
                    o2.f_2.g.getClass();
                    o2.y_2 nodeFactory = o2.e_2.b;
                    ((Composer) composer).startReusableNode();
                    if (((Composer) composer).getInserting()) {
                        ((Composer) composer).createNode(nodeFactory);
                    } else {
                        ((Composer) composer).useNode();
                    }
                    // The measure policy, the local map, the key hash and the materialised
                    // modifier from above are applied to the node in this fixed sequence, each
                    // paired with its own o2.e_2 key.
                    x0.r_2.G(measurePolicy, composer, o2.e_2.e);
                    x0.r_2.G(localMap, composer, o2.e_2.d);
                    x0.r_2.w(composer, hashCode, o2.e_2.f);
                    x0.r_2.C(composer, o2.e_2.g);
                    x0.r_2.G(materializedModifier, composer, o2.e_2.c);
                    // The colour comes from the theme's getTextPrimary, and the style is
                    // bodyMedium from the Typography read through the r8_2.a composition local.
                    j7_2.b(str, null, $theme.getTextPrimary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((androidx.compose.material3.Typography) ((Composer) composer).consume(r8_2.a)).getBodyMedium(), composer, 0, 0, 131066);
                    ((Composer) composer).endNode();
                    ((Composer) composer).endReplaceGroup();
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.foundation.lazy.LazyItemScope itemScope2 = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int index2 = ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int changedFlags2 = ((Number) obj4).intValue();
                // This is the same scope and index flag derivation as mode 0, written with a
                // reused temporary.
                if ((changedFlags2 & 6) == 0) {
                    if (((Composer) composer2).changed(itemScope2)) {
                        i2 = 4;
                    } else {
                        i2 = 2;
                    }
                    changedFlags2 |= i2;
                }
                if ((changedFlags2 & 48) == 0) {
                    if (((Composer) composer2).changed(index2)) {
                        i2 = 32;
                    } else {
                        i2 = 16;
                    }
                    changedFlags2 |= i2;
                }
                // This is the same 147/146 skip test as mode 0.
                if (((Composer) composer2).shouldExecute((changedFlags2 & 147) != 146, changedFlags2 & 1)) {
                    String str2 = (String) $items.get(index2);
                    ((Composer) composer2).startReplaceGroup(-870195923);
                    androidx.compose.ui.Modifier fillWidthModifier2 = u.b1_2.d(o1.n_2.a, 1.0f);
                    Function1 function12 = $onItemClick;
                    boolean changed2 = ((Composer) composer2).changed(function12) | ((Composer) composer2).changed(str2);
                    Object remembered2 = ((Composer) composer2).rememberedValue();
                    if (changed2 || remembered2 == x0.j_2.a) {
                        // Variant 6 of ActionInvoker, over the same callback and string as mode
                        // 0's variant 5.
                        remembered2 = new ActionInvoker(function12, str2, 6);
                        ((Composer) composer2).updateRememberedValue(remembered2);
                    }
                    androidx.compose.ui.Modifier clickableModifier2 = u.c_2.r(o.o_2.l(fillWidthModifier2, false, null, (Function0) remembered2, 15), 4, 12);
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy2 = u.x0_2.a(u.i_2.a, o1.b_2.q, composer2, 0);
                    int hashCode2 = Long.hashCode(((Composer) composer2).getCompositeKeyHashCode());
                    CompositionLocalMap localMap2 = ((Composer) composer2).getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materializedModifier2 = o1.a_2.c(clickableModifier2, composer2);
                    o2.f_2.g.getClass();
                    o2.y_2 nodeFactory2 = o2.e_2.b;
                    ((Composer) composer2).startReusableNode();
                    if (((Composer) composer2).getInserting()) {
                        ((Composer) composer2).createNode(nodeFactory2);
                    } else {
                        ((Composer) composer2).useNode();
                    }
                    x0.r_2.G(measurePolicy2, composer2, o2.e_2.e);
                    x0.r_2.G(localMap2, composer2, o2.e_2.d);
                    x0.r_2.w(composer2, hashCode2, o2.e_2.f);
                    x0.r_2.C(composer2, o2.e_2.g);
                    x0.r_2.G(materializedModifier2, composer2, o2.e_2.c);
                    // Compared with mode 0, this text call passes 2 as the tenth argument and 1 as
                    // the twelfth, with flag masks 24960 and 110586 in place of 0 and 131066.
                    j7_2.b(str2, null, $theme.getTextPrimary(), 0L, null, null, 0L, null, 0L, 2, false, 1, 0, ((androidx.compose.material3.Typography) ((Composer) composer2).consume(r8_2.a)).getBodyMedium(), composer2, 0, 24960, 110586);
                    ((Composer) composer2).endNode();
                    ((Composer) composer2).endReplaceGroup();
                } else {
                    ((Composer) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

package app.settings;

import java.util.List;

import app.backdrop.AstroColors;
import app.chat.home.ActionInvoker;
import j7.Unit;
import app.chat.coroutines2.j7_2;
import app.chat.coroutines2.q8_2;
import app.chat.coroutines2.r8_2;
import x0.Composer;
import x0.ComposerImpl;
import x0.n1_2;
import x7.Function0;
import x7.Function1;

/**
 * Item content for a list of strings. Both modes render a full-width clickable row showing the
 * item. They differ only in the ActionInvoker tag (5 or 6), the e0 constant and the text-call
 * arguments.
 */
public final class ListItemContent implements x7.g_2 {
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
    public final Object d(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        int i2;
        switch (mode) {
            case 0:
                w.c_2 itemScope = (w.c_2) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changedFlags = ((Number) obj4).intValue();
                // Mask 6 holds the status bits for the item scope and mask 48 those for the index.
                // A zero field is filled in here: 4 or 2 from f(itemScope), then 32 or 16 from
                // d(index).
                if ((changedFlags & 6) == 0) {
                    i = changedFlags | (((ComposerImpl) composer).f(itemScope) ? 4 : 2);
                } else {
                    i = changedFlags;
                }
                if ((changedFlags & 48) == 0) {
                    i |= ((ComposerImpl) composer).d(index) ? 32 : 16;
                }
                // 147 is 128+16+2+1. The second argument is false only when those bits equal 146
                // (2|16|128). Setting 4 or 32 instead of 2 or 16 makes it true.
                if (((ComposerImpl) composer).V(i & 1, (i & 147) != 146)) {
                    // The index must lie inside $items, or get throws IndexOutOfBoundsException.
                    // The elements must be Strings.
                    String str = (String) $items.get(index);
                    ((ComposerImpl) composer).e0(-488967394);
                    o1.q_2 fillWidthModifier = u.b1_2.d(o1.n_2.a, 1.0f);
                    Function1 function1 = $onItemClick;
                    // The item string is part of the change check. A row reused for another item
                    // gets a new ActionInvoker, so a click reports the item now shown.
                    boolean changed = ((ComposerImpl) composer).f(function1) | ((ComposerImpl) composer).f(str);
                    Object remembered = ((ComposerImpl) composer).Q();
                    if (changed || remembered == x0.j_2.a) {
                        remembered = new ActionInvoker(function1, str, 5);
                        ((ComposerImpl) composer).o0(remembered);
                    }
                    o1.q_2 clickableModifier = u.c_2.r(o.o_2.l(fillWidthModifier, false, null, (Function0) remembered, 15), 4, 12);
                    u.y0_2 measurePolicy = u.x0_2.a(u.i_2.a, o1.b_2.q, composer, 0);
                    int hashCode = Long.hashCode(((ComposerImpl) composer).T);
                    n1_2 localMap = ((ComposerImpl) composer).l();
                    o1.q_2 materializedModifier = o1.a_2.c(clickableModifier, composer);
                    o2.f_2.g.getClass();
                    o2.y_2 nodeFactory = o2.e_2.b;
                    ((ComposerImpl) composer).h0();
                    if (((ComposerImpl) composer).S) {
                        ((ComposerImpl) composer).k(nodeFactory);
                    } else {
                        ((ComposerImpl) composer).r0();
                    }
                    x0.r_2.G(measurePolicy, composer, o2.e_2.e);
                    x0.r_2.G(localMap, composer, o2.e_2.d);
                    x0.r_2.w(composer, hashCode, o2.e_2.f);
                    x0.r_2.C(composer, o2.e_2.g);
                    x0.r_2.G(materializedModifier, composer, o2.e_2.c);
                    j7_2.b(str, null, $theme.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((q8_2) ((ComposerImpl) composer).j(r8_2.a)).k, composer, 0, 0, 131066);
                    ((ComposerImpl) composer).q(true);
                    ((ComposerImpl) composer).q(false);
                } else {
                    ((ComposerImpl) composer).Y();
                }
                return Unit.INSTANCE;
            default:
                w.c_2 itemScope2 = (w.c_2) obj;
                int index2 = ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int changedFlags2 = ((Number) obj4).intValue();
                // i2 is scratch space for both fields. It is assigned before each use.
                if ((changedFlags2 & 6) == 0) {
                    if (((ComposerImpl) composer2).f(itemScope2)) {
                        i2 = 4;
                    } else {
                        i2 = 2;
                    }
                    changedFlags2 |= i2;
                }
                if ((changedFlags2 & 48) == 0) {
                    if (((ComposerImpl) composer2).d(index2)) {
                        i2 = 32;
                    } else {
                        i2 = 16;
                    }
                    changedFlags2 |= i2;
                }
                if (((ComposerImpl) composer2).V(changedFlags2 & 1, (changedFlags2 & 147) != 146)) {
                    String str2 = (String) $items.get(index2);
                    ((ComposerImpl) composer2).e0(-870195923);
                    o1.q_2 fillWidthModifier2 = u.b1_2.d(o1.n_2.a, 1.0f);
                    Function1 function12 = $onItemClick;
                    boolean changed2 = ((ComposerImpl) composer2).f(function12) | ((ComposerImpl) composer2).f(str2);
                    Object remembered2 = ((ComposerImpl) composer2).Q();
                    if (changed2 || remembered2 == x0.j_2.a) {
                        remembered2 = new ActionInvoker(function12, str2, 6);
                        ((ComposerImpl) composer2).o0(remembered2);
                    }
                    o1.q_2 clickableModifier2 = u.c_2.r(o.o_2.l(fillWidthModifier2, false, null, (Function0) remembered2, 15), 4, 12);
                    u.y0_2 measurePolicy2 = u.x0_2.a(u.i_2.a, o1.b_2.q, composer2, 0);
                    int hashCode2 = Long.hashCode(((ComposerImpl) composer2).T);
                    n1_2 localMap2 = ((ComposerImpl) composer2).l();
                    o1.q_2 materializedModifier2 = o1.a_2.c(clickableModifier2, composer2);
                    o2.f_2.g.getClass();
                    o2.y_2 nodeFactory2 = o2.e_2.b;
                    ((ComposerImpl) composer2).h0();
                    if (((ComposerImpl) composer2).S) {
                        ((ComposerImpl) composer2).k(nodeFactory2);
                    } else {
                        ((ComposerImpl) composer2).r0();
                    }
                    x0.r_2.G(measurePolicy2, composer2, o2.e_2.e);
                    x0.r_2.G(localMap2, composer2, o2.e_2.d);
                    x0.r_2.w(composer2, hashCode2, o2.e_2.f);
                    x0.r_2.C(composer2, o2.e_2.g);
                    x0.r_2.G(materializedModifier2, composer2, o2.e_2.c);
                    j7_2.b(str2, null, $theme.textPrimary, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, ((q8_2) ((ComposerImpl) composer2).j(r8_2.a)).k, composer2, 0, 24960, 110586);
                    ((ComposerImpl) composer2).q(true);
                    ((ComposerImpl) composer2).q(false);
                } else {
                    ((ComposerImpl) composer2).Y();
                }
                return Unit.INSTANCE;
        }
    }
}

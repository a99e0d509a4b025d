/*
 * Holds four composable bodies chosen by mode; each takes a Composer and changed flags and shares
 * the theme and two MutableState fields. Mode 0 shows a fixed message when textState's list is
 * empty, and otherwise shows a u7.a_2.a list filled by a remembered LazyListBuilder. Mode 1 builds
 * a text field over textState plus one q5_2.i entry per journal section, each tied to jsonState.
 * Mode 2 shows two labelled text fields over textState and jsonState. Any other mode draws a
 * search icon whose tint follows both states.
 */
package app.chat.ui7;

import com.misatia.chat.data.JournalStore;

import java.util.List;

import app.backdrop.AstroColors;

import app.moment.ui.ValueSetterAction;

import app.screens.AssignAction;

import n0.h0_2;


import app.chat.coroutines2.f5_2;
import app.chat.coroutines2.j7_2;
import app.chat.coroutines2.q5_2;
import app.chat.coroutines2.r8_2;
import app.chat.coroutines2.s3_2;

import u.b1_2;
import u.x0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AgentDetailLambda implements Function2 {
    /**
     * 0, 1 and 2 select their own branches; any other value falls to the icon branch.
     */
    public final int mode;
    public final AstroColors theme;
    /**
     * Read as a List in mode 0 and as a String in every other mode, so a caller must match the
     * state type to the mode or the cast in invoke throws.
     */
    public final MutableState textState;
    /**
     * Passed along without being read in modes 0 and 1, read as a String in mode 2 and as a
     * Boolean in the default branch.
     */
    public final MutableState jsonState;

    public AgentDetailLambda(int i, AstroColors astroColors, MutableState mutableState, MutableState mutableState2) {
        this.mode = i;
        this.theme = astroColors;
        this.textState = mutableState;
        this.jsonState = mutableState2;
    }

    /**
     * Always builds the mode 1 variant; the other constructor takes the mode explicitly.
     */
    public AgentDetailLambda(MutableState mutableState, MutableState mutableState2, AstroColors astroColors) {
        this.mode = 1;
        this.textState = mutableState;
        this.jsonState = mutableState2;
        this.theme = astroColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // With flags 2 the composer may skip this body; 0, 1 or 3 make it run.
                boolean shouldRun = (intValue & 3) != 2;
                int flags = intValue & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, flags)) {
                    MutableState mutableState = this.textState;
                    boolean empty = ((List) mutableState.getValue()).isEmpty();
                    AstroColors astroColors = this.theme;
                    // The two replace groups use different keys, so switching between the empty
                    // and non-empty case replaces the content instead of reusing slots from the
                    // other branch.
                    if (empty) {
                        composerImpl.startReplaceGroup(390523630);
                        // Fixed message in the secondary text color, shown only while the list is
                        // empty.
                        j7_2.b("\u8fd9\u4e2a\u667a\u80fd\u4f53\u8fd8\u6ca1\u6709\u8bb0\u5fc6\u661f", null, astroColors.getTextSecondary(), 0L,
                                null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(390636966);
                        androidx.compose.ui.Modifier widthModifier = b1_2.f(o1.n_2.a, 360);
                        boolean changedText = composerImpl.changed(mutableState);
                        MutableState mutableState2 = this.jsonState;
                        // The builder is rebuilt when either state object or the theme changes;
                        // otherwise the same instance is passed to u7.a_2.a.
                        boolean changed = changedText | composerImpl.changed(mutableState2) | composerImpl.changed(astroColors);
                        Object nextSlot = composerImpl.rememberedValue();
                        if (changed || nextSlot == x0.j_2.a) {
                            nextSlot = new LazyListBuilder(0, astroColors, mutableState, mutableState2);
                            composerImpl.updateRememberedValue(nextSlot);
                        }
                        u7.a_2.a(widthModifier, null, null, false, null, null, null, false, null, (Function1) nextSlot, composer, 6, 510);
                        composerImpl.endReplaceGroup();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int intValue = (Integer) obj2;
                boolean shouldRun = (intValue & 3) != 2;
                int flags = intValue & 1;
                Composer composerImpl4 = (Composer) composer2;
                androidx.compose.runtime.Applier node = composerImpl4.getApplier();
                if (composerImpl4.shouldExecute(shouldRun, flags)) {
                    // Outer node for mode 1; it is closed by the second endNode at the end of this
                    // branch.
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer2, 0);
                    int compositeKeyHash = Long.hashCode(composerImpl4.getCompositeKeyHashCode());
                    CompositionLocalMap currentLocals = composerImpl4.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifierCompanion = o1.n_2.a;
                    androidx.compose.ui.Modifier materialized = o1.a_2.c(modifierCompanion, composer2);
                    o2.f_2.g.getClass();
                    o2.y_2 constructor = o2.e_2.b;
                    composerImpl4.startReusableNode();
                    if (composerImpl4.getInserting()) {
                        composerImpl4.createNode(constructor);
                    } else {
                        composerImpl4.useNode();
                    }
                    o2.d_2 setMeasurePolicy = o2.e_2.e;
                    x0.r_2.G(measurePolicy, composer2, setMeasurePolicy);
                    o2.d_2 setLocals = o2.e_2.d;
                    x0.r_2.G(currentLocals, composer2, setLocals);
                    Integer hashValue = compositeKeyHash;
                    o2.d_2 setHash = o2.e_2.f;
                    x0.r_2.w(composer2, hashValue, setHash);
                    o2.c_2 setHashBlock = o2.e_2.g;
                    x0.r_2.C(composer2, setHashBlock);
                    o2.d_2 setModifier = o2.e_2.c;
                    x0.r_2.G(materialized, composer2, setModifier);
                    MutableState mutableState2 = this.textState;
                    String str = (String) mutableState2.getValue();
                    androidx.compose.ui.Modifier weightModifier = b1_2.d(modifierCompanion, 1.0F);
                    // Remembered with no key, so the setter is built once and keeps the textState
                    // object from that first pass.
                    Object nextSlot2 = composerImpl4.rememberedValue();
                    Object emptyMarker = x0.j_2.a;
                    if (nextSlot2 == emptyMarker) {
                        nextSlot2 = new ValueSetterAction(3, mutableState2);
                        composerImpl4.updateRememberedValue(nextSlot2);
                    }
                    // The field shows textState's String and takes ExtrasScreens.lambdaTitle in
                    // one of its slots.
                    f5_2.b(str, (Function1) nextSlot2, weightModifier, false, null, ExtrasScreens.lambdaTitle, null, null, null, null, null, null, false,
                            0, 2, null, null, composer2, 1573296, 805306368, 7864248);
                    u.c_2.d(b1_2.f(modifierCompanion, 10), composer2);
                    // Inner node built with u.i_2.g(6), nested in the outer node and closed by the
                    // first of the two endNode calls.
                    androidx.compose.ui.layout.MeasurePolicy spacedPolicy = x0_2.a(u.i_2.g(6), o1.b_2.q, composer2, 6);
                    int compositeKeyHash2 = Long.hashCode(composerImpl4.getCompositeKeyHashCode());
                    CompositionLocalMap currentLocals2 = composerImpl4.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialized2 = o1.a_2.c(modifierCompanion, composer2);
                    composerImpl4.startReusableNode();
                    if (composerImpl4.getInserting()) {
                        composerImpl4.createNode(constructor);
                    } else {
                        composerImpl4.useNode();
                    }
                    x0.r_2.G(spacedPolicy, composer2, setMeasurePolicy);
                    x0.r_2.G(currentLocals2, composer2, setLocals);
                    // a1.b_2.x takes the hash together with both the setHash and setHashBlock
                    // setters, which other branches pass through separate w and C calls.
                    a1.b_2.x(compositeKeyHash2, composer2, setHash, composer2, setHashBlock);
                    x0.r_2.G(materialized2, composer2, setModifier);
                    // The remembered slots inside the loop belong to this group and are matched by
                    // position, one per section.
                    composerImpl4.startReplaceGroup(-581995002);
                    // Each section string from JournalStore gets one q5_2.i entry; an empty
                    // section list leaves the inner node without children.
                    for (String str2 : JournalStore.INSTANCE.getSECTIONS()) {
                        boolean changed2 = composerImpl4.changed(str2);
                        Object nextSlot3 = composerImpl4.rememberedValue();
                        MutableState mutableState3 = this.jsonState;
                        // Keyed only on the section string. When a different section lands in this
                        // slot the AssignAction is rebuilt, but a new jsonState object alone does
                        // not rebuild it.
                        if (changed2 || nextSlot3 == emptyMarker) {
                            nextSlot3 = new AssignAction(str2, mutableState3, 1);
                            composerImpl4.updateRememberedValue(nextSlot3);
                        }
                        // The content is made through i1.m_2.d with a fixed key and a
                        // MemoryScreens built from the section, the theme and jsonState.
                        q5_2.i((Function0) nextSlot3, null, false, null, null, null,
                                i1.m_2.d(-1099027542, new MemoryScreens(str2, this.theme, mutableState3), composer2), composer2, 805306368, 510);
                    }
                    composerImpl4.endReplaceGroup();
                    // Closes the inner node first and then the outer one; each startReusableNode
                    // above needs its own endNode.
                    composerImpl4.endNode();
                    composerImpl4.endNode();
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                int intValue = (Integer) obj2;
                boolean shouldRun = (intValue & 3) != 2;
                int flags = intValue & 1;
                Composer composerImpl6 = (Composer) composer3;
                if (composerImpl6.shouldExecute(shouldRun, flags)) {
                    // Mode 2 uses one node with the same policy arguments as mode 1's outer node.
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy2 = u.s_2.a(u.i_2.c, o1.b_2.t, composer3, 0);
                    int compositeKeyHash3 = Long.hashCode(composerImpl6.getCompositeKeyHashCode());
                    CompositionLocalMap currentLocals3 = composerImpl6.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifierCompanion = o1.n_2.a;
                    androidx.compose.ui.Modifier materialized3 = o1.a_2.c(modifierCompanion, composer3);
                    o2.f_2.g.getClass();
                    o2.y_2 constructor2 = o2.e_2.b;
                    composerImpl6.startReusableNode();
                    if (composerImpl6.getInserting()) {
                        composerImpl6.createNode(constructor2);
                    } else {
                        composerImpl6.useNode();
                    }
                    x0.r_2.G(measurePolicy2, composer3, o2.e_2.e);
                    x0.r_2.G(currentLocals3, composer3, o2.e_2.d);
                    x0.r_2.w(composer3, compositeKeyHash3, o2.e_2.f);
                    x0.r_2.C(composer3, o2.e_2.g);
                    x0.r_2.G(materialized3, composer3, o2.e_2.c);
                    ProvidableCompositionLocal typographyLocal = r8_2.a;
                    Composer composerImpl7 = (Composer) composer3;
                    // Typography is read from r8_2.a and cast to Material3 Typography, and
                    // labelSmall styles both labels in this branch.
                    androidx.compose.ui.text.TextStyle textStyle = ((androidx.compose.material3.Typography) composerImpl7.consume(typographyLocal)).getLabelSmall();
                    AstroColors astroColors2 = this.theme;
                    j7_2.b("当前人设 JSON（可复制）：", null, astroColors2.getTextSecondary(), 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer3, 6, 0, 131066);
                    MutableState mutableState4 = this.textState;
                    String str3 = (String) mutableState4.getValue();
                    androidx.compose.ui.Modifier weightModifier2 = b1_2.d(modifierCompanion, 1.0F);
                    Object nextSlot4 = composerImpl6.rememberedValue();
                    Object emptyMarker2 = x0.j_2.a;
                    // Both setters in this branch are remembered without keys, with the codes 19
                    // and 20, one per state, so they are built only on the first pass.
                    if (nextSlot4 == emptyMarker2) {
                        nextSlot4 = new ValueSetterAction(19, mutableState4);
                        composerImpl6.updateRememberedValue(nextSlot4);
                    }
                    f5_2.b(str3, (Function1) nextSlot4, weightModifier2, false, null, null, null, null, null, null, null, null, false, 0,
                            4, null, null, composer3, 432, 805306368, 7864312);
                    // u.c_2.d with a value of 8 sits between the first field and the second label.
                    u.c_2.d(b1_2.f(modifierCompanion, 8), composer3);
                    androidx.compose.ui.text.TextStyle textStyle2 = ((androidx.compose.material3.Typography) composerImpl7.consume(typographyLocal)).getLabelSmall();
                    j7_2.b("导入其他人设 JSON：", null, astroColors2.getTextSecondary(), 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, textStyle2, composer3, 6, 0, 131066);
                    MutableState mutableState5 = this.jsonState;
                    String str4 = (String) mutableState5.getValue();
                    androidx.compose.ui.Modifier weightModifier3 = b1_2.d(modifierCompanion, 1.0F);
                    Object nextSlot5 = composerImpl6.rememberedValue();
                    if (nextSlot5 == emptyMarker2) {
                        nextSlot5 = new ValueSetterAction(20, mutableState5);
                        composerImpl6.updateRememberedValue(nextSlot5);
                    }
                    f5_2.b(str4, (Function1) nextSlot5, weightModifier3, false, null, null, null, null, null, null, null, null, false,
                            0, 4, null, null, composer3, 432, 805306368, 7864312);
                    composerImpl6.endNode();
                } else {
                    composerImpl6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer4 = (Composer) obj;
                int intValue = (Integer) obj2;
                boolean shouldRun = (intValue & 3) != 2;
                int flags = intValue & 1;
                Composer composerImpl9 = (Composer) composer4;
                if (composerImpl9.shouldExecute(shouldRun, flags)) {
                    androidx.compose.ui.graphics.vector.ImageVector searchIcon = h0_2.s();
                    // The tint is the accent color only when g8.m_2.d1 returns false for
                    // textState's String and jsonState holds false. For example, a non-blank text
                    // with jsonState true gives textTertiary.
                    boolean blank = g8.m_2.d1((String) this.textState.getValue());
                    AstroColors astroColors3 = this.theme;
                    // jsonState must hold a non-null Boolean here, or unboxing it throws.
                    s3_2.b(searchIcon, "搜索模型", null,
                            !blank && !((Boolean) this.jsonState.getValue()).booleanValue() ? astroColors3.getAccent() : astroColors3.getTextTertiary(), composer4, 48, 4);
                } else {
                    composerImpl9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

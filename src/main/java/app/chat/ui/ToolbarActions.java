/*
 * Implements a two-argument function that receives a Compose Composer and an Integer change mask,
 * then emits one slot content chosen by the final branch field: cases 0 through 28, with any other
 * value falling to a default. Each case first asks the Composer whether work may be skipped and
 * calls skipToGroupEnd if so. Otherwise it passes an ImageVector, a Chinese label and a theme
 * colour to s3_2.b, or a text string and colour to j7_2.b. Five cases build their vector from
 * hard-coded path coordinates on first use and store it in a static field of another class, so
 * every later invocation from any instance reuses it.
 */
package app.chat.ui;

import app.backdrop.AstroColors;

import b2.f_2;
import b2.h_2;
import b2.j0_2;
import b2.l_2;

import kotlin.Unit;

import java.util.ArrayList;

import n0.d0_2;
import n0.h0_2;
import n0.k0_2;

import app.chat.coroutines2.j7_2;
import app.chat.coroutines2.s3_2;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Composable content slots (icons and labels) for toolbars, dialogs and the input bar; {@code branch} selects which one is drawn.
 */
public final class ToolbarActions implements Function2 {
    /**
     * Fixed at construction and read once per invoke to pick the switch case. Values 0–28 have
     * their own cases. Any other int, including negatives, takes the default case, which emits the
     * same "返回" (back) content as case 0.
     */
    public final int branch;
    /**
     * Supplies every tint used here; each case reads exactly one colour getter per invocation, so
     * a theme whose getters return new values is reflected on the next recomposition.
     */
    public final AstroColors theme;

    /**
     * Argument order is theme first, then branch, which is the reverse of the field declaration
     * order; callers passing two ints by mistake would not compile, but swapping meaning is
     * impossible since the types differ.
     */
    public ToolbarActions(AstroColors theme, int branch) {
        this.branch = branch;
        this.theme = theme;
    }

    /**
     * Called with the Composer as the first argument and a boxed Integer change mask as the
     * second. It returns Unit.INSTANCE on every path, skipped or not, so callers never see null.
     */
    @Override
    public final Object invoke(Object obj, Object changed) {
        int i = this.branch;
        // Only cases 11 and 12 read this value; every other case passes null as the third argument
        // instead.
        androidx.compose.ui.Modifier modifier = o1.n_2.a;
        Unit unit = Unit.INSTANCE;
        AstroColors theme = this.theme;
        // Starts false for every call; a case sets it true only when the low two bits of the
        // change mask are not exactly 2, so the skip test below depends solely on the mask.
        boolean z = false;
        switch (i) {
            case 0:
                // The casts assume obj is a Composer and changed is an Integer. Any other type
                // throws ClassCastException, and a null changed throws NullPointerException on
                // unboxing before anything is drawn.
                Composer composer = (Composer) obj;
                int intValue = ((Integer) changed).intValue();
                // Worked example: a mask of 2 gives 2 & 3 = 2, so z stays false; a mask of 0 or 3
                // gives a result other than 2, so z becomes true. Only bits 0 and 1 matter here;
                // higher bits are ignored.
                if ((intValue & 3) != 2) {
                    z = true;
                }
                // Composer.shouldExecute decides from z and the lowest mask bit whether this group
                // must run. When it returns false, skipToGroupEnd keeps the previously emitted
                // content, so nothing below it, including the theme getters, is called.
                if (!((Composer) composer).shouldExecute(z, intValue & 1)) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    // This same call, with the same icon getter, label and getTextPrimary tint, is
                    // repeated verbatim in cases 1–4, 13, 15, 17, 19, 20, 22, 26, 27, 28 and the
                    // default. Editing one copy does not change the others.
                    s3_2.b(h0_2.o(), "返回", null, theme.getTextPrimary(), composer, 48, 4);
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) changed).intValue();
                if ((intValue2 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer2).shouldExecute(z, intValue2 & 1)) {
                    ((Composer) composer2).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, theme.getTextPrimary(), composer2, 48, 4);
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) changed).intValue();
                if ((intValue3 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer3).shouldExecute(z, intValue3 & 1)) {
                    ((Composer) composer3).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, theme.getTextPrimary(), composer3, 48, 4);
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) changed).intValue();
                if ((intValue4 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer4).shouldExecute(z, intValue4 & 1)) {
                    ((Composer) composer4).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, theme.getTextPrimary(), composer4, 48, 4);
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) changed).intValue();
                if ((intValue5 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer5).shouldExecute(z, intValue5 & 1)) {
                    ((Composer) composer5).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, theme.getTextPrimary(), composer5, 48, 4);
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) changed).intValue();
                if ((intValue6 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer6).shouldExecute(z, intValue6 & 1)) {
                    ((Composer) composer6).skipToGroupEnd();
                } else {
                    // Reads a static cache on k0_2. When it is already set, the whole building
                    // block is skipped and the stored vector is passed on unchanged.
                    androidx.compose.ui.graphics.vector.ImageVector imageVector = k0_2.f;
                    if (imageVector == null) {
                        // The name string and the four 24.0f values go to the f_2 constructor, and
                        // every coordinate below stays inside 0..24. The eighth argument is false
                        // here, whereas the two AutoMirrored builders in cases 11 and 12 pass
                        // true.
                        f_2 imageVectorBuilder = new f_2("Filled.KeyboardArrowDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = j0_2.a;
                        androidx.compose.ui.graphics.SolidColor solidColor = v1.GraphicsKt.b1_2(v1.v_2.b);
                        ArrayList arrayList = new ArrayList(32);
                        // Traced points: start (7.41, 8.59), line to (12, 13.17), relative (+4.59,
                        // −4.58) reaches (16.59, 8.59), line to (18, 10), then (12, 16), then (6,
                        // 10), and finally (+1.41, −1.41) returns to (7.41, 8.59). The result is a
                        // closed chevron pointing down.
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.MoveTo(7.41f, 8.59f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(12.0f, 13.17f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(4.59f, -4.58f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(18.0f, 10.0f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(-6.0f, 6.0f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(-6.0f, -6.0f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(1.41f, -1.41f));
                        // The shared l_2.c node is appended last, after the final relative line
                        // has already brought the pen back to the start point.
                        arrayList.add(l_2.c);
                        f_2.a(imageVectorBuilder, arrayList, 0, solidColor);
                        imageVector = imageVectorBuilder.b();
                        // Stores the built vector so later invocations from any ToolbarActions
                        // instance skip reconstruction. The stored field is not cleared anywhere
                        // in this class.
                        k0_2.f = imageVector;
                    }
                    // Tinted with getTextSecondary, unlike the back icon in case 0, which uses
                    // getTextPrimary.
                    s3_2.b(imageVector, "展开陪伴状态", null, theme.getTextSecondary(), composer6, 48, 4);
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) changed).intValue();
                if ((intValue7 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer7).shouldExecute(z, intValue7 & 1)) {
                    ((Composer) composer7).skipToGroupEnd();
                } else {
                    // Uses a different static cache, d0_2.p, so this stop vector and the chevron
                    // from case 5 are built and stored independently.
                    androidx.compose.ui.graphics.vector.ImageVector imageVector2 = d0_2.p;
                    if (imageVector2 == null) {
                        f_2 imageVectorBuilder2 = new f_2("Filled.Stop", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType2 = j0_2.a;
                        androidx.compose.ui.graphics.SolidColor solidColor2 = v1.GraphicsKt.b1_2(v1.v_2.b);
                        ArrayList arrayList2 = new ArrayList(32);
                        // Traced points: start (6, 6), relative horizontal +12 reaches (18, 6),
                        // relative vertical +12 reaches (18, 18), absolute horizontal to x = 6
                        // reaches (6, 18). Closing the path then gives a 12 by 12 square centred
                        // in the 24-unit box.
                        arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.MoveTo(6.0f, 6.0f));
                        arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo(12.0f));
                        arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo(12.0f));
                        arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.HorizontalTo(6.0f));
                        arrayList2.add(l_2.c);
                        f_2.a(imageVectorBuilder2, arrayList2, 0, solidColor2);
                        imageVector2 = imageVectorBuilder2.b();
                        d0_2.p = imageVector2;
                    }
                    // The stop icon takes theme.getDanger(). Among these cases, it is the only one with
                    // that colour.
                    s3_2.b(imageVector2, "停止生成", null, theme.getDanger(), composer7, 48, 4);
                }
                return unit;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) changed).intValue();
                if ((intValue8 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer8).shouldExecute(z, intValue8 & 1)) {
                    ((Composer) composer8).skipToGroupEnd();
                } else {
                    // Cached in d0_2.n. Unlike cases 5, 6 and 11, this path is accumulated through
                    // an h_2 instance rather than a PathNode list, and its list field a is what
                    // gets handed to f_2.a.
                    androidx.compose.ui.graphics.vector.ImageVector imageVector3 = d0_2.n;
                    if (imageVector3 == null) {
                        f_2 imageVectorBuilder3 = new f_2("Filled.Phone", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType3 = j0_2.a;
                        androidx.compose.ui.graphics.SolidColor solidColor3 = v1.GraphicsKt.b1_2(v1.v_2.b);
                        h_2 pathBuilder = new h_2(0);
                        // The sequence of h_2 calls begins at (6.62, 10.79), and all arguments are
                        // literal floats. Reordering or removing any call changes the outline,
                        // because the later relative arguments continue from wherever the previous
                        // call left the pen.
                        pathBuilder.j(6.62f, 10.79f);
                        pathBuilder.e(1.44f, 2.83f, 3.76f, 5.14f, 6.59f, 6.59f);
                        pathBuilder.i(2.2f, -2.2f);
                        pathBuilder.e(0.27f, -0.27f, 0.67f, -0.36f, 1.02f, -0.24f);
                        pathBuilder.e(1.12f, 0.37f, 2.33f, 0.57f, 3.57f, 0.57f);
                        pathBuilder.e(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder.n(20.0f);
                        pathBuilder.e(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
                        pathBuilder.e(-9.39f, 0.0f, -17.0f, -7.61f, -17.0f, -17.0f);
                        pathBuilder.e(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
                        pathBuilder.g(3.5f);
                        pathBuilder.e(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder.e(0.0f, 1.25f, 0.2f, 2.45f, 0.57f, 3.57f);
                        pathBuilder.e(0.11f, 0.35f, 0.03f, 0.74f, -0.25f, 1.02f);
                        pathBuilder.i(-2.2f, 2.2f);
                        pathBuilder.c();
                        // pathBuilder.a is read only after the closing c() call, so the closing
                        // step is included in what f_2.a receives.
                        f_2.a(imageVectorBuilder3, pathBuilder.a, 0, solidColor3);
                        imageVector3 = imageVectorBuilder3.b();
                        d0_2.n = imageVector3;
                    }
                    // Uses getAccent, which case 14 also uses; the other icon cases use
                    // getTextPrimary, getTextSecondary, getDanger or getOnAccent.
                    s3_2.b(imageVector3, "语音通话", null, theme.getAccent(), composer8, 48, 4);
                }
                return unit;
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) changed).intValue();
                if ((intValue9 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer9).shouldExecute(z, intValue9 & 1)) {
                    ((Composer) composer9).skipToGroupEnd();
                } else {
                    // Takes its vector from d0_2.r() rather than an inline cache check. Case 21
                    // reuses the same "更多" (more) label but with h0_2.n() and getTextPrimary, so
                    // the two are not interchangeable.
                    s3_2.b(d0_2.r(), "更多", null, theme.getTextSecondary(), composer9, 48, 4);
                }
                return unit;
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) changed).intValue();
                if ((intValue10 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer10).shouldExecute(z, intValue10 & 1)) {
                    ((Composer) composer10).skipToGroupEnd();
                } else {
                    // This is the only j7_2.b call whose trailing ints differ from the 0, 0, 0,
                    // 262138 pattern shared by cases 16, 23, 24 and 25. Copying arguments between
                    // those calls must keep each set intact.
                    j7_2.b("发消息", null, theme.getTextTertiary(), 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, composer10, 6, 24960, 241658);
                }
                return unit;
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) changed).intValue();
                if ((intValue11 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer11).shouldExecute(z, intValue11 & 1)) {
                    ((Composer) composer11).skipToGroupEnd();
                } else {
                    // h0_2.n() also supplies the vector in cases 14 and 21; only the label and
                    // tint distinguish these three cases.
                    s3_2.b(h0_2.n(), "附件", null, theme.getTextSecondary(), composer11, 48, 4);
                }
                return unit;
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) changed).intValue();
                if ((intValue12 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer12).shouldExecute(z, intValue12 & 1)) {
                    ((Composer) composer12).skipToGroupEnd();
                } else {
                    androidx.compose.ui.graphics.vector.ImageVector imageVector4 = h0_2.b;
                    if (imageVector4 == null) {
                        // Cached in h0_2.b. The true eighth argument to f_2 differs from the
                        // non-mirrored builders in cases 5, 6 and 7.
                        f_2 imageVectorBuilder4 = new f_2("AutoMirrored.Filled.Send", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType4 = j0_2.a;
                        androidx.compose.ui.graphics.SolidColor solidColor4 = v1.GraphicsKt.b1_2(v1.v_2.b);
                        ArrayList arrayList3 = new ArrayList(32);
                        // Traced points: (2.01, 21) to (23, 12) to (2.01, 3) to (2.0, 10), then
                        // +15, +2 reaches (17, 12), and −15, +2 reaches (2, 14). The closing node
                        // joins (2, 14) back to (2.01, 21), forming an arrow pointing toward x =
                        // 23.
                        arrayList3.add(new androidx.compose.ui.graphics.vector.PathNode.MoveTo(2.01f, 21.0f));
                        arrayList3.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(23.0f, 12.0f));
                        arrayList3.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(2.01f, 3.0f));
                        arrayList3.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(2.0f, 10.0f));
                        arrayList3.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(15.0f, 2.0f));
                        arrayList3.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(-15.0f, 2.0f));
                        arrayList3.add(l_2.c);
                        f_2.a(imageVectorBuilder4, arrayList3, 0, solidColor4);
                        // The built vector is written to the cache and assigned to the local, so
                        // the first invocation and later cached invocations pass the same object
                        // to s3_2.b.
                        androidx.compose.ui.graphics.vector.ImageVector sendVector = imageVectorBuilder4.b();
                        h0_2.b = sendVector;
                        imageVector4 = sendVector;
                    }
                    long sendTint = theme.getOnAccent();
                    // Together with case 12, this is one of only two cases that pass a non-null
                    // third argument, built from the shared modifier and 22 here versus 26 in case
                    // 12. Both also pass 432 and 0 as trailing ints instead of the 48 and 4 used
                    // elsewhere.
                    s3_2.b(imageVector4, "发送", u.b1_2.n(modifier, 22), sendTint, composer12, 432, 0);
                }
                return unit;
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Integer) changed).intValue();
                if ((intValue13 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer13).shouldExecute(z, intValue13 & 1)) {
                    ((Composer) composer13).skipToGroupEnd();
                } else {
                    // Cached in k0_2.a_3, a different field on the same class as the chevron cache
                    // in case 5, so the two do not overwrite each other.
                    androidx.compose.ui.graphics.vector.ImageVector imageVector5 = k0_2.a_3;
                    if (imageVector5 == null) {
                        f_2 imageVectorBuilder5 = new f_2("AutoMirrored.Filled.Backspace", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType5 = j0_2.a;
                        androidx.compose.ui.graphics.SolidColor solidColor5 = v1.GraphicsKt.b1_2(v1.v_2.b);
                        h_2 pathBuilder2 = new h_2(0);
                        // Two subpaths are built, each ended by its own c() call. The first traces
                        // the outer key shape from (22, 3); the second, starting at (19, 15.59),
                        // traces a cross whose points all lie between x 9 and 19 and y 7 and 17.
                        pathBuilder2.j(22.0f, 3.0f);
                        pathBuilder2.h(7.0f, 3.0f);
                        pathBuilder2.e(-0.69f, 0.0f, -1.23f, 0.35f, -1.59f, 0.88f);
                        pathBuilder2.h(0.0f, 12.0f);
                        pathBuilder2.i(5.41f, 8.11f);
                        pathBuilder2.e(0.36f, 0.53f, 0.9f, 0.89f, 1.59f, 0.89f);
                        pathBuilder2.g(15.0f);
                        pathBuilder2.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder2.h(24.0f, 5.0f);
                        pathBuilder2.e(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder2.c();
                        // Every point of this cross subpath is an absolute coordinate; the
                        // sequence returns to (19, 15.59) before the closing call.
                        pathBuilder2.j(19.0f, 15.59f);
                        pathBuilder2.h(17.59f, 17.0f);
                        pathBuilder2.h(14.0f, 13.41f);
                        pathBuilder2.h(10.41f, 17.0f);
                        pathBuilder2.h(9.0f, 15.59f);
                        pathBuilder2.h(12.59f, 12.0f);
                        pathBuilder2.h(9.0f, 8.41f);
                        pathBuilder2.h(10.41f, 7.0f);
                        pathBuilder2.h(14.0f, 10.59f);
                        pathBuilder2.h(17.59f, 7.0f);
                        pathBuilder2.h(19.0f, 8.41f);
                        pathBuilder2.h(15.41f, 12.0f);
                        pathBuilder2.h(19.0f, 15.59f);
                        pathBuilder2.c();
                        f_2.a(imageVectorBuilder5, pathBuilder2.a, 0, solidColor5);
                        imageVector5 = imageVectorBuilder5.b();
                        k0_2.a_3 = imageVector5;
                    }
                    long deleteTint = theme.getTextSecondary();
                    // Tinted with getTextSecondary and paired with the 26 argument, the larger of
                    // the two values used with the shared modifier.
                    s3_2.b(imageVector5, "删除", u.b1_2.n(modifier, 26), deleteTint, composer13, 432, 0);
                }
                return unit;
            case 13:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Integer) changed).intValue();
                if ((intValue14 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer14).shouldExecute(z, intValue14 & 1)) {
                    ((Composer) composer14).skipToGroupEnd();
                } else {
                    // Identical to case 0, including label and tint.
                    s3_2.b(h0_2.o(), "返回", null, theme.getTextPrimary(), composer14, 48, 4);
                }
                return unit;
            case 14:
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Integer) changed).intValue();
                if ((intValue15 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer15).shouldExecute(z, intValue15 & 1)) {
                    ((Composer) composer15).skipToGroupEnd();
                } else {
                    // Shares its vector with cases 10 and 21 but uses getAccent; the label "新建会话"
                    // (new conversation) is unique to this case.
                    s3_2.b(h0_2.n(), "新建会话", null, theme.getAccent(), composer15, 48, 4);
                }
                return unit;
            case 15:
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Integer) changed).intValue();
                if ((intValue16 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer16).shouldExecute(z, intValue16 & 1)) {
                    ((Composer) composer16).skipToGroupEnd();
                } else {
                    // Identical to case 0.
                    s3_2.b(h0_2.o(), "返回", null, theme.getTextPrimary(), composer16, 48, 4);
                }
                return unit;
            case 16:
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Integer) changed).intValue();
                if ((intValue17 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer17).shouldExecute(z, intValue17 & 1)) {
                    ((Composer) composer17).skipToGroupEnd();
                } else {
                    // Uses getTextPrimary, while the other j7_2.b calls in cases 9, 23, 24 and 25
                    // use getTextTertiary or getTextSecondary.
                    j7_2.b("设置", null, theme.getTextPrimary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 6, 0, 262138);
                }
                return unit;
            case 17:
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Integer) changed).intValue();
                if ((intValue18 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer18).shouldExecute(z, intValue18 & 1)) {
                    ((Composer) composer18).skipToGroupEnd();
                } else {
                    // Identical to case 0.
                    s3_2.b(h0_2.o(), "返回", null, theme.getTextPrimary(), composer18, 48, 4);
                }
                return unit;
            case 18:
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Integer) changed).intValue();
                if ((intValue19 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer19).shouldExecute(z, intValue19 & 1)) {
                    ((Composer) composer19).skipToGroupEnd();
                } else {
                    // h0_2.p() is used only here, with the "关闭" (close) label and getTextSecondary
                    // tint.
                    s3_2.b(h0_2.p(), "关闭", null, theme.getTextSecondary(), composer19, 48, 4);
                }
                return unit;
            case 19:
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Integer) changed).intValue();
                if ((intValue20 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer20).shouldExecute(z, intValue20 & 1)) {
                    ((Composer) composer20).skipToGroupEnd();
                } else {
                    // Identical to case 0.
                    s3_2.b(h0_2.o(), "返回", null, theme.getTextPrimary(), composer20, 48, 4);
                }
                return unit;
            case 20:
                Composer composer21 = (Composer) obj;
                int intValue21 = ((Integer) changed).intValue();
                if ((intValue21 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer21).shouldExecute(z, intValue21 & 1)) {
                    ((Composer) composer21).skipToGroupEnd();
                } else {
                    // Identical to case 0.
                    s3_2.b(h0_2.o(), "返回", null, theme.getTextPrimary(), composer21, 48, 4);
                }
                return unit;
            case 21:
                Composer composer22 = (Composer) obj;
                int intValue22 = ((Integer) changed).intValue();
                if ((intValue22 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer22).shouldExecute(z, intValue22 & 1)) {
                    ((Composer) composer22).skipToGroupEnd();
                } else {
                    // Same vector getter as case 10 but with getTextPrimary; see case 8 for the
                    // other "更多" content.
                    s3_2.b(h0_2.n(), "更多", null, theme.getTextPrimary(), composer22, 48, 4);
                }
                return unit;
            case 22:
                Composer composer23 = (Composer) obj;
                int intValue23 = ((Integer) changed).intValue();
                if ((intValue23 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer23).shouldExecute(z, intValue23 & 1)) {
                    ((Composer) composer23).skipToGroupEnd();
                } else {
                    // Identical to case 0.
                    s3_2.b(h0_2.o(), "返回", null, theme.getTextPrimary(), composer23, 48, 4);
                }
                return unit;
            case 23:
                Composer composer24 = (Composer) obj;
                int intValue24 = ((Integer) changed).intValue();
                if ((intValue24 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer24).shouldExecute(z, intValue24 & 1)) {
                    ((Composer) composer24).skipToGroupEnd();
                } else {
                    // The label embeds an emoji code point; the string is passed to j7_2.b as is,
                    // with getTextTertiary.
                    j7_2.b("输入任意表情，如 🎮", null, theme.getTextTertiary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 6, 0, 262138);
                }
                return unit;
            case 24:
                Composer composer25 = (Composer) obj;
                int intValue25 = ((Integer) changed).intValue();
                if ((intValue25 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer25).shouldExecute(z, intValue25 & 1)) {
                    ((Composer) composer25).skipToGroupEnd();
                } else {
                    // Same trailing arguments and tint as case 23; only the text differs, so these
                    // two placeholders change together if the tint getter changes.
                    j7_2.b("说点什么…", null, theme.getTextTertiary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 6, 0, 262138);
                }
                return unit;
            case 25:
                Composer composer26 = (Composer) obj;
                int intValue26 = ((Integer) changed).intValue();
                if ((intValue26 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer26).shouldExecute(z, intValue26 & 1)) {
                    ((Composer) composer26).skipToGroupEnd();
                } else {
                    // The one j7_2.b text tinted with getTextSecondary; the surrounding argument
                    // pattern matches cases 16, 23 and 24.
                    j7_2.b("删除后不可恢复。", null, theme.getTextSecondary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 6, 0, 262138);
                }
                return unit;
            case 26:
                Composer composer27 = (Composer) obj;
                int intValue27 = ((Integer) changed).intValue();
                if ((intValue27 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer27).shouldExecute(z, intValue27 & 1)) {
                    ((Composer) composer27).skipToGroupEnd();
                } else {
                    // Identical to case 0.
                    s3_2.b(h0_2.o(), "返回", null, theme.getTextPrimary(), composer27, 48, 4);
                }
                return unit;
            case 27:
                Composer composer28 = (Composer) obj;
                int intValue28 = ((Integer) changed).intValue();
                if ((intValue28 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer28).shouldExecute(z, intValue28 & 1)) {
                    ((Composer) composer28).skipToGroupEnd();
                } else {
                    // Identical to case 0.
                    s3_2.b(h0_2.o(), "返回", null, theme.getTextPrimary(), composer28, 48, 4);
                }
                return unit;
            case 28:
                Composer composer29 = (Composer) obj;
                int intValue29 = ((Integer) changed).intValue();
                if ((intValue29 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer29).shouldExecute(z, intValue29 & 1)) {
                    ((Composer) composer29).skipToGroupEnd();
                } else {
                    // Identical to case 0; this is the highest explicit case number.
                    s3_2.b(h0_2.o(), "返回", null, theme.getTextPrimary(), composer29, 48, 4);
                }
                return unit;
            // Reached by any branch outside 0–28. It performs the same Composer skip check and
            // then emits the case 0 content, so an out-of-range branch never throws here.
            default:
                Composer composer30 = (Composer) obj;
                int intValue30 = ((Integer) changed).intValue();
                if ((intValue30 & 3) != 2) {
                    z = true;
                }
                if (!((Composer) composer30).shouldExecute(z, intValue30 & 1)) {
                    ((Composer) composer30).skipToGroupEnd();
                } else {
                    // Same call as case 0. Changing the default alone leaves every numbered back
                    // case untouched.
                    s3_2.b(h0_2.o(), "返回", null, theme.getTextPrimary(), composer30, 48, 4);
                }
                return unit;
        }
    }
}

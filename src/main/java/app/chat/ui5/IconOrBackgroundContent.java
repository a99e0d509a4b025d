/*
 * Provides two composable bodies driven by one State. Variant 0 draws the icon named
 * Filled.SentimentSatisfiedAlt, tinted from the state's value. Any other variant shows a text
 * about the global background, chosen by the state's string. The icon is built from path data on
 * the first run and kept in the static n0.k0_2.j, so later runs and other instances reuse it. Both
 * branches first ask the Composer whether they must execute, and otherwise skip to the end of the
 * group.
 */
package app.chat.ui5;

import java.util.ArrayList;

import app.chat.coroutines2.j7_2;
import app.chat.coroutines2.s3_2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconOrBackgroundContent implements Function2 {
    public final int variant;
    /**
     * Read inside invoke: variant 0 turns its value into a tint through v1.v_2.a, and the other
     * variant casts it to String.
     */
    public final State state;

    public IconOrBackgroundContent(State stateHolder, int i) {
        this.variant = i;
        this.state = stateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // Unboxing throws a NullPointerException if the second argument is null, and a
                // ClassCastException if it is not an Integer.
                int changed = (Integer) obj2;
                boolean shouldRun = (changed & 3) != 2;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, changed & 1)) {
                    // Null only until the first run of this branch stores the built icon at the
                    // end of the block below.
                    androidx.compose.ui.graphics.vector.ImageVector icon = n0.k0_2.j;
                    // Build the icon once and cache it
                    if (icon == null) {
                        // Each of the five b2.f_2.a calls below receives this builder, one path
                        // list and a black SolidColor, and builder1.b() produces the ImageVector
                        // that gets cached.
                        b2.f_2 builder1 = new b2.f_2("Filled.SentimentSatisfiedAlt", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int defaultFillType = b2.j0_2.a;
                        long black = v1.v_2.b;
                        androidx.compose.ui.graphics.SolidColor solidColor = v1.GraphicsKt.b1_2(black);
                        ArrayList arrayList = new ArrayList<>(32);
                        // Draws a full circle of radius 1.5 around (15.5, 9.5): the relative move
                        // lands at (14, 9.5), the first arc goes 3 units right to (17, 9.5), and
                        // the second arc returns to (14, 9.5).
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.MoveTo(15.5F, 9.5F));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo(-1.5F, 0.0F));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5F, 1.5F, 0.0F, true, true, 3.0F, 0.0F));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5F, 1.5F, 0.0F, true, true, -3.0F, 0.0F));
                        b2.f_2.a(builder1, arrayList, 0, solidColor);
                        androidx.compose.ui.graphics.SolidColor solidColor2 = v1.GraphicsKt.b1_2(black);
                        ArrayList arrayList2 = new ArrayList<>(32);
                        // The same circle shape centred at (8.5, 9.5): it starts at (7, 9.5), arcs
                        // to (10, 9.5) and arcs back.
                        arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.MoveTo(8.5F, 9.5F));
                        arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo(-1.5F, 0.0F));
                        arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5F, 1.5F, 0.0F, true, true, 3.0F, 0.0F));
                        arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5F, 1.5F, 0.0F, true, true, -3.0F, 0.0F));
                        b2.f_2.a(builder1, arrayList2, 0, solidColor2);
                        androidx.compose.ui.graphics.SolidColor solidColor3 = v1.GraphicsKt.b1_2(black);
                        ArrayList arrayList3 = new ArrayList<>(32);
                        arrayList3.add(new androidx.compose.ui.graphics.vector.PathNode.MoveTo(15.5F, 9.5F));
                        arrayList3.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo(-1.5F, 0.0F));
                        arrayList3.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5F, 1.5F, 0.0F, true, true, 3.0F, 0.0F));
                        arrayList3.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5F, 1.5F, 0.0F, true, true, -3.0F, 0.0F));
                        b2.f_2.a(builder1, arrayList3, 0, solidColor3);
                        androidx.compose.ui.graphics.SolidColor solidColor4 = v1.GraphicsKt.b1_2(black);
                        ArrayList arrayList4 = new ArrayList<>(32);
                        arrayList4.add(new androidx.compose.ui.graphics.vector.PathNode.MoveTo(8.5F, 9.5F));
                        arrayList4.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo(-1.5F, 0.0F));
                        arrayList4.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5F, 1.5F, 0.0F, true, true, 3.0F, 0.0F));
                        arrayList4.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5F, 1.5F, 0.0F, true, true, -3.0F, 0.0F));
                        b2.f_2.a(builder1, arrayList4, 0, solidColor4);
                        androidx.compose.ui.graphics.SolidColor solidColor5 = v1.GraphicsKt.b1_2(black);
                        // The fifth path is built with b2.h_2 rather than a PathNode list, and its
                        // a field is what gets added to the builder.
                        b2.h_2 pathBuilder = new b2.h_2(0);
                        pathBuilder.j(11.99F, 2.0F);
                        pathBuilder.d(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                        pathBuilder.l(4.47F, 10.0F, 9.99F, 10.0F);
                        pathBuilder.d(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
                        pathBuilder.k(17.52F, 2.0F, 11.99F, 2.0F);
                        pathBuilder.c();
                        pathBuilder.j(12.0F, 20.0F);
                        pathBuilder.e(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F);
                        pathBuilder.l(3.58F, -8.0F, 8.0F, -8.0F);
                        pathBuilder.l(8.0F, 3.58F, 8.0F, 8.0F);
                        pathBuilder.l(-3.58F, 8.0F, -8.0F, 8.0F);
                        pathBuilder.c();
                        pathBuilder.j(12.0F, 17.5F);
                        pathBuilder.e(2.33F, 0.0F, 4.32F, -1.45F, 5.12F, -3.5F);
                        pathBuilder.g(-1.67F);
                        pathBuilder.e(-0.69F, 1.19F, -1.97F, 2.0F, -3.45F, 2.0F);
                        pathBuilder.l(-2.75F, -0.81F, -3.45F, -2.0F);
                        pathBuilder.h(6.88F, 14.0F);
                        pathBuilder.e(0.8F, 2.05F, 2.79F, 3.5F, 5.12F, 3.5F);
                        pathBuilder.c();
                        b2.f_2.a(builder1, pathBuilder.a, 0, solidColor5);
                        icon = builder1.b();
                        // Because the icon lives in a static field, every instance draws the same
                        // icon object whatever its State; only the tint differs per call.
                        n0.k0_2.j = icon;
                    }
                    // Reading this.state here makes the tint follow the state's current value; the
                    // string is the icon description, meaning emoji.
                    s3_2.b(icon, "表情", null, v1.v_2.a(this.state.getValue()), composer, 48, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                boolean shouldRun2 = (changed2 & 3) != 2;
                Composer composerImpl2 = (Composer) composer2;
                if (composerImpl2.shouldExecute(shouldRun2, changed2 & 1)) {
                    State stateHolder2 = this.state;
                    // When g8.m_2.d1 returns false for the state's string, the text shown says a
                    // custom background is set and can be re-picked or reset; when it returns
                    // true, the text prompts the user to choose an image that stays on the device.
                    j7_2.b(!g8.m_2.d1((String) stateHolder2.getValue()) ? "已设置自定义背景，所有液态玻璃卡片会透出这张图。\n\n可以重新选择，或恢复默认氛围背景。" : "选择一张图片作为全局背景，所有液态玻璃卡片会透出这张图。图片只保存在本机，不会上传。", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
        }
    }
}

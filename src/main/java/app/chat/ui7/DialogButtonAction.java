/*
 * Draws one of many fixed pieces of Compose content, chosen by the variant number fixed at
 * construction. Each branch runs the same skip check on the changed mask. It then either calls
 * s3_2.b with a value from n0_2, h0_2 or d0_2, a Chinese label and one AstroColors color, or calls
 * j7_2.b with a Chinese sentence. Colors are read from the palette at draw time, while which
 * content appears depends only on the variant. Variants with no case of their own fall to the
 * default branch, which draws the '返回' (back) content.
 */
package app.chat.ui7;

import app.backdrop.AstroColors;
import kotlin.Unit;
import n0.d0_2;
import n0.h0_2;
import n0.n0_2;
import o1.n_2;
import app.chat.coroutines2.j7_2;
import app.chat.coroutines2.r8_2;
import app.chat.coroutines2.s3_2;
import u.b1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Both fields are final, so an instance keeps one variant and one palette for life.
 */
public final class DialogButtonAction implements Function2 {
    public final int variant;
    public final AstroColors colors;

    /**
     * Arguments arrive as palette then variant, the reverse of the field order, so callers must
     * pass the colors first.
     */
    public DialogButtonAction(AstroColors astroColors, int i) {
        this.variant = i;
        this.colors = astroColors;
    }

    /**
     * Every branch returns Unit, and the switch is run again on each recomposition of this lambda.
     */
    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // When the low two bits of the mask equal 2 the first argument is false, and bit 0
                // is passed as the second; a mask of 2 gives false and 0, a mask of 1 gives true
                // and 1. When shouldExecute returns false the composer skips to the end of this
                // group.
                if (!((Composer) composer2).shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ((Composer) composer2).skipToGroupEnd();
                } else {
                    // Variant 0 passes n0_2.m() with the label '删除' (delete) in the hint color; 48
                    // and 4 are the trailing ints every s3_2 call except variant 23 uses.
                    s3_2.b(n0_2.m(), "删除", null, this.colors.hintColor, composer2, 48, 4);
                }
                return Unit.INSTANCE;
            // Variant 1, like 3 to 9, 12, 14, 15, 17, 19, 20, 24, 26 and the default, draws the
            // '返回' (back) content from h0_2.o() in the navigation icon color.
            case 1:
                Composer composer3 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                if (!((Composer) composer3).shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    ((Composer) composer3).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer3, 48, 4);
                }
                return Unit.INSTANCE;
            // Variant 2 is the only user of h0_2.n(), labelled '添加表情包' (add sticker pack) in the
            // accent color.
            case 2:
                Composer composer4 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                if (!((Composer) composer4).shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    ((Composer) composer4).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.n(), "添加表情包", null, this.colors.accentColor, composer4, 48, 4);
                }
                return Unit.INSTANCE;
            // Variants 3 to 9 match variant 1 exactly, but each keeps its own copy of the check,
            // so changing one leaves the others unchanged.
            case 3:
                Composer composer5 = (Composer) composerArg;
                int intValue4 = ((Integer) changedArg).intValue();
                if (!((Composer) composer5).shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    ((Composer) composer5).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer5, 48, 4);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer6 = (Composer) composerArg;
                int intValue5 = ((Integer) changedArg).intValue();
                if (!((Composer) composer6).shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    ((Composer) composer6).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer6, 48, 4);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer7 = (Composer) composerArg;
                int intValue6 = ((Integer) changedArg).intValue();
                if (!((Composer) composer7).shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    ((Composer) composer7).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer7, 48, 4);
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer8 = (Composer) composerArg;
                int intValue7 = ((Integer) changedArg).intValue();
                if (!((Composer) composer8).shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    ((Composer) composer8).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer8, 48, 4);
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer9 = (Composer) composerArg;
                int intValue8 = ((Integer) changedArg).intValue();
                if (!((Composer) composer9).shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    ((Composer) composer9).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer9, 48, 4);
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer10 = (Composer) composerArg;
                int intValue9 = ((Integer) changedArg).intValue();
                if (!((Composer) composer10).shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    ((Composer) composer10).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer10, 48, 4);
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer11 = (Composer) composerArg;
                int intValue10 = ((Integer) changedArg).intValue();
                if (!((Composer) composer11).shouldExecute((intValue10 & 3) != 2, intValue10 & 1)) {
                    ((Composer) composer11).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer11, 48, 4);
                }
                return Unit.INSTANCE;
            // Variant 10 shows, through j7_2.b in the text color, the question whether to clear
            // all chat records of this group chat; it shares the ints 6 and 262138 with variant
            // 11.
            case 10:
                Composer composer12 = (Composer) composerArg;
                int intValue11 = ((Integer) changedArg).intValue();
                if (!((Composer) composer12).shouldExecute((intValue11 & 3) != 2, intValue11 & 1)) {
                    ((Composer) composer12).skipToGroupEnd();
                } else {
                    j7_2.b("确定清空这个群聊的所有聊天记录吗？", null, this.colors.textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 6, 0, 262138);
                }
                return Unit.INSTANCE;
            // Variant 11 asks to confirm deleting this group chat and warns that its chat records
            // cannot be recovered afterwards.
            case 11:
                Composer composer13 = (Composer) composerArg;
                int intValue12 = ((Integer) changedArg).intValue();
                if (!((Composer) composer13).shouldExecute((intValue12 & 3) != 2, intValue12 & 1)) {
                    ((Composer) composer13).skipToGroupEnd();
                } else {
                    j7_2.b("确定删除这个群聊吗？删除后聊天记录不可恢复。", null, this.colors.textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 6, 0, 262138);
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer14 = (Composer) composerArg;
                int intValue13 = ((Integer) changedArg).intValue();
                if (!((Composer) composer14).shouldExecute((intValue13 & 3) != 2, intValue13 & 1)) {
                    ((Composer) composer14).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer14, 48, 4);
                }
                return Unit.INSTANCE;
            // Variant 13 is the only user of d0_2.r(), labelled '群聊设置' (group chat settings) and
            // tinted with the text color instead of the navigation color.
            case 13:
                Composer composer15 = (Composer) composerArg;
                int intValue14 = ((Integer) changedArg).intValue();
                if (!((Composer) composer15).shouldExecute((intValue14 & 3) != 2, intValue14 & 1)) {
                    ((Composer) composer15).skipToGroupEnd();
                } else {
                    s3_2.b(d0_2.r(), "群聊设置", null, this.colors.textColor, composer15, 48, 4);
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer16 = (Composer) composerArg;
                int intValue15 = ((Integer) changedArg).intValue();
                if (!((Composer) composer16).shouldExecute((intValue15 & 3) != 2, intValue15 & 1)) {
                    ((Composer) composer16).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer16, 48, 4);
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer17 = (Composer) composerArg;
                int intValue16 = ((Integer) changedArg).intValue();
                if (!((Composer) composer17).shouldExecute((intValue16 & 3) != 2, intValue16 & 1)) {
                    ((Composer) composer17).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer17, 48, 4);
                }
                return Unit.INSTANCE;
            // Variant 16 reuses h0_2.o() but labels it '稍后再说' (maybe later) and uses the text
            // color rather than the navigation color.
            case 16:
                Composer composer18 = (Composer) composerArg;
                int intValue17 = ((Integer) changedArg).intValue();
                if (!((Composer) composer18).shouldExecute((intValue17 & 3) != 2, intValue17 & 1)) {
                    ((Composer) composer18).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "稍后再说", null, this.colors.textColor, composer18, 48, 4);
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer19 = (Composer) composerArg;
                int intValue18 = ((Integer) changedArg).intValue();
                if (!((Composer) composer19).shouldExecute((intValue18 & 3) != 2, intValue18 & 1)) {
                    ((Composer) composer19).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer19, 48, 4);
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer20 = (Composer) composerArg;
                int intValue19 = ((Integer) changedArg).intValue();
                if (!((Composer) composer20).shouldExecute((intValue19 & 3) != 2, intValue19 & 1)) {
                    ((Composer) composer20).skipToGroupEnd();
                } else {
                    // Reads the value provided under r8_2.a from the composition and casts it to
                    // Material 3 Typography; a value of any other type throws ClassCastException
                    // here.
                    androidx.compose.material3.Typography themeValues = (androidx.compose.material3.Typography) ((Composer) composer20).consume(r8_2.a);
                    // The hint asks for a full model ID, gives an example and points to the search
                    // on the right, in the hint color and small label style; its last int is
                    // 131066, where the other j7_2 calls pass 262138 with a null style.
                    j7_2.b("填完整模型 ID（NVIDIA 示例：nvidia/nemotron-3.5-lightning-30b-a3b），不确定点右侧搜索", null, this.colors.hintColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, themeValues.getLabelSmall(), composer20, 6, 0, 131066);
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer21 = (Composer) composerArg;
                int intValue20 = ((Integer) changedArg).intValue();
                if (!((Composer) composer21).shouldExecute((intValue20 & 3) != 2, intValue20 & 1)) {
                    ((Composer) composer21).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer21, 48, 4);
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer22 = (Composer) composerArg;
                int intValue21 = ((Integer) changedArg).intValue();
                if (!((Composer) composer22).shouldExecute((intValue21 & 3) != 2, intValue21 & 1)) {
                    ((Composer) composer22).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer22, 48, 4);
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer23 = (Composer) composerArg;
                int intValue22 = ((Integer) changedArg).intValue();
                if (!((Composer) composer23).shouldExecute((intValue22 & 3) != 2, intValue22 & 1)) {
                    ((Composer) composer23).skipToGroupEnd();
                } else {
                    // Variants 21 and 22 share h0_2.s() and the accent color and differ only in
                    // label: '搜索模型' (search model) here, '搜索决策模型' (search decision model) in 22.
                    s3_2.b(h0_2.s(), "搜索模型", null, this.colors.accentColor, composer23, 48, 4);
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer24 = (Composer) composerArg;
                int intValue23 = ((Integer) changedArg).intValue();
                if (!((Composer) composer24).shouldExecute((intValue23 & 3) != 2, intValue23 & 1)) {
                    ((Composer) composer24).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.s(), "搜索决策模型", null, this.colors.accentColor, composer24, 48, 4);
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer25 = (Composer) composerArg;
                int intValue24 = ((Integer) changedArg).intValue();
                if (!((Composer) composer25).shouldExecute((intValue24 & 3) != 2, intValue24 & 1)) {
                    ((Composer) composer25).skipToGroupEnd();
                } else {
                    // Variant 23 is the only s3_2 call with a non-null third argument,
                    // b1_2.n(n_2.a, 20), and with trailing ints 432 and 0; it tints '删除模型' (delete
                    // model) with the danger color.
                    s3_2.b(n0_2.n(), "删除模型", b1_2.n(n_2.a, 20), this.colors.dangerColor, composer25, 432, 0);
                }
                return Unit.INSTANCE;
            case 24:
                Composer composer26 = (Composer) composerArg;
                int intValue25 = ((Integer) changedArg).intValue();
                if (!((Composer) composer26).shouldExecute((intValue25 & 3) != 2, intValue25 & 1)) {
                    ((Composer) composer26).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer26, 48, 4);
                }
                return Unit.INSTANCE;
            case 25:
                Composer composer27 = (Composer) composerArg;
                int intValue26 = ((Integer) changedArg).intValue();
                if (!((Composer) composer27).shouldExecute((intValue26 & 3) != 2, intValue26 & 1)) {
                    ((Composer) composer27).skipToGroupEnd();
                } else {
                    // Variant 25 warns that deletion stops offline recognition and that about
                    // 228MB must be downloaded again; unlike variants 10 and 11 it passes 0 rather
                    // than 6 as the first flag int.
                    j7_2.b("删除后将无法离线识别，需要重新下载约 228MB。", null, this.colors.textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 0, 0, 262138);
                }
                return Unit.INSTANCE;
            case 26:
                Composer composer28 = (Composer) composerArg;
                int intValue27 = ((Integer) changedArg).intValue();
                if (!((Composer) composer28).shouldExecute((intValue27 & 3) != 2, intValue27 & 1)) {
                    ((Composer) composer28).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer28, 48, 4);
                }
                return Unit.INSTANCE;
            // Negative variants and any above 26 land here and draw the same back content as
            // variant 1.
            default:
                Composer composer29 = (Composer) composerArg;
                int intValue28 = ((Integer) changedArg).intValue();
                if (!((Composer) composer29).shouldExecute((intValue28 & 3) != 2, intValue28 & 1)) {
                    ((Composer) composer29).skipToGroupEnd();
                } else {
                    s3_2.b(h0_2.o(), "返回", null, this.colors.navigationIconColor, composer29, 48, 4);
                }
                return Unit.INSTANCE;
        }
    }
}

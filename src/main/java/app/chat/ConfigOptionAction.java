package app.chat;

import j7.e0_2;

import java.util.Map;

import app.saveable.a_2;

import app.chat.coroutines2.j7_2;

import x0.g0_2;
import x0.k_2;

import x7.e_2;

import y.x0_2;

/**
 * One e_2 implementation whose behaviour depends on variant. Variants 0 and 2 to 28 each pass one
 * fixed label string to j7_2.b. Any other value also passes a label, through default. Variant 1
 * alone takes different argument types and returns a map or null instead of e0_2.a. An
 * out-of-range variant never fails: it falls through to default and shows that branch's label.
 */
public final class ConfigOptionAction implements e_2 {
    /**
     * Set once in the constructor and read on every invoke, so an instance always runs the same
     * branch.
     */
    public final int variant;

    public ConfigOptionAction(int i) {
        this.variant = i;
    }

    /**
     * obj and obj2 are cast according to the variant, so passing the argument pair of another
     * branch throws ClassCastException. In the label branches obj2 is unboxed to int, so a null
     * obj2 throws NullPointerException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                k_2 composer = (k_2) obj;
                int intValue = (Integer) obj2;
                // changed is false only when the two low bits of intValue are binary 10. Worked
                // numbers: intValue 2 gives changed false and flags 0. intValue 3 gives changed
                // true and flags 1. intValue 4 has low bits 00, so changed is true and flags is 0.
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                g0_2 composerImpl = (g0_2) composer;
                // When V returns false, j7_2.b is not called at all and Y runs instead; the branch
                // returns e0_2.a either way.
                if (composerImpl.V(flags, changed)) {
                    // Every label branch passes the same arguments after the label, including 6, 0
                    // and 262142. Only the string differs, and an edit to these arguments in one
                    // branch does not carry over to the others.
                    j7_2.b("清空聊天记录", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composerImpl.Y();
                }
                return e0_2.a;
            // Takes an a_2 and an x0_2 instead of a composer and an int. The cast of obj still
            // throws ClassCastException if obj is not an a_2.
            case 1:
                a_2 scope = (a_2) obj;
                Map map2 = ((x0_2) obj2).d();
                // An empty map is turned into null, so callers get null, never an empty map, and
                // must treat null as having no entries.
                if (map2.isEmpty()) {
                    return null;
                }
                return map2;
            // Cases 2 to 28 and default repeat case 0 step for step; only the label passed to
            // j7_2.b changes.
            case 2:
                k_2 composer2 = (k_2) obj;
                int intValue2 = (Integer) obj2;
                boolean changed2 = (intValue2 & 3) != 2;
                int flags2 = intValue2 & 1;
                g0_2 composerImpl2 = (g0_2) composer2;
                if (composerImpl2.V(flags2, changed2)) {
                    j7_2.b("发现新版本", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142);
                } else {
                    composerImpl2.Y();
                }
                return e0_2.a;
            case 3:
                k_2 composer3 = (k_2) obj;
                int intValue3 = (Integer) obj2;
                boolean changed3 = (intValue3 & 3) != 2;
                int flags3 = intValue3 & 1;
                g0_2 composerImpl3 = (g0_2) composer3;
                if (composerImpl3.V(flags3, changed3)) {
                    j7_2.b("DeepSeek", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 262142);
                } else {
                    composerImpl3.Y();
                }
                return e0_2.a;
            case 4:
                k_2 composer4 = (k_2) obj;
                int intValue4 = (Integer) obj2;
                boolean changed4 = (intValue4 & 3) != 2;
                int flags4 = intValue4 & 1;
                g0_2 composerImpl4 = (g0_2) composer4;
                if (composerImpl4.V(flags4, changed4)) {
                    j7_2.b("硅基流动", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 262142);
                } else {
                    composerImpl4.Y();
                }
                return e0_2.a;
            case 5:
                k_2 composer5 = (k_2) obj;
                int intValue5 = (Integer) obj2;
                boolean changed5 = (intValue5 & 3) != 2;
                int flags5 = intValue5 & 1;
                g0_2 composerImpl5 = (g0_2) composer5;
                if (composerImpl5.V(flags5, changed5)) {
                    // Same label text as variant 7. The two are separate branches, so changing one
                    // leaves the other as it is.
                    j7_2.b("sk-...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 262142);
                } else {
                    composerImpl5.Y();
                }
                return e0_2.a;
            case 6:
                k_2 composer6 = (k_2) obj;
                int intValue6 = (Integer) obj2;
                boolean changed6 = (intValue6 & 3) != 2;
                int flags6 = intValue6 & 1;
                g0_2 composerImpl6 = (g0_2) composer6;
                if (composerImpl6.V(flags6, changed6)) {
                    j7_2.b("硅基流动 API Key（辅助服务）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 262142);
                } else {
                    composerImpl6.Y();
                }
                return e0_2.a;
            case 7:
                k_2 composer7 = (k_2) obj;
                int intValue7 = (Integer) obj2;
                boolean changed7 = (intValue7 & 3) != 2;
                int flags7 = intValue7 & 1;
                g0_2 composerImpl7 = (g0_2) composer7;
                if (composerImpl7.V(flags7, changed7)) {
                    j7_2.b("sk-...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 6, 0, 262142);
                } else {
                    composerImpl7.Y();
                }
                return e0_2.a;
            case 8:
                k_2 composer8 = (k_2) obj;
                int intValue8 = (Integer) obj2;
                boolean changed8 = (intValue8 & 3) != 2;
                int flags8 = intValue8 & 1;
                g0_2 composerImpl8 = (g0_2) composer8;
                if (composerImpl8.V(flags8, changed8)) {
                    j7_2.b("API Key", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 6, 0, 262142);
                } else {
                    composerImpl8.Y();
                }
                return e0_2.a;
            case 9:
                k_2 composer9 = (k_2) obj;
                int intValue9 = (Integer) obj2;
                boolean changed9 = (intValue9 & 3) != 2;
                int flags9 = intValue9 & 1;
                g0_2 composerImpl9 = (g0_2) composer9;
                if (composerImpl9.V(flags9, changed9)) {
                    j7_2.b("模型名", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 6, 0, 262142);
                } else {
                    composerImpl9.Y();
                }
                return e0_2.a;
            case 10:
                k_2 composer10 = (k_2) obj;
                int intValue10 = (Integer) obj2;
                boolean changed10 = (intValue10 & 3) != 2;
                int flags10 = intValue10 & 1;
                g0_2 composerImpl10 = (g0_2) composer10;
                if (composerImpl10.V(flags10, changed10)) {
                    j7_2.b("模型调用逻辑", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 6, 0, 262142);
                } else {
                    composerImpl10.Y();
                }
                return e0_2.a;
            case 11:
                k_2 composer11 = (k_2) obj;
                int intValue11 = (Integer) obj2;
                boolean changed11 = (intValue11 & 3) != 2;
                int flags11 = intValue11 & 1;
                g0_2 composerImpl11 = (g0_2) composer11;
                if (composerImpl11.V(flags11, changed11)) {
                    // The label holds two embedded newlines, so it spans three lines of text.
                    j7_2.b("例如：\n生成非人物的照片（风景、街景、日常物件）用 Kwai-Kolors/Kolors\n生成 AI 本人的照片用 Tongyi-MAI/Z-Image-Turbo", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 6, 0, 262142);
                } else {
                    composerImpl11.Y();
                }
                return e0_2.a;
            case 12:
                k_2 composer12 = (k_2) obj;
                int intValue12 = (Integer) obj2;
                boolean changed12 = (intValue12 & 3) != 2;
                int flags12 = intValue12 & 1;
                g0_2 composerImpl12 = (g0_2) composer12;
                if (composerImpl12.V(flags12, changed12)) {
                    j7_2.b("搜索模型名…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 6, 0, 262142);
                } else {
                    composerImpl12.Y();
                }
                return e0_2.a;
            case 13:
                k_2 composer13 = (k_2) obj;
                int intValue13 = (Integer) obj2;
                boolean changed13 = (intValue13 & 3) != 2;
                int flags13 = intValue13 & 1;
                g0_2 composerImpl13 = (g0_2) composer13;
                if (composerImpl13.V(flags13, changed13)) {
                    j7_2.b("粘贴硅基流动 API Key", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 6, 0, 262142);
                } else {
                    composerImpl13.Y();
                }
                return e0_2.a;
            case 14:
                k_2 composer14 = (k_2) obj;
                int intValue14 = (Integer) obj2;
                boolean changed14 = (intValue14 & 3) != 2;
                int flags14 = intValue14 & 1;
                g0_2 composerImpl14 = (g0_2) composer14;
                if (composerImpl14.V(flags14, changed14)) {
                    j7_2.b("导出配置二维码", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 6, 0, 262142);
                } else {
                    composerImpl14.Y();
                }
                return e0_2.a;
            case 15:
                k_2 composer15 = (k_2) obj;
                int intValue15 = (Integer) obj2;
                boolean changed15 = (intValue15 & 3) != 2;
                int flags15 = intValue15 & 1;
                g0_2 composerImpl15 = (g0_2) composer15;
                if (composerImpl15.V(flags15, changed15)) {
                    j7_2.b("服务名称（可选）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 6, 0, 262142);
                } else {
                    composerImpl15.Y();
                }
                return e0_2.a;
            case 16:
                k_2 composer16 = (k_2) obj;
                int intValue16 = (Integer) obj2;
                boolean changed16 = (intValue16 & 3) != 2;
                int flags16 = intValue16 & 1;
                g0_2 composerImpl16 = (g0_2) composer16;
                if (composerImpl16.V(flags16, changed16)) {
                    // Same label text as variant 8, kept in its own branch, so changing one leaves
                    // the other as it is.
                    j7_2.b("API Key", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 6, 0, 262142);
                } else {
                    composerImpl16.Y();
                }
                return e0_2.a;
            case 17:
                k_2 composer17 = (k_2) obj;
                int intValue17 = (Integer) obj2;
                boolean changed17 = (intValue17 & 3) != 2;
                int flags17 = intValue17 & 1;
                g0_2 composerImpl17 = (g0_2) composer17;
                if (composerImpl17.V(flags17, changed17)) {
                    j7_2.b("接口地址", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 6, 0, 262142);
                } else {
                    composerImpl17.Y();
                }
                return e0_2.a;
            case 18:
                k_2 composer18 = (k_2) obj;
                int intValue18 = (Integer) obj2;
                boolean changed18 = (intValue18 & 3) != 2;
                int flags18 = intValue18 & 1;
                g0_2 composerImpl18 = (g0_2) composer18;
                if (composerImpl18.V(flags18, changed18)) {
                    // Same label text as variants 9 and 24. Each branch holds its own copy of the
                    // string.
                    j7_2.b("模型名", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 6, 0, 262142);
                } else {
                    composerImpl18.Y();
                }
                return e0_2.a;
            case 19:
                k_2 composer19 = (k_2) obj;
                int intValue19 = (Integer) obj2;
                boolean changed19 = (intValue19 & 3) != 2;
                int flags19 = intValue19 & 1;
                g0_2 composerImpl19 = (g0_2) composer19;
                if (composerImpl19.V(flags19, changed19)) {
                    j7_2.b("音色（如 cosy_anna）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 6, 0, 262142);
                } else {
                    composerImpl19.Y();
                }
                return e0_2.a;
            case 20:
                k_2 composer20 = (k_2) obj;
                int intValue20 = (Integer) obj2;
                boolean changed20 = (intValue20 & 3) != 2;
                int flags20 = intValue20 & 1;
                g0_2 composerImpl20 = (g0_2) composer20;
                if (composerImpl20.V(flags20, changed20)) {
                    j7_2.b("相册访问方式", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 6, 0, 262142);
                } else {
                    composerImpl20.Y();
                }
                return e0_2.a;
            case 21:
                k_2 composer21 = (k_2) obj;
                int intValue21 = (Integer) obj2;
                boolean changed21 = (intValue21 & 3) != 2;
                int flags21 = intValue21 & 1;
                g0_2 composerImpl21 = (g0_2) composer21;
                if (composerImpl21.V(flags21, changed21)) {
                    j7_2.b("例如：风景用 Kolors，AI 本人用 Z-Image-Turbo", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 6, 0, 262142);
                } else {
                    composerImpl21.Y();
                }
                return e0_2.a;
            case 22:
                k_2 composer22 = (k_2) obj;
                int intValue22 = (Integer) obj2;
                boolean changed22 = (intValue22 & 3) != 2;
                int flags22 = intValue22 & 1;
                g0_2 composerImpl22 = (g0_2) composer22;
                if (composerImpl22.V(flags22, changed22)) {
                    j7_2.b("决策文本模型（留空 = 模型 API 当前文本模型）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 6, 0, 262142);
                } else {
                    composerImpl22.Y();
                }
                return e0_2.a;
            case 23:
                k_2 composer23 = (k_2) obj;
                int intValue23 = (Integer) obj2;
                boolean changed23 = (intValue23 & 3) != 2;
                int flags23 = intValue23 & 1;
                g0_2 composerImpl23 = (g0_2) composer23;
                if (composerImpl23.V(flags23, changed23)) {
                    j7_2.b("用途说明", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 6, 0, 262142);
                } else {
                    composerImpl23.Y();
                }
                return e0_2.a;
            case 24:
                k_2 composer24 = (k_2) obj;
                int intValue24 = (Integer) obj2;
                boolean changed24 = (intValue24 & 3) != 2;
                int flags24 = intValue24 & 1;
                g0_2 composerImpl24 = (g0_2) composer24;
                if (composerImpl24.V(flags24, changed24)) {
                    j7_2.b("模型名", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 6, 0, 262142);
                } else {
                    composerImpl24.Y();
                }
                return e0_2.a;
            case 25:
                k_2 composer25 = (k_2) obj;
                int intValue25 = (Integer) obj2;
                boolean changed25 = (intValue25 & 3) != 2;
                int flags25 = intValue25 & 1;
                g0_2 composerImpl25 = (g0_2) composer25;
                if (composerImpl25.V(flags25, changed25)) {
                    // Same label text as variant 12, kept in its own branch.
                    j7_2.b("搜索模型名…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 6, 0, 262142);
                } else {
                    composerImpl25.Y();
                }
                return e0_2.a;
            case 26:
                k_2 composer26 = (k_2) obj;
                int intValue26 = (Integer) obj2;
                boolean changed26 = (intValue26 & 3) != 2;
                int flags26 = intValue26 & 1;
                g0_2 composerImpl26 = (g0_2) composer26;
                if (composerImpl26.V(flags26, changed26)) {
                    j7_2.b("删除离线语音模型", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 6, 0, 262142);
                } else {
                    composerImpl26.Y();
                }
                return e0_2.a;
            case 27:
                k_2 composer27 = (k_2) obj;
                int intValue27 = (Integer) obj2;
                boolean changed27 = (intValue27 & 3) != 2;
                int flags27 = intValue27 & 1;
                g0_2 composerImpl27 = (g0_2) composer27;
                if (composerImpl27.V(flags27, changed27)) {
                    j7_2.b("星圈规则", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 6, 0, 262142);
                } else {
                    composerImpl27.Y();
                }
                return e0_2.a;
            case 28:
                k_2 composer28 = (k_2) obj;
                int intValue28 = (Integer) obj2;
                boolean changed28 = (intValue28 & 3) != 2;
                int flags28 = intValue28 & 1;
                g0_2 composerImpl28 = (g0_2) composer28;
                if (composerImpl28.V(flags28, changed28)) {
                    j7_2.b("字体缩放", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 6, 0, 262142);
                } else {
                    composerImpl28.Y();
                }
                return e0_2.a;
            // Reached for 29 and for any other value not listed above, negatives included.
            default:
                k_2 composer29 = (k_2) obj;
                int intValue29 = (Integer) obj2;
                boolean changed29 = (intValue29 & 3) != 2;
                int flags29 = intValue29 & 1;
                g0_2 composerImpl29 = (g0_2) composer29;
                if (composerImpl29.V(flags29, changed29)) {
                    j7_2.b("AI 语音回复", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer29, 6, 0, 262142);
                } else {
                    composerImpl29.Y();
                }
                return e0_2.a;
        }
    }
}

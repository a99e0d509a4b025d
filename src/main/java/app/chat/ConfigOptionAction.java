/*
 * Gathers thirty small Compose lambda bodies into one Function2, chosen by the variant fixed at
 * construction. Every branch except variant 1 reads its arguments as a Composer and an Integer of
 * change bits, and asks the composer whether the body must run. It then either hands one fixed
 * string plus the composer to j7_2.b or skips to the end of the current group, returning Unit.
 * Variant 1 instead reads a SaveableStateRegistry and returns its saved map, or null. Variants 0
 * to 28 have their own case, and every other int, negatives included, takes the default branch.
 */
package app.chat;

import kotlin.Unit;

import java.util.Map;

import androidx.compose.runtime.saveable.SaverScope;

import app.chat.coroutines2.j7_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.saveable.SaveableStateRegistry;

/**
 * Implemented as a raw Function2, so argument types are not checked at compile time. Each branch
 * casts its arguments, so passing the wrong types for the chosen variant throws ClassCastException
 * when invoke runs.
 */
public final class ConfigOptionAction implements Function2 {
    /**
     * Final and set once, so an instance runs the same branch on every invoke.
     */
    public final int variant;

    /**
     * No range check is made here; an unlisted value is accepted and later routed to the default
     * branch.
     */
    public ConfigOptionAction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every case ends in a return, so no case falls through into the next even though none
        // uses break.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Unboxing throws NullPointerException if the second argument is null, before the
                // composer is consulted.
                int intValue = (Integer) obj2;
                // True unless the two lowest bits are exactly binary 10. For example, intValue 2
                // or 6 gives 2 & 3 = 2 and so false, while 0, 1 or 3 gives 0, 1 or 3 and so true.
                boolean changed = (intValue & 3) != 2;
                // Keeps only the lowest bit, so intValue 3 yields 1 and intValue 2 yields 0.
                int flags = intValue & 1;
                Composer composerImpl = (Composer) composer;
                // When shouldExecute returns false the body is not run. skipToGroupEnd is called
                // instead, letting the composer move past the rest of the current group without
                // executing it.
                if (composerImpl.shouldExecute(changed, flags)) {
                    // The string is the only argument that differs between the display branches.
                    // The nulls, zeros, false and the trailing 6, 0, 262142 are the same in each,
                    // and the composer is passed through so the call joins this composition.
                    j7_2.b("清空聊天记录", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                // Returned on both the run path and the skip path, so a caller cannot tell from
                // the result which one happened.
                return Unit.INSTANCE;
            // Takes a SaverScope and the lazy list's saveable state registry instead of a composer and an int.
            // The cast of obj still throws ClassCastException if obj is not a SaverScope.
            case 1:
                SaverScope scope = (SaverScope) obj;
                // obj2 must be a SaveableStateRegistry, or the cast throws ClassCastException.
                // performSave is called afresh on each invoke of this variant, so every save
                // reflects the registry's current contents.
                Map map2 = ((SaveableStateRegistry) obj2).performSave();
                // An empty map becomes null, so the caller sees null rather than an empty map
                // whenever the registry holds nothing. A non-empty map is returned as is.
                if (map2.isEmpty()) {
                    return null;
                }
                return map2;
            // Cases 2 to 28 and the default repeat the case 0 body exactly, except for the string
            // they pass on. A change to the run-or-skip logic therefore has to be made in each of
            // them separately.
            case 2:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                boolean changed2 = (intValue2 & 3) != 2;
                int flags2 = intValue2 & 1;
                Composer composerImpl2 = (Composer) composer2;
                if (composerImpl2.shouldExecute(changed2, flags2)) {
                    j7_2.b("发现新版本", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                boolean changed3 = (intValue3 & 3) != 2;
                int flags3 = intValue3 & 1;
                Composer composerImpl3 = (Composer) composer3;
                if (composerImpl3.shouldExecute(changed3, flags3)) {
                    j7_2.b("DeepSeek", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 262142);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                boolean changed4 = (intValue4 & 3) != 2;
                int flags4 = intValue4 & 1;
                Composer composerImpl4 = (Composer) composer4;
                if (composerImpl4.shouldExecute(changed4, flags4)) {
                    j7_2.b("硅基流动", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 262142);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                boolean changed5 = (intValue5 & 3) != 2;
                int flags5 = intValue5 & 1;
                Composer composerImpl5 = (Composer) composer5;
                if (composerImpl5.shouldExecute(changed5, flags5)) {
                    j7_2.b("sk-...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 262142);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer6 = (Composer) obj;
                int intValue6 = (Integer) obj2;
                boolean changed6 = (intValue6 & 3) != 2;
                int flags6 = intValue6 & 1;
                Composer composerImpl6 = (Composer) composer6;
                if (composerImpl6.shouldExecute(changed6, flags6)) {
                    j7_2.b("硅基流动 API Key（辅助服务）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 262142);
                } else {
                    composerImpl6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer7 = (Composer) obj;
                int intValue7 = (Integer) obj2;
                boolean changed7 = (intValue7 & 3) != 2;
                int flags7 = intValue7 & 1;
                Composer composerImpl7 = (Composer) composer7;
                if (composerImpl7.shouldExecute(changed7, flags7)) {
                    // Passes the same string as case 5; the two cases are separate copies, so
                    // editing one does not change the other.
                    j7_2.b("sk-...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 6, 0, 262142);
                } else {
                    composerImpl7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer8 = (Composer) obj;
                int intValue8 = (Integer) obj2;
                boolean changed8 = (intValue8 & 3) != 2;
                int flags8 = intValue8 & 1;
                Composer composerImpl8 = (Composer) composer8;
                if (composerImpl8.shouldExecute(changed8, flags8)) {
                    // Case 16 passes this identical string as a separate variant.
                    j7_2.b("API Key", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 6, 0, 262142);
                } else {
                    composerImpl8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer9 = (Composer) obj;
                int intValue9 = (Integer) obj2;
                boolean changed9 = (intValue9 & 3) != 2;
                int flags9 = intValue9 & 1;
                Composer composerImpl9 = (Composer) composer9;
                if (composerImpl9.shouldExecute(changed9, flags9)) {
                    // Cases 18 and 24 pass this same string too; each must be edited on its own.
                    j7_2.b("模型名", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 6, 0, 262142);
                } else {
                    composerImpl9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer10 = (Composer) obj;
                int intValue10 = (Integer) obj2;
                boolean changed10 = (intValue10 & 3) != 2;
                int flags10 = intValue10 & 1;
                Composer composerImpl10 = (Composer) composer10;
                if (composerImpl10.shouldExecute(changed10, flags10)) {
                    j7_2.b("模型调用逻辑", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 6, 0, 262142);
                } else {
                    composerImpl10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer11 = (Composer) obj;
                int intValue11 = (Integer) obj2;
                boolean changed11 = (intValue11 & 3) != 2;
                int flags11 = intValue11 & 1;
                Composer composerImpl11 = (Composer) composer11;
                if (composerImpl11.shouldExecute(changed11, flags11)) {
                    // The only string in this class with newline characters, holding three lines
                    // separated by \n.
                    j7_2.b("例如：\n生成非人物的照片（风景、街景、日常物件）用 Kwai-Kolors/Kolors\n生成 AI 本人的照片用 Tongyi-MAI/Z-Image-Turbo", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 6, 0, 262142);
                } else {
                    composerImpl11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer12 = (Composer) obj;
                int intValue12 = (Integer) obj2;
                boolean changed12 = (intValue12 & 3) != 2;
                int flags12 = intValue12 & 1;
                Composer composerImpl12 = (Composer) composer12;
                if (composerImpl12.shouldExecute(changed12, flags12)) {
                    // Case 25 passes the identical string.
                    j7_2.b("搜索模型名…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 6, 0, 262142);
                } else {
                    composerImpl12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer13 = (Composer) obj;
                int intValue13 = (Integer) obj2;
                boolean changed13 = (intValue13 & 3) != 2;
                int flags13 = intValue13 & 1;
                Composer composerImpl13 = (Composer) composer13;
                if (composerImpl13.shouldExecute(changed13, flags13)) {
                    j7_2.b("粘贴硅基流动 API Key", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 6, 0, 262142);
                } else {
                    composerImpl13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer14 = (Composer) obj;
                int intValue14 = (Integer) obj2;
                boolean changed14 = (intValue14 & 3) != 2;
                int flags14 = intValue14 & 1;
                Composer composerImpl14 = (Composer) composer14;
                if (composerImpl14.shouldExecute(changed14, flags14)) {
                    j7_2.b("导出配置二维码", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 6, 0, 262142);
                } else {
                    composerImpl14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer15 = (Composer) obj;
                int intValue15 = (Integer) obj2;
                boolean changed15 = (intValue15 & 3) != 2;
                int flags15 = intValue15 & 1;
                Composer composerImpl15 = (Composer) composer15;
                if (composerImpl15.shouldExecute(changed15, flags15)) {
                    j7_2.b("服务名称（可选）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 6, 0, 262142);
                } else {
                    composerImpl15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer16 = (Composer) obj;
                int intValue16 = (Integer) obj2;
                boolean changed16 = (intValue16 & 3) != 2;
                int flags16 = intValue16 & 1;
                Composer composerImpl16 = (Composer) composer16;
                if (composerImpl16.shouldExecute(changed16, flags16)) {
                    j7_2.b("API Key", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 6, 0, 262142);
                } else {
                    composerImpl16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer17 = (Composer) obj;
                int intValue17 = (Integer) obj2;
                boolean changed17 = (intValue17 & 3) != 2;
                int flags17 = intValue17 & 1;
                Composer composerImpl17 = (Composer) composer17;
                if (composerImpl17.shouldExecute(changed17, flags17)) {
                    j7_2.b("接口地址", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 6, 0, 262142);
                } else {
                    composerImpl17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer18 = (Composer) obj;
                int intValue18 = (Integer) obj2;
                boolean changed18 = (intValue18 & 3) != 2;
                int flags18 = intValue18 & 1;
                Composer composerImpl18 = (Composer) composer18;
                if (composerImpl18.shouldExecute(changed18, flags18)) {
                    j7_2.b("模型名", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 6, 0, 262142);
                } else {
                    composerImpl18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer19 = (Composer) obj;
                int intValue19 = (Integer) obj2;
                boolean changed19 = (intValue19 & 3) != 2;
                int flags19 = intValue19 & 1;
                Composer composerImpl19 = (Composer) composer19;
                if (composerImpl19.shouldExecute(changed19, flags19)) {
                    j7_2.b("音色（如 cosy_anna）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 6, 0, 262142);
                } else {
                    composerImpl19.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer20 = (Composer) obj;
                int intValue20 = (Integer) obj2;
                boolean changed20 = (intValue20 & 3) != 2;
                int flags20 = intValue20 & 1;
                Composer composerImpl20 = (Composer) composer20;
                if (composerImpl20.shouldExecute(changed20, flags20)) {
                    j7_2.b("相册访问方式", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 6, 0, 262142);
                } else {
                    composerImpl20.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer21 = (Composer) obj;
                int intValue21 = (Integer) obj2;
                boolean changed21 = (intValue21 & 3) != 2;
                int flags21 = intValue21 & 1;
                Composer composerImpl21 = (Composer) composer21;
                if (composerImpl21.shouldExecute(changed21, flags21)) {
                    j7_2.b("例如：风景用 Kolors，AI 本人用 Z-Image-Turbo", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 6, 0, 262142);
                } else {
                    composerImpl21.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer22 = (Composer) obj;
                int intValue22 = (Integer) obj2;
                boolean changed22 = (intValue22 & 3) != 2;
                int flags22 = intValue22 & 1;
                Composer composerImpl22 = (Composer) composer22;
                if (composerImpl22.shouldExecute(changed22, flags22)) {
                    j7_2.b("决策文本模型（留空 = 模型 API 当前文本模型）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 6, 0, 262142);
                } else {
                    composerImpl22.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer23 = (Composer) obj;
                int intValue23 = (Integer) obj2;
                boolean changed23 = (intValue23 & 3) != 2;
                int flags23 = intValue23 & 1;
                Composer composerImpl23 = (Composer) composer23;
                if (composerImpl23.shouldExecute(changed23, flags23)) {
                    j7_2.b("用途说明", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 6, 0, 262142);
                } else {
                    composerImpl23.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                Composer composer24 = (Composer) obj;
                int intValue24 = (Integer) obj2;
                boolean changed24 = (intValue24 & 3) != 2;
                int flags24 = intValue24 & 1;
                Composer composerImpl24 = (Composer) composer24;
                if (composerImpl24.shouldExecute(changed24, flags24)) {
                    j7_2.b("模型名", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 6, 0, 262142);
                } else {
                    composerImpl24.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                Composer composer25 = (Composer) obj;
                int intValue25 = (Integer) obj2;
                boolean changed25 = (intValue25 & 3) != 2;
                int flags25 = intValue25 & 1;
                Composer composerImpl25 = (Composer) composer25;
                if (composerImpl25.shouldExecute(changed25, flags25)) {
                    j7_2.b("搜索模型名…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 6, 0, 262142);
                } else {
                    composerImpl25.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                Composer composer26 = (Composer) obj;
                int intValue26 = (Integer) obj2;
                boolean changed26 = (intValue26 & 3) != 2;
                int flags26 = intValue26 & 1;
                Composer composerImpl26 = (Composer) composer26;
                if (composerImpl26.shouldExecute(changed26, flags26)) {
                    j7_2.b("删除离线语音模型", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 6, 0, 262142);
                } else {
                    composerImpl26.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 27:
                Composer composer27 = (Composer) obj;
                int intValue27 = (Integer) obj2;
                boolean changed27 = (intValue27 & 3) != 2;
                int flags27 = intValue27 & 1;
                Composer composerImpl27 = (Composer) composer27;
                if (composerImpl27.shouldExecute(changed27, flags27)) {
                    j7_2.b("星圈规则", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 6, 0, 262142);
                } else {
                    composerImpl27.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                Composer composer28 = (Composer) obj;
                int intValue28 = (Integer) obj2;
                boolean changed28 = (intValue28 & 3) != 2;
                int flags28 = intValue28 & 1;
                Composer composerImpl28 = (Composer) composer28;
                if (composerImpl28.shouldExecute(changed28, flags28)) {
                    j7_2.b("字体缩放", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 6, 0, 262142);
                } else {
                    composerImpl28.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached by 29 and by any other unlisted value, including negative ones, so an
            // unexpected variant produces this branch's output rather than failing.
            default:
                Composer composer29 = (Composer) obj;
                int intValue29 = (Integer) obj2;
                boolean changed29 = (intValue29 & 3) != 2;
                int flags29 = intValue29 & 1;
                Composer composerImpl29 = (Composer) composer29;
                if (composerImpl29.shouldExecute(changed29, flags29)) {
                    j7_2.b("AI 语音回复", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer29, 6, 0, 262142);
                } else {
                    composerImpl29.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

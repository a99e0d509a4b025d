/*
 * Composable content lambdas over one shared MutableState, with the variant chosen by mode. Modes
 * 0, 1 and 2 each remember a click action once and pass it, with fixed AboutScreenKt content, to
 * q5_2.i. Those actions are ResetFlagAction 25, ResetFlagAction 26 and StateSetterAction 8, and
 * the last one stores null into the state. The default mode creates a layout node holding a fixed
 * instruction text, a call to u.c_2.d, and an f5_2.b field. That field shows the state's String
 * value and reports edits through a remembered InputTextHandler variant 3.
 */
package app.settings;

import kotlin.Unit;
import app.chat.coroutines2.f5_2;
import app.chat.coroutines2.j7_2;
import app.chat.coroutines2.q5_2;
import app.chat.coroutines2.r8_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionContent2 implements Function2 {
    public final int mode;
    public final MutableState $valueState;

    public SettingsSectionContent2(int i, MutableState state) {
        mode = i;
        $valueState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Same two-bit skip test as the other hosts: a skipped run calls skipToGroupEnd
                // instead of composing.
                if (((Composer) composer).shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // There is no changed() check here. The action is built only when the slot
                    // holds x0.j_2.a, and later runs reuse that first instance along with the
                    // state it captured.
                    Object remembered = ((Composer) composer).rememberedValue();
                    if (remembered == x0.j_2.a) {
                        remembered = new ResetFlagAction(25, $valueState);
                        ((Composer) composer).updateRememberedValue(remembered);
                    }
                    // Modes 0, 1 and 2 differ only in the remembered action and the content passed
                    // here: token59, token63 and token86.
                    q5_2.i((Function0) remembered, null, false, null, null, null, AboutScreenKt.token59, composer, 805306374, 510);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (((Composer) composer2).shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    Object remembered2 = ((Composer) composer2).rememberedValue();
                    if (remembered2 == x0.j_2.a) {
                        remembered2 = new ResetFlagAction(26, $valueState);
                        ((Composer) composer2).updateRememberedValue(remembered2);
                    }
                    q5_2.i((Function0) remembered2, null, false, null, null, null, AboutScreenKt.token63, composer2, 805306374, 510);
                } else {
                    ((Composer) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                if (((Composer) composer3).shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    Object remembered3 = ((Composer) composer3).rememberedValue();
                    if (remembered3 == x0.j_2.a) {
                        // StateSetterAction variant 8 writes null into the state when clicked.
                        remembered3 = new StateSetterAction(8, $valueState);
                        ((Composer) composer3).updateRememberedValue(remembered3);
                    }
                    q5_2.i((Function0) remembered3, null, false, null, null, null, AboutScreenKt.token86, composer3, 805306374, 510);
                } else {
                    ((Composer) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                if (((Composer) composer4).shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    // The measure policy comes from u.s_2.a with u.i_2.c and o1.b_2.t. The node is
                    // created or reused below with the same pattern as the list items.
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer4, 0);
                    int hashCode = Long.hashCode(((Composer) composer4).getCompositeKeyHashCode());
                    CompositionLocalMap localMap = ((Composer) composer4).getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifier = o1.n_2.a;
                    androidx.compose.ui.Modifier materializedModifier = o1.a_2.c(modifier, composer4);
                    o2.f_2.g.getClass();
                    o2.y_2 nodeFactory = o2.e_2.b;
                    ((Composer) composer4).startReusableNode();
                    if (((Composer) composer4).getInserting()) {
                        ((Composer) composer4).createNode(nodeFactory);
                    } else {
                        ((Composer) composer4).useNode();
                    }
                    x0.r_2.G(measurePolicy, composer4, o2.e_2.e);
                    x0.r_2.G(localMap, composer4, o2.e_2.d);
                    x0.r_2.w(composer4, hashCode, o2.e_2.f);
                    x0.r_2.C(composer4, o2.e_2.g);
                    x0.r_2.G(materializedModifier, composer4, o2.e_2.c);
                    ProvidableCompositionLocal compositionLocal = r8_2.a;
                    // This is a fixed Chinese hint asking for the text spoken in the audio and
                    // giving a recommended clip length and a file size limit; it uses the
                    // bodySmall style from the r8_2.a typography local.
                    j7_2.b("请填写音频里说的内容文本。建议 10~20 秒无背景音的清晰朗读，文件 ≤10MB。", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((androidx.compose.material3.Typography) ((Composer) composer4).consume(compositionLocal)).getBodySmall(), composer4, 6, 0, 131070);
                    u.c_2.d(u.b1_2.f(modifier, 10), composer4);
                    MutableState state = $valueState;
                    // The cast requires the state to hold a String (or null) in this mode.
                    String value = (String) state.getValue();
                    androidx.compose.ui.Modifier fillWidthModifier = u.b1_2.d(modifier, 1.0f);
                    // The edit handler is also remembered only once, so it stays bound to the
                    // state captured on first composition.
                    Object h = ((Composer) composer4).rememberedValue();
                    if (h == x0.j_2.a) {
                        h = new InputTextHandler(3, state);
                        ((Composer) composer4).updateRememberedValue(h);
                    }
                    // The field gets the current text, the handler, a full-width modifier and
                    // token88 in the sixth position.
                    f5_2.b(value, (Function1) h, fillWidthModifier, false, null, AboutScreenKt.token88, null, null, null, null, null, null, false, 0, 0, null, null, composer4, 1573296, 0, 8388536);
                    ((Composer) composer4).endNode();
                } else {
                    ((Composer) composer4).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

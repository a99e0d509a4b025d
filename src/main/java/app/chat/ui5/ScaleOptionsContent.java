/*
 * Groups three unrelated bodies under one class, chosen by variant, which each constructor fixes.
 * Variant 0 forwards a list, a float and two callbacks to showRecentEmojiPicker. Variant 1 reacts
 * to a pair of float arguments by launching a PipelineTask in a coroutine scope. Variant 2 lays
 * out a row of three scale choices whose highlight and click handler depend on value. The slots
 * source, action and extra change type with the variant, so each case casts them back to what its
 * constructor stored.
 */
package app.chat.ui5;

import java.util.List;

import app.audio.ActionLambda;
import app.backdrop.AstroColors;
import app.pipeline.PipelineTask;
import app.chat.coroutines2.j7_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ScaleOptionsContent implements Function2 {
    public final int variant;
    /**
     * Variant 2 compares it with each option to choose the highlighted one; variant 1 passes it to
     * PipelineTask after the incoming float, and variant 0 forwards it to the picker.
     */
    public final float value;
    public final Object source;
    public final Object action;
    public final Object extra;

    public ScaleOptionsContent(float f, AstroColors astroColors, Function1 function1, Function0 function0) {
        this.variant = 2;
        this.value = f;
        this.source = astroColors;
        this.action = function1;
        this.extra = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ChatComponentsKt.showRecentEmojiPicker((List) this.source, this.value, (Function1) this.action, (Function0) this.extra, composer, x0.r_2.I(1));
                return Unit.INSTANCE;
            case 1:
                // In variant 1 both arguments are Floats rather than a Composer and a changed
                // value, and only the first one is used.
                float fFloatValue = ((Float) obj).floatValue();
                ((Float) obj2).getClass();
                CoroutineScope coroutineScope = (CoroutineScope) this.source;
                androidx.compose.animation.core.SeekableTransitionState sliderState = (androidx.compose.animation.core.SeekableTransitionState) this.action;
                r4.c_2 content = (r4.c_2) this.extra;
                // Creates a new PipelineTask on every call, holding the incoming float, value, the
                // transition state and the r4.c_2 source, and hands it to j8.w_2.t together with
                // the scope.
                j8.w_2.t(coroutineScope, null, new PipelineTask(fFloatValue, this.value, sliderState, content, null), 3);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                AstroColors colors = (AstroColors) this.source;
                Function1 function1 = (Function1) this.action;
                Function0 function0 = (Function0) this.extra;
                int changed = (Integer) obj2;
                boolean shouldRun = (changed & 3) != 2;
                Composer composerImpl = (Composer) composer2;
                // Returns early after skipToGroupEnd, so none of the node or group calls below run
                // when the gate says false.
                if (!composerImpl.shouldExecute(shouldRun, changed & 1)) {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Emit the row node: measure policy, composition locals, key hash and modifier
                androidx.compose.ui.layout.MeasurePolicy rowMeasurePolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer2, 0);
                int compositeKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap localScope = composerImpl.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier modifierCompanion = o1.n_2.a;
                androidx.compose.ui.Modifier materialized = o1.a_2.c(modifierCompanion, composer2);
                o2.y_2 nodeFactory = o2.e_2.b;
                // The Composer creates a node only while inserting, as on the first composition;
                // on recomposition it reuses the existing node, and the node's properties are set
                // in both cases.
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                x0.r_2.G(rowMeasurePolicy, composer2, o2.e_2.e);
                x0.r_2.G(localScope, composer2, o2.e_2.d);
                x0.r_2.w(composer2, compositeKeyHash, o2.e_2.f);
                x0.r_2.C(composer2, o2.e_2.g);
                x0.r_2.G(materialized, composer2, o2.e_2.c);
                // Opens a replaceable group around the loop; endReplaceGroup closes it before
                // endNode, in reverse order of opening.
                composerImpl.startReplaceGroup(-1153895157);
                Pair[] options = new Pair[3];
                options[0] = new kotlin.Pair(Float.valueOf(0.9f), "小（0.9x）");
                options[1] = new kotlin.Pair(Float.valueOf(1.0f), "标准（1.0x）");
                options[2] = new kotlin.Pair(Float.valueOf(1.15f), "大（1.15x）");
                for (Pair labeledValue : (List<Pair>) a.a_2.h0(options)) {
                    float fFloatValue2 = ((Number) labeledValue.getFirst()).floatValue();
                    String str = (String) labeledValue.getSecond();
                    // Exact float equality picks the colour: a value of 1.0f highlights the 1.0
                    // option with the accent colour, while a value such as 1.05f matches no
                    // option, so all three labels use the secondary colour.
                    long textColor = this.value == fFloatValue2 ? colors.getAccent() : colors.getTextSecondary();
                    androidx.compose.ui.Modifier weighted = u.b1_2.d(modifierCompanion, 1.0f);
                    // Uses | so that all three changed checks run on every pass, instead of
                    // stopping at the first true.
                    boolean zChanged = composerImpl.changed(function1) | composerImpl.changed(fFloatValue2) | composerImpl.changed(function0);
                    Object objRememberedValue = composerImpl.rememberedValue();
                    // The click handler is rebuilt when either callback or this option's value
                    // changed, or when the remembered slot holds x0.j_2.a, and is then stored back
                    // for later passes.
                    if (zChanged || objRememberedValue == x0.j_2.a) {
                        objRememberedValue = new ActionLambda(function1, fFloatValue2, function0, 1);
                        composerImpl.updateRememberedValue(objRememberedValue);
                    }
                    j7_2.b(str, u.c_2.s(o.o_2.l(weighted, false, null, (Function0) objRememberedValue, 15), 0.0f, 10, 1), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262136);
                }
                composerImpl.endReplaceGroup();
                composerImpl.endNode();
                return Unit.INSTANCE;
        }
    }

    public ScaleOptionsContent(CoroutineScope coroutineScope, float f, androidx.compose.animation.core.SeekableTransitionState sliderState, r4.c_2 pagerContentSource) {
        this.variant = 1;
        this.source = coroutineScope;
        this.value = f;
        this.action = sliderState;
        this.extra = pagerContentSource;
    }

    public ScaleOptionsContent(List list, float f, Function1 function1, Function0 function0, int i) {
        this.variant = 0;
        this.source = list;
        this.value = f;
        this.action = function1;
        this.extra = function0;
    }
}

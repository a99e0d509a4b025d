package app.chat.ui5;

import java.util.List;

import app.audio.ActionLambda;
import app.backdrop.AstroColors;
import app.pager.PagerContentSource;
import app.pipeline.PipelineTask;
import app.chat.coroutines2.j7_2;

/**
 * The variant is fixed by the constructor. 0 shows the recent emoji picker, 1 launches a
 * PipelineTask, and 2 draws a row of three scale choices. source, action and extra change type
 * with the variant.
 */
public final class ScaleOptionsContent implements x7.e_2 {
    public final int variant;
    public final float value;
    public final Object source;
    public final Object action;
    public final Object extra;

    /**
     * Variant 2. value is the currently selected scale, which is compared with each choice.
     */
    public ScaleOptionsContent(float f, AstroColors astroColors, x7.c_2 function1, x7.a_2 function0) {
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
                x0.k_2 composer = (x0.k_2) obj;
                ((Integer) obj2).getClass();
                ChatComponentsKt.showRecentEmojiPicker((List) this.source, this.value, (x7.c_2) this.action, (x7.a_2) this.extra, composer, x0.r_2.I(1));
                return j7.e0_2.a;
            case 1:
                // Variant 1 is called with two Floats. Only the first is used, and the second is
                // checked for null only.
                float fFloatValue = ((Float) obj).floatValue();
                ((Float) obj2).getClass();
                j8.u_2 coroutineScope = (j8.u_2) this.source;
                m.z0_2 sliderState = (m.z0_2) this.action;
                PagerContentSource content = (PagerContentSource) this.extra;
                // The task receives the incoming float along with the captured value, slider state
                // and content.
                j8.w_2.t(coroutineScope, null, new PipelineTask(fFloatValue, this.value, sliderState, content, null), 3);
                return j7.e0_2.a;
            default:
                x0.k_2 composer2 = (x0.k_2) obj;
                AstroColors colors = (AstroColors) this.source;
                x7.c_2 function1 = (x7.c_2) this.action;
                x7.a_2 function0 = (x7.a_2) this.extra;
                int changed = (Integer) obj2;
                boolean shouldRun = (changed & 3) != 2;
                x0.g0_2 composerImpl = (x0.g0_2) composer2;
                if (!composerImpl.V(changed & 1, shouldRun)) {
                    composerImpl.Y();
                    return j7.e0_2.a;
                }
                // Emit the row node: measure policy, composition locals, key hash and modifier
                u.t_2 rowMeasurePolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer2, 0);
                // Long.hashCode folds T to an int as (int)(T ^ (T >>> 32)).
                int compositeKeyHash = Long.hashCode(composerImpl.T);
                x0.n1_2 localScope = composerImpl.l();
                o1.n_2 modifierCompanion = o1.n_2.a;
                o1.q_2 materialized = o1.a_2.c(modifierCompanion, composer2);
                o2.y_2 nodeFactory = o2.e_2.b;
                composerImpl.h0();
                // S selects k(nodeFactory) over r0(). The G, w and C calls that follow run in both
                // cases.
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.r0();
                }
                x0.r_2.G(rowMeasurePolicy, composer2, o2.e_2.e);
                x0.r_2.G(localScope, composer2, o2.e_2.d);
                x0.r_2.w(composer2, compositeKeyHash, o2.e_2.f);
                x0.r_2.C(composer2, o2.e_2.g);
                x0.r_2.G(materialized, composer2, o2.e_2.c);
                // The choices are emitted between e0 with this fixed key and q(false). The final
                // q(true) follows the h0 call above. Keep these calls in this order.
                composerImpl.e0(-1153895157);
                j7.j_2[] options = new j7.j_2[3];
                options[0] = new j7.j_2(Float.valueOf(0.9f), "小（0.9x）");
                options[1] = new j7.j_2(Float.valueOf(1.0f), "标准（1.0x）");
                options[2] = new j7.j_2(Float.valueOf(1.15f), "大（1.15x）");
                for (j7.j_2 labeledValue : (List<j7.j_2>) a.a_2.h0(options)) {
                    float fFloatValue2 = ((Number) labeledValue.b).floatValue();
                    String str = (String) labeledValue.i;
                    // Exact float equality: value must be exactly 0.9f, 1.0f or 1.15f to highlight
                    // a choice. A value of 1.1f highlights none.
                    long textColor = this.value == fFloatValue2 ? colors.accent : colors.textSecondary;
                    o1.q_2 weighted = u.b1_2.d(modifierCompanion, 1.0f);
                    // The non-short-circuit | makes all three f and c calls run on every pass. The
                    // click handler is rebuilt only when function1, this choice's scale or
                    // function0 changed, or when nothing is stored yet.
                    boolean zChanged = composerImpl.f(function1) | composerImpl.c(fFloatValue2) | composerImpl.f(function0);
                    Object objRememberedValue = composerImpl.Q();
                    if (zChanged || objRememberedValue == x0.j_2.a) {
                        objRememberedValue = new ActionLambda(function1, fFloatValue2, function0, 1);
                        composerImpl.o0(objRememberedValue);
                    }
                    j7_2.b(str, u.c_2.s(o.o_2.l(weighted, false, null, (x7.a_2) objRememberedValue, 15), 0.0f, 10, 1), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262136);
                }
                composerImpl.q(false);
                composerImpl.q(true);
                return j7.e0_2.a;
        }
    }

    /**
     * Variant 1. source holds the coroutine scope and action holds the slider state.
     */
    public ScaleOptionsContent(j8.u_2 coroutineScope, float f, m.z0_2 sliderState, PagerContentSource pagerContentSource) {
        this.variant = 1;
        this.source = coroutineScope;
        this.value = f;
        this.action = sliderState;
        this.extra = pagerContentSource;
    }

    /**
     * Variant 0. The trailing int is ignored.
     */
    public ScaleOptionsContent(List list, float f, x7.c_2 function1, x7.a_2 function0, int i) {
        this.variant = 0;
        this.source = list;
        this.value = f;
        this.action = function1;
        this.extra = function0;
    }
}

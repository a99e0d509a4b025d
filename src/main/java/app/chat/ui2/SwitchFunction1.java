package app.chat.ui2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * One-argument callback with two behaviors chosen by $r8$classId: 0 handles a tap position on a
 * text field, 1 sets scale, alpha and transform origin on a layer.
 */
public final class SwitchFunction1 implements Function1 {
    public final int $r8$classId;

    public final Object state;

    public final boolean flag;

    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Sets $r8$classId to 1. When enabled is true the layer values follow the visible state of
     * animation, and scaleState and alphaState are not read.
     */
    public SwitchFunction1(boolean enabled, m.k0_2 animation, MutableState originState, m.q1_2 scaleState, m.q1_2 alphaState) {
        this.$r8$classId = 1;
        this.state = animation;
        this.flag = enabled;
        this.first = originState;
        this.second = scaleState;
        this.third = alphaState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                c0.i1_2 fieldState = (c0.i1_2) this.state;
                boolean hasFocus = fieldState.b();
                boolean enabled = this.flag;
                androidx.compose.ui.text.input.OffsetMapping offsetMapping = (androidx.compose.ui.text.input.OffsetMapping) this.third;
                n0.z0_2 selectionManager = (n0.z0_2) this.second;
                androidx.compose.ui.focus.FocusRequester focusRequester = (androidx.compose.ui.focus.FocusRequester) this.first;
                u1.b_2 position = (u1.b_2) obj;
                // An already focused field only has b() called on its c value, if c is set; an
                // unfocused one gets a focus request. b() is read again below, so a change caused
                // by that request is seen.
                if (hasFocus) {
                    p2.l2_2 keyboard = fieldState.c;
                    if (keyboard != null) {
                        ((p2.m1_2) keyboard).b();
                    }
                } else {
                    focusRequester.requestFocus();
                }
                if (fieldState.b() && enabled) {
                    // Outside Selection mode, a tap maps the layout offset through offsetMapping
                    // and sets a collapsed range at that point, e.g. offset 7 gives start 7 and
                    // end 7. In Selection mode the position goes to selectionManager.
                    if (fieldState.a() != c0.w0_2.Selection) {
                        c0.m2_2 layout = fieldState.d();
                        // With no layout yet, the tap changes nothing further.
                        if (layout != null) {
                            long offset = position.a;
                            int textOffset = offsetMapping.o(layout.b(offset, true));
                            y6.b0_2 valueHolder = fieldState.d;
                            fieldState.v.invoke(e3.w_2.a((androidx.compose.ui.text.input.TextFieldValue) valueHolder.i, null, z2.d0_2.b(textOffset, textOffset), 5));
                            // The Cursor state is set only when the text is non-empty.
                            if (fieldState.a.a.i.length() > 0) {
                                fieldState.k.setValue(c0.w0_2.Cursor);
                            }
                        }
                    } else {
                        selectionManager.g(position);
                    }
                }
                return Unit.INSTANCE;
            default:
                MutableState visible = ((m.k0_2) this.state).c;
                float alpha = 1.0f;
                float scaleY = 0.8f;
                boolean fixedValues = this.flag;
                float scaleX;
                if (fixedValues) {
                    // With fixed values, visible gives scale 1.0 and alpha 1.0, and hidden gives
                    // scale 0.8 and alpha 0.0.
                    scaleX = ((Boolean) visible.getValue()).booleanValue() ? 1.0f : 0.8f;
                } else {
                    // Both scales read the same second value, so scaleX and scaleY always match;
                    // third drives alpha only.
                    scaleX = ((Number) ((State) this.second).getValue()).floatValue();
                }
                v1.f0_2 layer = (v1.f0_2) obj;
                layer.setScaleX(scaleX);
                if (fixedValues) {
                    if (((Boolean) visible.getValue()).booleanValue()) {
                        scaleY = 1.0f;
                    }
                } else {
                    scaleY = ((Number) ((State) this.second).getValue()).floatValue();
                }
                layer.setScaleY(scaleY);
                if (fixedValues) {
                    alpha = ((Boolean) visible.getValue()).booleanValue() ? 1.0f : 0.0f;
                } else {
                    alpha = ((Number) ((State) this.third).getValue()).floatValue();
                }
                layer.setAlpha(alpha);
                layer.setTransformOrigin___ExYCQ(((v1.c1) ((MutableState) this.first).getValue()).a);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets $r8$classId to 0 for the tap handler.
     */
    public SwitchFunction1(c0.i1_2 fieldState, androidx.compose.ui.focus.FocusRequester focusRequester, boolean enabled, n0.z0_2 selectionManager, androidx.compose.ui.text.input.OffsetMapping offsetMapping) {
        this.$r8$classId = 0;
        this.state = fieldState;
        this.first = focusRequester;
        this.flag = enabled;
        this.second = selectionManager;
        this.third = offsetMapping;
    }
}

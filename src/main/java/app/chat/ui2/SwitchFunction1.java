/*
 * One-argument lambda with two behaviours chosen by $r8$classId. Id 0 handles a tap on a legacy
 * text field: it shows the keyboard or requests focus, then either places a collapsed cursor at
 * the tapped offset or clears a selection. Id 1 sets up a graphics layer for a show-or-hide
 * animation, taking scale and alpha either from the transition's target state or from animated
 * states, and the transform origin from a mutable state. The state, first, second and third fields
 * hold different types per id, set by the matching constructor.
 */
package app.chat.ui2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SwitchFunction1 implements Function1 {
    public final int $r8$classId;

    public final Object state;

    public final boolean flag;

    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Id 1 constructor: state is the visibility transition, first the origin state, second the
     * scale state and third the alpha state.
     */
    public SwitchFunction1(boolean enabled, androidx.compose.animation.core.MutableTransitionState animation, MutableState originState, androidx.compose.animation.core.Transition.TransitionAnimationState scaleState, androidx.compose.animation.core.Transition.TransitionAnimationState alphaState) {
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
                androidx.compose.foundation.text.LegacyTextFieldState fieldState = (androidx.compose.foundation.text.LegacyTextFieldState) this.state;
                boolean hasFocus = fieldState.getHasFocus();
                boolean enabled = this.flag;
                androidx.compose.ui.text.input.OffsetMapping offsetMapping = (androidx.compose.ui.text.input.OffsetMapping) this.third;
                androidx.compose.foundation.text.selection.TextFieldSelectionManager selectionManager = (androidx.compose.foundation.text.selection.TextFieldSelectionManager) this.second;
                androidx.compose.ui.focus.FocusRequester focusRequester = (androidx.compose.ui.focus.FocusRequester) this.first;
                androidx.compose.ui.geometry.Offset position = (androidx.compose.ui.geometry.Offset) obj;
                // A focused field only shows the keyboard, if there is one; an unfocused field
                // requests focus instead.
                if (hasFocus) {
                    androidx.compose.ui.platform.SoftwareKeyboardController keyboard = fieldState.getKeyboardController();
                    if (keyboard != null) {
                        keyboard.show();
                    }
                } else {
                    TextFieldTapNames.requestFocus(focusRequester);
                }
                // Focus is read again instead of reusing hasFocus, so the outcome of the branch
                // above counts; nothing further happens unless the field is enabled.
                if (fieldState.getHasFocus() && enabled) {
                    // Outside selection mode the tap moves the cursor; in selection mode it clears
                    // the selection at the tap position.
                    if (fieldState.getHandleState() != androidx.compose.foundation.text.HandleState.Selection) {
                        androidx.compose.foundation.text.TextLayoutResultProxy layout = fieldState.getLayoutResult();
                        if (layout != null) {
                            long offset = position.getPackedValue();
                            // The tap position becomes an offset in the transformed layout, which
                            // is then mapped back to the original text.
                            int textOffset = offsetMapping.transformedToOriginal(TextFieldTapNames.offsetForPosition(layout, offset, true));
                            androidx.compose.ui.text.input.EditProcessor valueHolder = fieldState.getProcessor();
                            // Equal start and end give a collapsed selection, so the new value is
                            // a bare cursor at textOffset.
                            fieldState.getOnValueChange().invoke(TextFieldTapNames.withSelection(valueHolder.getMBufferState$ui_text(), textOffset, textOffset));
                            // An empty field keeps its current handle state.
                            if (fieldState.getTextDelegate().getText().getText().length() > 0) {
                                fieldState.setHandleState(androidx.compose.foundation.text.HandleState.Cursor);
                            }
                        }
                    } else {
                        TextFieldTapNames.deselect(selectionManager, position);
                    }
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.animation.core.MutableTransitionState visible = (androidx.compose.animation.core.MutableTransitionState) this.state;
                float alpha = 1.0f;
                float scaleY = 0.8f;
                boolean fixedValues = this.flag;
                float scaleX;
                // With flag set, the values jump to the target: visible gives 1, while hidden
                // gives 0.8 for both scales and 0 for alpha. Otherwise both scales read the same
                // animated state and alpha reads third.
                if (fixedValues) {
                    scaleX = ((Boolean) visible.getTargetState()).booleanValue() ? 1.0f : 0.8f;
                } else {
                    scaleX = ((Number) ((State) this.second).getValue()).floatValue();
                }
                androidx.compose.ui.graphics.GraphicsLayerScope layer = (androidx.compose.ui.graphics.GraphicsLayerScope) obj;
                layer.setScaleX(scaleX);
                if (fixedValues) {
                    if (((Boolean) visible.getTargetState()).booleanValue()) {
                        scaleY = 1.0f;
                    }
                } else {
                    scaleY = ((Number) ((State) this.second).getValue()).floatValue();
                }
                layer.setScaleY(scaleY);
                if (fixedValues) {
                    alpha = ((Boolean) visible.getTargetState()).booleanValue() ? 1.0f : 0.0f;
                } else {
                    alpha = ((Number) ((State) this.third).getValue()).floatValue();
                }
                layer.setAlpha(alpha);
                // The transform origin comes from the origin state in both modes.
                TextFieldTapNames.setTransformOrigin(layer, ((MutableState) this.first).getValue());
                return Unit.INSTANCE;
        }
    }

    /**
     * Id 0 constructor: state is the field state, first the focus requester, second the selection
     * manager and third the offset mapping.
     */
    public SwitchFunction1(androidx.compose.foundation.text.LegacyTextFieldState fieldState, androidx.compose.ui.focus.FocusRequester focusRequester, boolean enabled, androidx.compose.foundation.text.selection.TextFieldSelectionManager selectionManager, androidx.compose.ui.text.input.OffsetMapping offsetMapping) {
        this.$r8$classId = 0;
        this.state = fieldState;
        this.first = focusRequester;
        this.flag = enabled;
        this.second = selectionManager;
        this.third = offsetMapping;
    }
}

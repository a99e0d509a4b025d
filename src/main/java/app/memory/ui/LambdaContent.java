/*
 * A composable content lambda that remembers a StarRecallAction and passes it, together with
 * StarRenderer.glowTertiary, to q5_2.i. The action is rebuilt only when the DatePickerState or
 * either colour changes. The pointer and selected-star state objects are handed to the action but
 * are not part of the remember key.
 */
package app.memory.ui;

import kotlin.Unit;

import androidx.compose.material3.DatePickerState;
import app.chat.coroutines2.q5_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LambdaContent implements Function2 {
    public final long $colorA;
    public final long $colorB;
    public final DatePickerState $onEditLlmService;
    public final MutableFloatState $pointerPosition$delegate;
    public final MutableState $selectedStar$delegate;

    public LambdaContent(DatePickerState onEditLlmService, long colorA, long colorB, MutableFloatState pointerHolder, MutableState selectedStarState) {
        this.$onEditLlmService = onEditLlmService;
        this.$colorA = colorA;
        this.$colorB = colorB;
        this.$pointerPosition$delegate = pointerHolder;
        this.$selectedStar$delegate = selectedStarState;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        int i = intValue & 1;
        Composer composerImpl = (Composer) composer;
        // When the low two bits of the changed flags equal 2, the first argument to shouldExecute
        // is false. If shouldExecute then declines, the whole group is skipped through
        // skipToGroupEnd.
        if (composerImpl.shouldExecute((intValue & 3) != 2, i)) {
            // Plain | rather than || makes every changed call run on each pass, which keeps each
            // key's recorded value in step with its slot.
            boolean changed = composerImpl.changed(this.$onEditLlmService) | composerImpl.changed(this.$colorA) | composerImpl.changed(this.$colorB);
            Object remembered = composerImpl.rememberedValue();
            // An action is created when any key changed or when the remembered slot still holds
            // x0.j_2.a. Otherwise the stored action is reused unchanged.
            if (changed || remembered == x0.j_2.a) {
                remembered = new StarRecallAction(this.$onEditLlmService, this.$colorA, this.$colorB, this.$pointerPosition$delegate, this.$selectedStar$delegate);
                composerImpl.updateRememberedValue(remembered);
            }
            q5_2.i((Function0) remembered, null, false, null, null, null, StarRenderer.glowTertiary, composer, 805306368, 510);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

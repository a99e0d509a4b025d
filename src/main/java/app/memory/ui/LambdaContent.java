package app.memory.ui;

import j7.Unit;

import app.chat.coroutines2.a3_2;
import app.chat.coroutines2.q5_2;

import x0.Composer;
import x0.ComposerImpl;
import x0.MutableState;
import x0.y0_2;

import x7.Function0;
import x7.Function2;

/**
 * Composable content that shows a button whose click action is remembered across recompositions.
 */
public final class LambdaContent implements Function2 {
    public final long $colorA;
    public final long $colorB;
    public final a3_2 $onEditLlmService;
    public final y0_2 $pointerPosition$delegate;
    public final MutableState $selectedStar$delegate;

    public LambdaContent(a3_2 onEditLlmService, long colorA, long colorB, y0_2 pointerHolder, MutableState selectedStarState) {
        this.$onEditLlmService = onEditLlmService;
        this.$colorA = colorA;
        this.$colorB = colorB;
        this.$pointerPosition$delegate = pointerHolder;
        this.$selectedStar$delegate = selectedStarState;
    }

    @Override // x7.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        int i = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When bits 0 and 1 of the flags equal 2, the composer may skip this group. In that case
        // only Y runs and the button is not re-emitted.
        if (composerImpl.V(i, (intValue & 3) != 2)) {
            // Bitwise | rather than || makes all three change checks run every time, so the
            // composer records each input even after one has already changed.
            boolean changed = composerImpl.f(this.$onEditLlmService) | composerImpl.e(this.$colorA) | composerImpl.e(this.$colorB);
            Object remembered = composerImpl.Q();
            // The action is rebuilt only when an input changed or the slot is empty. The pointer
            // and selected-star holders are not part of this check.
            if (changed || remembered == x0.j_2.a) {
                remembered = new StarRecallAction(this.$onEditLlmService, this.$colorA, this.$colorB, this.$pointerPosition$delegate, this.$selectedStar$delegate);
                composerImpl.o0(remembered);
            }
            q5_2.i((Function0) remembered, null, false, null, null, null, StarRenderer.glowTertiary, composer, 805306368, 510);
        } else {
            composerImpl.Y();
        }
        return Unit.INSTANCE;
    }
}

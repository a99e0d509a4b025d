package i5;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The avatar row's album button (t0.e1_2 variant 1): kind 7 of app.chat.ui3.UiActionTask, written
 * as its own small class until that file builds, then the caller points back at it. As there,
 * the first argument goes in the second slot: with no filter chosen the hint shows, "all" opens the
 * image chooser, anything else the photo picker.
 */
public final class e_2 implements Function0 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public e_2(Object second, Object first, Object third, Object fourth, int kind, boolean swapped) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke() {
        if (kind != 7) {
            throw new IllegalArgumentException("e_2 kind " + kind);
        }
        ActivityResultLauncher imageLauncher = (ActivityResultLauncher) second;
        ActivityResultLauncher fileLauncher = (ActivityResultLauncher) first;
        String filter = (String) ((State) third).getValue();
        MutableState showHint = (MutableState) fourth;
        if (filter.isBlank()) {
            showHint.setValue(true);
        } else if (filter.equals("all")) {
            imageLauncher.launch("image/*");
        } else {
            fileLauncher.launch(app.picker.MediaRequests.create());
        }
        return Unit.INSTANCE;
    }
}

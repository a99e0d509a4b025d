package app.chat.ui5;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class PickImageAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final androidx.activity.result.ActivityResultLauncher picker;
    public final MutableState pickerState;

    public PickImageAction(androidx.activity.result.ActivityResultLauncher launcher, MutableState mutableState, int variant) {
        this.variant = variant;
        this.picker = launcher;
        this.pickerState = mutableState;
    }

    @Override
    public final Object invoke() {
        int currentVariant = this.variant;
        androidx.activity.result.ActivityResultLauncher launcher = this.picker;
        MutableState mutableState = this.pickerState;
        switch (currentVariant) {
            case 0:
                // The flag is cleared before launch, so the state change stands even if launching
                // throws.
                mutableState.setValue(Boolean.FALSE);
                launcher.launch("image/*");
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                launcher.launch(new String[]{"*/*"});
                return Unit.INSTANCE;
            default:
                mutableState.setValue(Boolean.FALSE);
                launcher.launch("image/*");
                return Unit.INSTANCE;
        }
    }
}

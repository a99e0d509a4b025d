package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

/** The service form's chip, called with the composer as the shrunk form calls it. */
public final class ServiceChips {
    private ServiceChips() {
    }

    public static void chip(String label, boolean selected, Function0 onClick, Composer composer, int changed) {
        ServiceFormPartsKt.ServiceChip(label, selected, onClick, composer, 0);
    }
}

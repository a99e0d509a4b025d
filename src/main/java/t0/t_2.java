package t0;

import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;

/** material3 ButtonDefaults: a = buttonColors(containerColor, contentColor) (the caller's mask leaves the disabled colours at their defaults). */
public final class t_2 {
    private t_2() {
    }

    public static ButtonColors a(long containerColor, long contentColor, Composer composer, int defaults) {
        return MaterialBridgeKt.buttonColors(containerColor, contentColor, defaults, composer, 0);
    }
}

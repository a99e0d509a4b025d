package u;

import androidx.compose.ui.Modifier;

/** a() = Modifier.weight(1f) in a row or column (R8 kept the common expression as one call): the label takes the room left. */
public final class z0_2 {
    private z0_2() {
    }

    public static Modifier a() {
        return LayoutWeight.element(1f, true);
    }
}

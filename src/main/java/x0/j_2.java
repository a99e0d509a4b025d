package x0;

import androidx.compose.runtime.Composer;

/** Composer.Companion: a is Composer.Empty, the value of a slot that holds nothing remembered yet. */
public final class j_2 {
    public static final Object a = Composer.Companion.getEmpty();

    private j_2() {
    }
}

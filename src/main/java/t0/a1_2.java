/*
 * Holds one composable lambda, created once when the class loads, that renders a snackbar for each
 * SnackbarData it receives by calling app.chat.coroutines2.q5_2.c with a plain Modifier.
 */
package t0;

import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** material3's composable singletons: a = SnackbarHost's default snackbar, { data -> Snackbar(data) }. */
public final class a1_2 {
    private a1_2() {
    }

    public static final ComposableLambda a = ComposableLambdaKt.composableLambdaInstance(-1180350478, false,
            new Function3<SnackbarData, Composer, Integer, Unit>() {
                @Override
                public Unit invoke(SnackbarData data, Composer composer, Integer changed) {
                    // The incoming changed value is not forwarded; the delegate always receives 0.
                    app.chat.coroutines2.q5_2.c(data, androidx.compose.ui.Modifier.Companion, composer, 0);
                    return Unit.INSTANCE;
                }
            });
}

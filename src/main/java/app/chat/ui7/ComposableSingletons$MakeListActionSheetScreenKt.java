package app.chat.ui7;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The composable singletons of the list action sheet's screen that ConfirmDeleteContent reads:
 * submitButtonContent is its submit button's label, "提交".
 */
public final class ComposableSingletons$MakeListActionSheetScreenKt {
    private ComposableSingletons$MakeListActionSheetScreenKt() {
    }

    public static final ComposableLambda submitButtonContent = ComposableLambdaKt.composableLambdaInstance(-1093581937, false,
            (Function3) (scope, composer, changed) -> {
                app.chat.coroutines2.j7_2.b("提交", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (Composer) composer, 6, 0, 131070);
                return Unit.INSTANCE;
            });
}

package app.moments.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/** The moments screens under the class name their restart lambdas (MediaInvoker kind 3) call. */
public final class MomentsScreensKt {
    private MomentsScreensKt() {}

    /** One author's moments page. */
    public static void AuthorMomentsScreen(String author, Function0 onBack, Composer composer, int changed) {
        garnerio.AgentScreensKt.AuthorMomentsScreen(author, onBack, composer, changed);
    }
}

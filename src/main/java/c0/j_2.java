package c0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.AnnotatedString;
import java.util.List;

/** Shortened foundation text statics: a = InlineChildren (a text's inline content); its restart lambda is MultiFunction2 kind 0. */
public final class j_2 {
    private j_2() {
    }

    public static void a(AnnotatedString text, List inlineContents, Composer composer, int changed) {
        androidx.compose.foundation.text.AnnotatedStringResolveInlineContentKt.InlineChildren(text, inlineContents, composer, changed);
    }
}

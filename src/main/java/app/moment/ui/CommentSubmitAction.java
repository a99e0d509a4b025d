/*
 * A no-argument handler that trims the text in one state and passes it, with a value from an
 * attachment state, to a two-argument submit callback. The kind fixed at construction decides what
 * the attachment state holds: a single nullable Uri for kind 0, or a Set for any other kind. The
 * state passed in must match the kind, or the cast in that branch throws.
 */
package app.moment.ui;

import android.net.Uri;

import androidx.compose.runtime.MutableState;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

public final class CommentSubmitAction implements Function0 {
    public final int kind;
    public final Function2 onSubmit;
    public final MutableState textState;
    public final MutableState attachmentState;

    public CommentSubmitAction(Function2 function2, MutableState mutableState, MutableState mutableState2, int i) {
        kind = i;
        onSubmit = function2;
        textState = mutableState;
        attachmentState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                String text = StringsKt.trim((CharSequence) (String) this.textState.getValue()).toString();
                // Kind 0 submits only when the trimmed text is non-empty or a Uri is attached. For
                // example, "  " with no Uri does nothing, while "  " with a Uri submits "" and the
                // Uri's string form.
                if (text.length() > 0 || ((Uri) this.attachmentState.getValue()) != null) {
                    Uri uri = (Uri) this.attachmentState.getValue();
                    String str = uri != null ? uri.toString() : null;
                    this.onSubmit.invoke(text, str);
                    // Both states are cleared only after a submit, so a blocked submit keeps the
                    // draft as typed.
                    this.textState.setValue("");
                    this.attachmentState.setValue(null);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Other kinds submit even blank text, copy the set into a list, and leave both
                // states as they were.
                String text = StringsKt.trim((CharSequence) (String) this.textState.getValue()).toString();
                List list = CollectionsKt.toList((Iterable) (Set) this.attachmentState.getValue());
                this.onSubmit.invoke(text, list);
                return Unit.INSTANCE;
            }
        }
    }
}

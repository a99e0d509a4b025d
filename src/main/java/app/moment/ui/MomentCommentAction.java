/*
 * A no-argument handler that passes its captured comment to a one-argument callback and returns
 * Unit. Both kind branches make the same call, so the kind value does not change the outcome.
 */
package app.moment.ui;

import com.misatia.chat.data.MomentComment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MomentCommentAction implements Function0 {
    public final int kind;

    public final Function1 callback;

    public final MomentComment comment;

    public MomentCommentAction(Function1 function1, MomentComment momentComment, int i) {
        kind = i;
        callback = function1;
        comment = momentComment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke(this.comment);
                break;
            default:
                callback.invoke(this.comment);
                break;
        }
        return Unit.INSTANCE;
    }
}

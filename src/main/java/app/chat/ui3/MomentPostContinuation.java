/*
 * A continuation holding a context, a moment, a timeout, a flag and a resume result; on resumption
 * it calls MomentAgentLearner.learnAgentFromMoment with itself.
 */
package app.chat.ui3;

import kotlin.coroutines.Continuation;
import android.content.Context;

import com.misatia.chat.data.MomentPost;

import app.chat.util.MomentAgentLearner;

public final class MomentPostContinuation extends p7.ContinuationImpl {
    public Context context;
    public MomentPost moment;
    public long timeout;
    public boolean flag;
    public Object result;
    public int resultFlags;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit (Integer.MIN_VALUE) while keeping any lower bits, then calls back with
        // null, 0L and false and returns whatever that call returns.
        resultFlags |= Integer.MIN_VALUE;
        return MomentAgentLearner.learnAgentFromMoment(null, 0L, false, this);
    }

    public MomentPostContinuation(Continuation continuation) {
        super(continuation);
    }
}

/*
 * Continuation object for PomodoroScreenKt.buildSummaryMessage; it carries that call's context,
 * agent collection, iterator and counters across suspension points.
 */
package app.chat.ui7;

import kotlin.coroutines.Continuation;
import android.content.Context;

import com.misatia.chat.data.AddedAgent;

import java.util.Collection;
import java.util.Iterator;

public final class AgentLoadContinuation extends p7.c_2 {
    public Context context;
    public Collection collection;
    public Iterator iterator;
    public AddedAgent agent;
    public Collection items;
    public int count;
    public int position;
    public int index;
    public int total;
    public Object result;
    public int stateLabel;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks the next call as a resume, so buildSummaryMessage continues
        // from these fields rather than from its null and zero arguments.
        this.stateLabel |= 0x80000000;
        return PomodoroScreenKt.buildSummaryMessage(null, null, 0, 0, this);
    }

    public AgentLoadContinuation(Continuation continuation) {
        super(continuation);
    }
}

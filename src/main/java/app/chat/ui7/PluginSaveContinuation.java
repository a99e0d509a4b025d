/*
 * Continuation object for PomodoroTracker.postDailySummary; it holds the context, agent, name,
 * counters and time range across suspension.
 */
package app.chat.ui7;

import android.content.Context;

import com.misatia.chat.data.AddedAgent;
import com.misatia.chat.ui.plugins.PomodoroTracker;

public final class PluginSaveContinuation extends p7.c_2 {
    public Context context;
    public AddedAgent agent;
    public String name;
    public int count;
    public int index;
    public long startTime;
    public long endTime;
    public Object result;
    public int stateLabel;
    public final PomodoroTracker plugin;

    public PluginSaveContinuation(PomodoroTracker pomodoroTracker, p7.c_2 continuation) {
        super(continuation);
        this.plugin = pomodoroTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the top bit set, postDailySummary resumes from these fields; the null and zero
        // arguments passed here are not its real inputs.
        this.stateLabel |= 0x80000000;
        return this.plugin.postDailySummary(null, null, 0, 0, null, this);
    }
}

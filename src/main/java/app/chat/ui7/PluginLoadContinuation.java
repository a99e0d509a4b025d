/*
 * Continuation object for PomodoroTracker.recordFocus; it holds the tracker plus the context and
 * the start and end times across suspension.
 */
package app.chat.ui7;

import android.content.Context;

import com.misatia.chat.ui.plugins.PomodoroTracker;

public final class PluginLoadContinuation extends p7.c_2 {
    public Context context;
    public long startTime;
    public long endTime;
    public Object result;
    public int stateLabel;
    public final PomodoroTracker plugin;

    public PluginLoadContinuation(PomodoroTracker pomodoroTracker, p7.c_2 continuation) {
        super(continuation);
        this.plugin = pomodoroTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resume, so recordFocus continues from this object instead of from
        // its null and zero arguments.
        this.stateLabel |= 0x80000000;
        return this.plugin.recordFocus(null, 0L, this);
    }
}

/*
 * Continuation object for PomodoroTracker.loadToday; it keeps the tracker and the result passed in
 * on resume.
 */
package app.chat.ui7;

import com.misatia.chat.ui.plugins.PomodoroTracker;

public final class PluginRefreshContinuation extends p7.c_2 {
    public Object result;
    public int stateLabel;
    public final PomodoroTracker plugin;

    public PluginRefreshContinuation(PomodoroTracker pomodoroTracker, p7.c_2 continuation) {
        super(continuation);
        this.plugin = pomodoroTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the re-entry into loadToday as a resume, which works from this object rather than
        // from the null argument.
        this.stateLabel |= 0x80000000;
        return this.plugin.loadToday(null, this);
    }
}

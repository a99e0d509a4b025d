package app.chat.ui7;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * PomodoroScreen in its compiled shape, as ChatPanelContent calls it from outside a composable:
 * the added agents (one of them sends the cheer-up line) and the back action.
 */
public final class PomodoroScreen {
    private PomodoroScreen() {}

    public static void pomodoroPane(Object agents, Object onBack, Composer composer, int changed) {
        PomodoroScreenKt.PomodoroScreen((List) agents, (Function0) onBack, composer, changed);
    }
}

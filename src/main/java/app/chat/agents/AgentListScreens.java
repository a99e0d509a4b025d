package app.chat.agents;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Calls app.chat.ui's AgentListScreen in its compiled shape (parameters, composer, $changed). */
public final class AgentListScreens {
    private AgentListScreens() {}

    public static void agentListScreen(List added, Function1 onAdd, Function1 onOpenDetail, Function0 onCreateAgent,
            Function0 onBack, Composer composer, int changed) {
        app.chat.ui.AgentScreensKt.AgentListScreen(added, onAdd, onOpenDetail, onCreateAgent, onBack, composer, changed);
    }
}

package agents;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** AgentsPane in its compiled shape, as ChatPanelContent calls it from outside a composable. */
public final class AgentsScreen {
    private AgentsScreen() {}

    public static void agentsPane(Object agents, Object onSelect, Object onBack, Composer composer, int changed) {
        AgentsPaneKt.AgentsPane((List) agents, (Function1) onSelect, (Function0) onBack, composer, changed);
    }
}

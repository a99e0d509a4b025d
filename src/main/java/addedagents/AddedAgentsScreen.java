package addedagents;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The shake page (摇一摇, app.agents.ui.ShakeScreen) in its compiled shape, as ChatPanelContent
 * calls it from outside a composable: the agents already added (the new friend complements them)
 * and the back action.
 */
public final class AddedAgentsScreen {
    private AddedAgentsScreen() {}

    public static void addedAgentsPane(Object addedAgents, Object onBack, Composer composer, int changed) {
        app.agents.ui.MatchScreenKt.ShakeScreen((List) addedAgents, (Function0) onBack, composer, changed);
    }
}

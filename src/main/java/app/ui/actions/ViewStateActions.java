package app.ui.actions;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.actions.ViewState;

/**
 * navigationevent-compose's NavigationBackHandler (PluginCardLambda's default variant restarts it):
 * the app's NavigationEventHandler (ui.actions.e_2.d) for back only, with no forward actions.
 */
public final class ViewStateActions {
    private static final Function0 NONE = () -> Unit.INSTANCE;

    private ViewStateActions() {
    }

    public static void showViewState(ViewState state, boolean isBackEnabled, Function0 onBackCancelled, Function0 onBackCompleted,
                                     Composer composer, int changed) {
        ui.actions.e_2.d(state, isBackEnabled, onBackCancelled, onBackCompleted, false, NONE, NONE, composer, changed & 0x1fff);
    }
}

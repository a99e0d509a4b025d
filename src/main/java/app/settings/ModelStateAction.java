/*
 * Click action with two behaviours. The mode is fixed by which constructor builds the instance and
 * cannot change afterwards. Both modes launch work in the captured scope with the Context and the
 * snackbar host state. They differ in what happens to the loading state around that launch.
 */
package app.settings;

import android.content.Context;

import app.memory.ui.DiagnosticsClearTask;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class ModelStateAction implements Function0 {
    public final CoroutineScope $scope;
    public final Context $context;
    public final androidx.compose.material3.SnackbarHostState $repository;
    public final MutableState $loadingState;
    public final int mode;

    /**
     * This constructor gives mode 0; its arguments are scope, context, host state, then state.
     */
    public ModelStateAction(CoroutineScope coroutineScope, Context context, androidx.compose.material3.SnackbarHostState repository, MutableState mutableState) {
        this.mode = 0;
        this.$scope = coroutineScope;
        this.$context = context;
        this.$repository = repository;
        this.$loadingState = mutableState;
    }

    @Override
    public final Object invoke() {
        // Mode 0 hands the loading state to DiagnosticsClearTask (BackgroundTask switch 19). Mode 1 clears it and then launches
        // t0.u0_2 without it.
        switch (this.mode) {
            case 0:
                j8.w_2.t(
                        this.$scope,
                        null,
                        new DiagnosticsClearTask(
                                $context, $repository, $loadingState
                        ), 3
                );
                break;
            default:
                // The state is set to false on the calling thread before the launch call is made.
                $loadingState.setValue(false);
                j8.w_2.t(
                        this.$scope,
                        null,
                        new t0.u0_2($context, this.$repository, null, 8), 3
                );
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * This constructor gives mode 1. Both constructors take the same four types, so only the
     * parameter order (state second, context third) tells them apart; passing arguments in the
     * other constructor's order silently picks the other mode.
     */
    public ModelStateAction(CoroutineScope coroutineScope, MutableState mutableState, Context context, androidx.compose.material3.SnackbarHostState repository) {
        this.mode = 1;
        this.$scope = coroutineScope;
        this.$loadingState = mutableState;
        this.$context = context;
        this.$repository = repository;
    }
}

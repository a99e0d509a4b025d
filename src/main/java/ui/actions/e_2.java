package ui.actions;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.navigation.back.BackDispatcherOwner;
import app.navigation.dispatch.BackEventDispatcher;
import app.ui.u0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * navigationevent-compose's NavigationEventHandler (the app's copy), d(state, isBackEnabled,
 * onBackCancelled, onBackCompleted, isForwardEnabled, onForwardCancelled, onForwardCompleted):
 * while composed, a ScopedActions handler for state's page sits on the back dispatcher of the
 * owner that Defaults.defaultSettings provides, else of the activity (a BackDispatcherOwner) the
 * context holds; it reports each transition state to state, and a completed back runs
 * onBackCompleted, a cancelled one onBackCancelled. The app's dispatcher sends no forward events:
 * the handler keeps onForwardCompleted only, as its third action.
 */
public final class e_2 {
    private e_2() {
    }

    public static void d(ViewState state, boolean isBackEnabled, Function0 onBackCancelled, Function0 onBackCompleted,
                         boolean isForwardEnabled, Function0 onForwardCancelled, Function0 onForwardCompleted,
                         Composer composer, int changed) {
        composer.startRestartGroup(-1123004541);
        BackDispatcherOwner owner = (BackDispatcherOwner) composer.consume(Defaults.defaultSettings);
        if (owner == null) {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            while (!(context instanceof BackDispatcherOwner) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (!(context instanceof BackDispatcherOwner)) {
                throw new IllegalStateException("No back dispatcher owner was provided and the context holds none");
            }
            owner = (BackDispatcherOwner) context;
        }
        BackEventDispatcher dispatcher = owner.getDispatcher();
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new ScopedActions((t4.f_2) state.source.getValue(), new u0_2(state));
            composer.updateRememberedValue(remembered);
        }
        ScopedActions handler = (ScopedActions) remembered;
        EffectsKt.SideEffect(() -> {
            handler.info = (t4.f_2) state.source.getValue();
            handler.stopAction = onBackCancelled;
            handler.resetAction = onBackCompleted;
            handler.startAction = onForwardCompleted;
            handler.setEnabled(isBackEnabled);
            return Unit.INSTANCE;
        }, composer, 0);
        EffectsKt.DisposableEffect(dispatcher, handler, (Function1) scope -> {
            dispatcher.addCallback(handler, 0);
            state.parent = handler;
            return (DisposableEffectResult) () -> {
                handler.release();
                if (state.parent == handler) {
                    state.parent = null;
                }
            };
        }, composer, 0);
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RenderAction(state, isBackEnabled, onBackCancelled, onBackCompleted, isForwardEnabled, onForwardCancelled, onForwardCompleted, changed));
        }
    }
}

package app.chat.ui3;

import com.misatia.chat.MainActivity;

import app.chat.coroutines2.l3_2;
import app.chat.coroutines2.m3_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * The constructor used decides the variant: (scope, drawerState) gives 0, and (drawerState, scope)
 * gives 1.
 */
public final class BreakerStateAction implements Function0 {
    public final int variant;
    public final CoroutineScope scope;
    public final l3_2 drawerState;

    public BreakerStateAction(CoroutineScope scope, l3_2 drawerState) {
        variant = 0;
        this.scope = scope;
        this.drawerState = drawerState;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        CoroutineScope scope = this.scope;
        l3_2 drawerState = this.drawerState;
        switch (variant) {
            case 0:
                {
                    int trigger = MainActivity.initTrigger;
                    // Launches on every call, with no state check.
                    j8.w_2.t(scope, null, new DrawerStateTask(drawerState, null, 2), 3);
                    return Unit.INSTANCE;
                }
            default:
                // Launches only if drawerState.a accepts Closed, yet always returns TRUE.
                if ((Boolean) drawerState.a.invoke(m3_2.Closed)) {
                    j8.w_2.t(scope, null, new DrawerStateTask(drawerState, null, 4), 3);
                }
                return Boolean.TRUE;
        }
    }

    public BreakerStateAction(l3_2 drawerState, CoroutineScope scope) {
        variant = 1;
        this.drawerState = drawerState;
        this.scope = scope;
    }
}

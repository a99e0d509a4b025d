/*
 * Function0 callbacks that act on a Compose DrawerState through a CoroutineScope; which
 * constructor is used fixes the variant and so the behavior. Variant 0 passes the scope and a
 * DrawerStateTask built with code 2 to j8.w_2.t and returns Unit. Variant 1 guards a code-4 task
 * with the drawer's confirm callback.
 */
package app.chat.ui3;

import com.misatia.chat.MainActivity;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class BreakerStateAction implements Function0 {
    public final int variant;
    public final CoroutineScope scope;
    public final DrawerState drawerState;

    /**
     * The scope-first parameter order selects variant 0 and the drawer-first constructor below
     * selects 1, so swapping the arguments changes the behavior.
     */
    public BreakerStateAction(CoroutineScope scope, DrawerState drawerState) {
        variant = 0;
        this.scope = scope;
        this.drawerState = drawerState;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        CoroutineScope scope = this.scope;
        DrawerState drawerState = this.drawerState;
        switch (variant) {
            case 0:
                {
                    int trigger = MainActivity.initTrigger;
                    j8.w_2.t(scope, null, new DrawerStateTask(drawerState, null, 2), 3);
                    return Unit.INSTANCE;
                }
            default:
                // Launches only if the drawer's confirmStateChange accepts Closed, yet always returns TRUE.
                if ((Boolean) drawerState.getAnchoredDraggableState$material3_release().getConfirmValueChange$material3_release().invoke(DrawerValue.Closed)) {
                    j8.w_2.t(scope, null, new DrawerStateTask(drawerState, null, 4), 3);
                }
                return Boolean.TRUE;
        }
    }

    public BreakerStateAction(DrawerState drawerState, CoroutineScope scope) {
        variant = 1;
        this.drawerState = drawerState;
        this.scope = scope;
    }
}

package app.chat.ui3

import androidx.compose.material3.DrawerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The drawer's moves as BreakerStateAction launches them: kind 2 opens [drawerState] (the menu
 * button), kind 4 closes it (a dismiss the drawer's confirmStateChange accepts).
 */
class DrawerStateTask(val drawerState: DrawerState, completion: Continuation<*>?, val kind: Int) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val move: suspend () -> Unit = { if (kind == 2) drawerState.open() else drawerState.close() }
        return move.startCoroutineUninterceptedOrReturn(completion)
    }
}

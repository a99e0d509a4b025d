/*
 * Packs three no-argument callbacks into a composable lambda. The lambda hands them, in stored
 * order, to one of three screen functions picked by kind. invoke casts its first argument to
 * Composer and checks that the second is an Integer, whose value it ignores.
 */
package app.auth.ui;

import app.agents.ui.AgentScreensKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import x0.r_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    /**
     * 0 selects PurchaseDialog, 1 selects LoginScreen, and any other value selects
     * renderActionBar.
     */
    public final int kind;
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;

    /**
     * The fourth int is not stored; only kind changes behaviour.
     */
    public ContentInvoker(Function0 first, Function0 second, Function0 third, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Both casts happen before the switch. A wrong first argument, or a null or non-Integer
        // second, throws before any screen runs, whatever the kind.
        Composer fn = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                AuthScreensKt.PurchaseDialog(this.first, this.second, this.third, fn, r_2.I(1));
                break;
            case 1:
                // LoginScreen alone gets r_2.I(439); the other two branches get r_2.I(1).
                AuthScreensKt.LoginScreen(this.first, this.second, this.third, fn, r_2.I(439));
                break;
            default:
                AgentScreensKt.renderActionBar(this.first, this.second, this.third, fn, r_2.I(1));
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Extends t4.d_2 so that every overridden hook first passes the inherited d to the callback. Hooks
 * a, b and e then run stopAction, resetAction and startAction respectively, while c and d ignore
 * their event argument and only notify the callback.
 */
package ui.actions;

import app.ui.u0_2;

import app.chat.coroutines2.a4_2;
import kotlin.jvm.functions.Function0;

public final class ScopedActions extends t4.d_2 {
    public final u0_2 callback;
    /**
     * Each of the three actions starts as its own a4_2(6) instance and is non-final, so it can be
     * replaced after construction.
     */
    public Function0 startAction;
    public Function0 stopAction;
    public Function0 resetAction;

    public ScopedActions(t4.f_2 owner, u0_2 callback) {
        super(owner, false);
        this.callback = callback;
        this.startAction = new a4_2(6);
        this.stopAction = new a4_2(6);
        this.resetAction = new a4_2(6);
    }

    @Override
    public final void a() {
        this.callback.invoke(d);
        this.stopAction.invoke();
    }

    @Override
    public final void b() {
        this.callback.invoke(d);
        this.resetAction.invoke();
    }

    @Override
    public final void c(app.navigation.back.NavigationEvent event) {
        this.callback.invoke(d);
    }

    @Override
    public final void d(app.navigation.back.NavigationEvent event) {
        this.callback.invoke(d);
    }

    @Override
    public final void e() {
        this.callback.invoke(d);
        this.startAction.invoke();
    }
}

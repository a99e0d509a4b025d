/*
 * Wraps the constructor arguments in MutableState cells via r_2.z; initial always starts from
 * j_2.a, and parent starts null until assigned.
 */
package ui.actions;

import java.util.List;

import app.navigation.back.j_2;

import androidx.compose.runtime.MutableState;
import x0.r_2;

public final class ViewState {
    public t4.d_2 parent;
    public final MutableState initial = r_2.z(j_2.a);
    public final MutableState items;
    public final MutableState source;
    public final MutableState listeners;

    public ViewState(r4.d_2 source, List items, List listeners) {
        this.items = r_2.z(items);
        this.source = r_2.z(source);
        this.listeners = r_2.z(listeners);
    }
}

package app.chat.ui7;

import android.content.Context;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import app.chat.coroutines2.q5_2;

import x0.g0_2;
import x0.z0_2;

/**
 * Two-mode callback. Mode 0 drives the agent entry and mode 1 the plugin entry. The two
 * constructors differ only in argument order, so the order used at a call site decides the mode
 * and which field receives which state.
 */
public final class GarneRioLambda implements x7.e_2 {
    public final int mode;
    public final Context context;
    public final z0_2 nameState;
    public final z0_2 toggleState;
    public final z0_2 pathState;
    public final z0_2 countState;
    public final z0_2 listState;

    public GarneRioLambda(Context context, z0_2 mutableState, z0_2 mutableState2, z0_2 mutableState3, z0_2 mutableState4, z0_2 mutableState5) {
        this.mode = 1;
        this.context = context;
        this.nameState = mutableState;
        this.toggleState = mutableState2;
        this.pathState = mutableState3;
        this.countState = mutableState4;
        this.listState = mutableState5;
    }

    public GarneRioLambda(z0_2 mutableState, z0_2 mutableState2, z0_2 mutableState3, Context context, z0_2 mutableState4, z0_2 mutableState5) {
        this.mode = 0;
        this.nameState = mutableState;
        this.toggleState = mutableState2;
        this.pathState = mutableState3;
        this.context = context;
        this.countState = mutableState4;
        this.listState = mutableState5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        x0.k_2 composer = (x0.k_2) obj;
        switch (mode) {
            case 0: {
                int intValue = (Integer) obj2;
                boolean z = false;
                // The body runs unless the low two bits equal 2. For example, 2 and 6 skip, while
                // 0, 1 and 3 run.
                boolean shouldRun = (intValue & 3) != 2;
                int flags = intValue & 1;
                g0_2 composerImpl = (g0_2) composer;
                if (composerImpl.V(flags, shouldRun)) {
                    z0_2 mutableState2 = this.toggleState;
                    // In this mode toggleState holds a Map whose values are cast to Boolean. An
                    // empty map leaves z false, so the action starts disabled.
                    Iterable iterable = (Iterable) ((Map) mutableState2.getValue()).values();
                    // enabled as soon as any toggle is on
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            if ((Boolean) it.next()) {
                                z = true;
                                break;
                            }
                        }
                    }
                    z0_2 mutableState4 = this.nameState;
                    z0_2 mutableState5 = this.pathState;
                    Context context = this.context;
                    // The non-short-circuit | evaluates every check. countState and listState are
                    // not among them, so replacing only those keeps the cached writer.
                    boolean changed = composerImpl.f(mutableState4) | composerImpl.f(mutableState2) | composerImpl.f(mutableState5) | composerImpl.h(context);
                    Object nextSlot = composerImpl.Q();
                    // The writer is rebuilt when a tracked input changed or when the slot still
                    // holds the empty marker.
                    if (changed || nextSlot == x0.j_2.a) {
                        JournalWriter journalWriter = new JournalWriter(mutableState4, mutableState2, context, mutableState5, this.countState, this.listState);
                        composerImpl.o0(journalWriter);
                        nextSlot = journalWriter;
                    }
                    q5_2.i((x7.a_2) nextSlot, null, z, null, null, null, ExtrasScreens.lambdaAgent, composer, 805306368, 506);
                } else {
                    composerImpl.Y();
                }
                return j7.e0_2.a;
            }
            default: {
                int intValue = (Integer) obj2;
                boolean shouldRun = (intValue & 3) != 2;
                int flags = intValue & 1;
                g0_2 composerImpl = (g0_2) composer;
                if (composerImpl.V(flags, shouldRun)) {
                    z0_2 mutableState2 = this.toggleState;
                    // In this mode toggleState holds a String, not a Map. The action is enabled
                    // only when d1 reports it as not blank.
                    boolean z2 = !g8.m_2.d1((String) mutableState2.getValue());
                    Context context = this.context;
                    z0_2 mutableState4 = this.nameState;
                    // Only context and nameState are tracked here. The other states are captured
                    // when the writer is built and are not rechecked.
                    boolean changed2 = composerImpl.h(context) | composerImpl.f(mutableState4);
                    Object nextSlot2 = composerImpl.Q();
                    if (changed2 || nextSlot2 == x0.j_2.a) {
                        JournalWriter journalWriter = new JournalWriter(context, this.pathState, this.countState, mutableState2, mutableState4, this.listState);
                        composerImpl.o0(journalWriter);
                        nextSlot2 = journalWriter;
                    }
                    q5_2.i((x7.a_2) nextSlot2, null, z2, null, null, null, ExtrasScreens.lambdaPlugin, composer, 805306368, 506);
                } else {
                    composerImpl.Y();
                }
                return j7.e0_2.a;
            }
        }
    }
}

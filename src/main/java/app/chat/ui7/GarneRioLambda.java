/*
 * Holds two composable bodies chosen by mode. Each computes an enabled flag from toggleState and
 * remembers a JournalWriter built from the captured states and context. It then passes both, with
 * a fixed ExtrasScreens lambda, to q5_2.i. Mode 0 treats toggleState as a Map of Boolean values
 * and uses ExtrasScreens.lambdaAgent; the other mode treats it as a String and uses
 * ExtrasScreens.lambdaPlugin. The constructor used picks the mode, so the states passed must match
 * that mode's types.
 */
package app.chat.ui7;

import android.content.Context;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import app.chat.coroutines2.q5_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class GarneRioLambda implements Function2 {
    /**
     * 0 selects the map branch; every other value, including the 1 set by the first constructor,
     * selects the string branch.
     */
    public final int mode;
    public final Context context;
    public final MutableState nameState;
    public final MutableState toggleState;
    public final MutableState pathState;
    public final MutableState countState;
    public final MutableState listState;

    /**
     * Sets mode 1; the second constructor takes the states in a different order and sets mode 0.
     */
    public GarneRioLambda(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.mode = 1;
        this.context = context;
        this.nameState = mutableState;
        this.toggleState = mutableState2;
        this.pathState = mutableState3;
        this.countState = mutableState4;
        this.listState = mutableState5;
    }

    public GarneRioLambda(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Context context, MutableState mutableState4, MutableState mutableState5) {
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
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0: {
                int intValue = (Integer) obj2;
                boolean z = false;
                // Flags 2 allow a skip; 0, 1 or 3 run the body.
                boolean shouldRun = (intValue & 3) != 2;
                int flags = intValue & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, flags)) {
                    MutableState mutableState2 = this.toggleState;
                    // An empty map leaves z false, so q5_2.i receives false. A null value in the
                    // map fails when it is unboxed in the loop.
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
                    MutableState mutableState4 = this.nameState;
                    MutableState mutableState5 = this.pathState;
                    Context context = this.context;
                    // JournalWriter is rebuilt when nameState, toggleState, pathState or context
                    // changes; countState and listState are passed in but are not keys.
                    boolean changed = composerImpl.changed(mutableState4) | composerImpl.changed(mutableState2) | composerImpl.changed(mutableState5) | composerImpl.changedInstance(context);
                    Object nextSlot = composerImpl.rememberedValue();
                    if (changed || nextSlot == x0.j_2.a) {
                        JournalWriter journalWriter = new JournalWriter(mutableState4, mutableState2, context, mutableState5, this.countState, this.listState);
                        composerImpl.updateRememberedValue(journalWriter);
                        nextSlot = journalWriter;
                    }
                    // z goes to q5_2.i next to the remembered writer, which is passed as a
                    // Function0.
                    q5_2.i((Function0) nextSlot, null, z, null, null, null, ExtrasScreens.lambdaAgent, composer, 805306368, 506);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                int intValue = (Integer) obj2;
                boolean shouldRun = (intValue & 3) != 2;
                int flags = intValue & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, flags)) {
                    MutableState mutableState2 = this.toggleState;
                    // z2 is true only when g8.m_2.d1 returns false for toggleState's String; if d1
                    // returns true, z2 is false.
                    boolean z2 = !g8.m_2.d1((String) mutableState2.getValue());
                    Context context = this.context;
                    MutableState mutableState4 = this.nameState;
                    // Only context and nameState are keys here, so new pathState, countState,
                    // toggleState or listState objects do not rebuild the writer.
                    boolean changed2 = composerImpl.changedInstance(context) | composerImpl.changed(mutableState4);
                    Object nextSlot2 = composerImpl.rememberedValue();
                    if (changed2 || nextSlot2 == x0.j_2.a) {
                        // This JournalWriter constructor takes context first and the states in a
                        // different order from the one used in mode 0.
                        JournalWriter journalWriter = new JournalWriter(context, this.pathState, this.countState, mutableState2, mutableState4, this.listState);
                        composerImpl.updateRememberedValue(journalWriter);
                        nextSlot2 = journalWriter;
                    }
                    q5_2.i((Function0) nextSlot2, null, z2, null, null, null, ExtrasScreens.lambdaPlugin, composer, 805306368, 506);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

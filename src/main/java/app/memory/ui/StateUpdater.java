/*
 * Runs one small action on a single MutableState, chosen by variant, so one class can serve as
 * many no-argument callbacks. Setter variants write true, false or null, or flip a Boolean, and
 * return Unit. Reader variants return the held List, Boolean or LayoutCoordinates. Variant 8
 * cancels a held Job, and the default passes the state to ChatComposeKt.setFlag with true. Variant
 * and state are fixed at construction, so repeated calls repeat the same action.
 */
package app.memory.ui;

import com.misatia.chat.MainActivity;

import app.chat.ui5.ChatComposeKt;

import app.startup.StartupException;

import kotlin.Unit;

import kotlinx.coroutines.Job;

import java.util.List;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateUpdater implements Function0 {
    public final int variant;
    /**
     * The one state every variant works on. Variant 4 is the only one that checks it for null; the
     * other explicit cases call getValue or setValue on it directly, so a null state throws
     * NullPointerException there.
     */
    public final MutableState state;

    public StateUpdater(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override // Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.variant) {
            case 0:
                // Variants 0, 3, 9, 11, 17, 25 and 26 all write false, and variants 2, 10 and 12
                // through 16 all write true.
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                // Variants 1, 19, 20, 22, 27 and 28 clear the state to null.
                mutableState.setValue(null);
                return unit;
            case 2:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 4:
                // Returns null both when the state itself is null and, because casting null yields
                // null, when the state holds null.
                if (mutableState == null) {
                    return null;
                }
                return (List) mutableState.getValue();
            case 5:
                // The value is unboxed and reboxed, so a null value throws NullPointerException
                // instead of being returned.
                return Boolean.valueOf(((Boolean) mutableState.getValue()).booleanValue());
            case 6: {
                // Variants 6, 7 and 18 require non-null LayoutCoordinates. A present value is
                // returned; a null one leads to t.a_2.d with the message, after which
                // StartupException(0) is thrown.
                androidx.compose.ui.layout.LayoutCoordinates value = (androidx.compose.ui.layout.LayoutCoordinates) mutableState.getValue();
                if (value != null) {
                    return value;
                }
                t.a_2.d("Required value was null.");
                throw new StartupException(0);
            }
            case 7: {
                androidx.compose.ui.layout.LayoutCoordinates value = (androidx.compose.ui.layout.LayoutCoordinates) mutableState.getValue();
                if (value != null) {
                    return value;
                }
                t.a_2.d("Required value was null.");
                throw new StartupException(0);
            }
            case 8: {
                // static read kept for class initialization, the value is unused
                int initMarker = MainActivity.initMarker;
                // A missing Job is skipped, and cancel(null) uses the default cancellation cause.
                // The state is not cleared, so it still holds the cancelled Job afterwards.
                Job job = (Job) mutableState.getValue();
                if (job != null) {
                    job.cancel(null);
                }
                return unit;
            }
            case 9: {
                int initMarker = MainActivity.initMarker;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 10: {
                int initMarker = MainActivity.initMarker;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 11: {
                int initMarker = MainActivity.initMarker;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 12: {
                int initMarker = MainActivity.initMarker;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 13: {
                int initMarker = MainActivity.initMarker;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 14: {
                int initMarker = MainActivity.initMarker;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 15: {
                int initMarker = MainActivity.initMarker;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 16: {
                int initMarker = MainActivity.initMarker;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 17: {
                int initMarker = MainActivity.initMarker;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 18: {
                androidx.compose.ui.layout.LayoutCoordinates value = (androidx.compose.ui.layout.LayoutCoordinates) mutableState.getValue();
                if (value != null) {
                    return value;
                }
                t.a_2.d("Required value was null.");
                throw new StartupException(0);
            }
            case 19:
                mutableState.setValue(null);
                return unit;
            case 20:
                mutableState.setValue(null);
                return unit;
            case 21: {
                // Variants 21, 23 and 24 flip the stored Boolean, so true becomes false and false
                // becomes true. A null value throws NullPointerException on unboxing.
                boolean current = ((Boolean) mutableState.getValue()).booleanValue();
                mutableState.setValue(Boolean.valueOf(!current));
                return unit;
            }
            case 22:
                mutableState.setValue(null);
                return unit;
            case 23:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 24:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 25:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 26:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 27:
                mutableState.setValue(null);
                return unit;
            case 28:
                mutableState.setValue(null);
                return unit;
            default:
                // Every variant without its own case ends here, including 29 and above and
                // negative values.
                ChatComposeKt.setFlag(mutableState, true);
                return unit;
        }
    }
}

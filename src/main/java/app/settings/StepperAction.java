/*
 * Stepper action that sends a new integer to the change callback: mode 0 decrements and any other
 * mode increments, with $max serving as the bound in both directions.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StepperAction implements Function0 {
    public final Function1 $onValueChange;
    public final int $current;
    public final int $max;
    public final int mode;

    public StepperAction(Function1 function1, int i, int i2, int i3) {
        this.mode = i3;
        this.$onValueChange = function1;
        this.$current = i;
        this.$max = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // A decrement never goes below $max. With current 5 and max 1 it sends 4; with
                // current 1 and max 1 it sends 1.
                $onValueChange.invoke(Integer.valueOf($current - 1 < $max ? $max : $current - 1));
                break;
            default:
                // An increment is capped at $max. With current 4 and max 5 it sends 5; with
                // current 5 it sends 5 again.
                $onValueChange.invoke(Integer.valueOf($current + 1 > $max ? $max : $current + 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Runs two callbacks in sequence, first then second, and returns Unit. Every variant value takes
 * this same path.
 */
package app.chat.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PairedAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Function0 first;
    public final Function0 second;

    /**
     * variant only picks a switch branch; it changes neither the order nor the number of calls.
     */
    public PairedAction(Function0 first, Function0 second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int currentVariant = this.variant;
        // Both fields must be non-null, since invoke calls them without checks.
        Function0 secondAction = this.second;
        Function0 firstAction = this.first;
        switch (currentVariant) {
            case 0:
                // If first throws, second does not run.
                firstAction.invoke();
                secondAction.invoke();
                return Unit.INSTANCE;
            case 1:
                firstAction.invoke();
                secondAction.invoke();
                return Unit.INSTANCE;
            default:
                firstAction.invoke();
                secondAction.invoke();
                return Unit.INSTANCE;
        }
    }
}

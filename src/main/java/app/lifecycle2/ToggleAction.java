/*
 * Acts as a composable body that renders the content of one NavEntry. It checks the changed bits
 * with Composer.shouldExecute. When that returns true it calls renderContent with flags 0, and
 * otherwise it skips to the end of the group. All three values of it take the same path.
 */
package app.lifecycle2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ToggleAction implements Function2 {
    public final NavEntry owner;
    public final int it;

    public ToggleAction(NavEntry owner, int it) {
        this.it = it;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        int mask = 3;
        switch (it) {
            case 0: {
                Composer composerImpl = (Composer) composer;
                // The first argument is true unless the low two bits equal 2, and the second
                // argument is bit 0. So changed 2 gives false and 0, while changed 3 gives true
                // and 1.
                if (composerImpl.shouldExecute((intValue & 3) != 2, (intValue & 1))) {
                    this.owner.renderContent(composer, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((intValue & 3) != 2, (intValue & 1))) {
                    this.owner.renderContent(composer, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(((intValue & mask) != 2), (intValue & 1))) {
                    this.owner.renderContent(composer, 0);
                }
                else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}

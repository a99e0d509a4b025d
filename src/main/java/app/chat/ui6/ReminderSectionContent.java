/*
 * Wraps the permission prompt, passing it the enabled flag and toggle callback. It works either as
 * content that honours the composer's skip check or as a restart lambda that forces the prompt to
 * compose again.
 */
package app.chat.ui6;

import compose.runtime.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReminderSectionContent implements Function2 {

    // 0 renders the prompt as content, otherwise it is recomposed on its own.
    public final int mode;
    public final boolean enabled;
    public final Function0 onToggle;

    /**
     * This constructor always selects mode 0.
     */
    public ReminderSectionContent(Function0 onToggle, boolean enabled) {
        this.mode = 0;
        this.enabled = enabled;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int mode = this.mode;
        Composer composer = (Composer) composerObject;
        Integer changed = (Integer) changedObject;
        switch (mode) {
            case 0: {
                int changedValue = changed;
                boolean changedParams = (changedValue & 3) != 2;
                int force = changedValue & 1;
                Composer composerImpl = (Composer) composer;
                // The prompt is drawn only when the changed bits report a change or force it.
                // Otherwise the group is skipped.
                if (composerImpl.shouldExecute(changedParams, force)) {
                    CompanionScreensKt.PermissionPrompt(this.enabled, onToggle, composer, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Flags of 1 set the force bit, so this branch always composes the prompt,
                // whatever the incoming changed value.
                int flags = ComposeUtils.updateChangedFlags(1);
                CompanionScreensKt.PermissionPrompt(this.enabled, onToggle, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor always selects mode 1, and its flags argument is not stored.
     */
    public ReminderSectionContent(boolean enabled, int flags, Function0 onToggle) {
        this.mode = 1;
        this.enabled = enabled;
        this.onToggle = onToggle;
    }
}

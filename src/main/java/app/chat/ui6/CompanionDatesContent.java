/*
 * Renders one of three settings entries for the companion's dates, chosen by mode. Mode 0 shows a
 * birthday row and mode 1 an anniversary row, each built from the shared stats state. Any other
 * mode shows a dialog button. Each branch caches its click callback in the slot table on first
 * composition. The callbacks get flagState, or both states in the default branch, so a click can
 * update that shared state. All three branches skip their group when the composer reports no
 * changes.
 */
package app.chat.ui6;

import com.misatia.chat.data.CompanionStats;
import com.misatia.chat.data.CompanionStoreKt;

import app.chat.ui3.CallStateToggle;
import app.chat.ui5.StateAction;

import app.settings.AboutScreenKt;

import app.chat.coroutines2.AlertDialog;
import compose.runtime.Composables;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CompanionDatesContent implements Function2 {

    // Selects which row this content renders.
    public final int mode;
    /**
     * Holds a CompanionStats value. Reading it during composition makes the rows compose again
     * when the stats change.
     */
    public final MutableState statsState;
    /**
     * Handed to every cached click callback. This is the shared state those callbacks act on.
     */
    public final MutableState flagState;

    public CompanionDatesContent(MutableState statsState, MutableState flagState, int mode) {
        this.mode = mode;
        this.statsState = statsState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // A low-bit pattern of 2 means nothing changed. In that case shouldExecute can
                // decline, and the group is skipped.
                boolean changedParams = (changed & 3) != 2;
                int force = changed & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changedParams, force)) {
                    State stats = this.statsState;
                    // The label is derived from the birthday's calendar kind, its month-day value
                    // and the lunar birthday. All three are read from the same current stats
                    // value.
                    String birthdayLabel = CompanionStoreKt.birthdayLabel(((CompanionStats) stats.getValue()).getBirthdayCalendar(),
                            ((CompanionStats) stats.getValue()).getBirthdayMMDD(),
                            ((CompanionStats) stats.getValue()).getLunarBirthday());
                    // No key is compared here. The callback built on the first pass is reused for
                    // every later recomposition at this position, and only the empty marker
                    // triggers creation.
                    Object onClick = composerImpl.rememberedValue();
                    if (onClick == Composables.Empty) {
                        // Code 7 picks the StateAction variant for the birthday row. The
                        // anniversary branch uses code 8 with the same flagState.
                        onClick = new StateAction(7, flagState);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    CompanionScreensKt.SettingRow("\u751f\u65e5", birthdayLabel, (Function0) onClick, composer, 390);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                boolean changedParams = (changed & 3) != 2;
                int force = changed & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changedParams, force)) {
                    // Only the anniversary month-day value feeds this label. No calendar kind or
                    // lunar value is involved, unlike the birthday row.
                    String mmddLabel = CompanionStoreKt.mmddLabel(((CompanionStats) this.statsState.getValue()).getAnniversaryMMDD());
                    Object onClick = composerImpl.rememberedValue();
                    if (onClick == Composables.Empty) {
                        onClick = new StateAction(8, flagState);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    CompanionScreensKt.SettingRow("\u7eaa\u5ff5\u65e5", mmddLabel, (Function0) onClick, composer, 390);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                boolean changedParams = (changed & 3) != 2;
                int force = changed & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changedParams, force)) {
                    Object onClick = composerImpl.rememberedValue();
                    if (onClick == Composables.Empty) {
                        // This callback gets both the stats state and flagState, with variant 5.
                        // It is cached once, the same way as the row callbacks.
                        onClick = new CallStateToggle(this.statsState, flagState, 5);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    // The button's content comes from the about screen's shared button content,
                    // and only the cached callback is supplied as its action.
                    AlertDialog.show((Function0) onClick, null, false, null, null, null, AboutScreenKt.buttonContent, composer, 805306374, 510);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

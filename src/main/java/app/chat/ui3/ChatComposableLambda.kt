/*
 * Picks one of thirteen screen composables by caseIndex and hands it callbacks built around
 * stateKey, a Compose snapshot list. invoke runs as the body of a composable lambda. Each branch
 * reads the composer's slot table, creates ListFiller or ListActionAppender objects that hold
 * stateKey and a branch-specific number, and stores them with updateRememberedValue. It then calls
 * the screen with those objects as its () -> Unit parameters. Branches 0 to 10 rebuild their
 * callbacks when stateKey changes, while branch 11 and the fallback build theirs only once per
 * slot.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.agents.ui.RetryActionSlot
import app.chat.ui.AddAgentSheetContent
import app.chat.ui7.ExtrasMenu
import app.chat.ui7.ExtrasScreen
import app.chat.ui7.ReminderListScreen
import app.chat.ui7.StickerPackScreen
import app.settings.ModelRoutingScreen
import app.settings.ModelSettingsScreen
import app.settings.SettingsContent
import app.settings.ShowSettingsRow
import app.settings.ShowUsageScreen
import app.settings.ShowValidationScreen
import app.settings.VoiceSettingsContent

// Remembers the callbacks of the screen picked by caseIndex and renders that screen.
class ChatComposableLambda(val stateKey: SnapshotStateList<Any?>, val caseIndex: Int) : Function3<Any, Composer, Int, Unit> {

    /**
     * Each call runs exactly one branch, and that branch ends by calling its screen with the same
     * composer. Slot reads inside a branch must happen in the same order on every recomposition,
     * because the composer hands out stored values by position, not by name.
     */
    override fun invoke(it: Any, p2: Composer, p3: Int) {
        when (caseIndex) {
            0 -> {
                val rememberedValue: Boolean
                var rememberedValue2: Any?
                val rememberedValue3: Boolean
                var rememberedValue4: Any?
                val rememberedValue5: Boolean
                var rememberedValue6: Any?
                val rememberedValue7: Boolean
                var rememberedValue8: Any?
                val rememberedValue9: Boolean
                var rememberedValue10: Any?
                val rememberedValue11: Boolean
                var rememberedValue12: Any?
                val rememberedValue13: Boolean
                var rememberedValue14: Any?
                rememberedValue = p2.changed(stateKey)
                rememberedValue2 = p2.rememberedValue()
                // A new callback is built when stateKey differs from the recorded one or when
                // nothing has been stored yet (Composer.Empty). For example, on first composition
                // both tests allow a rebuild, and a later recomposition with the same list skips
                // it and reuses the stored ListFiller.
                if (rememberedValue || rememberedValue2 === Composer.Empty) {
                    // The numbers 20 to 26 are given one per position. Changing a number changes
                    // which action that callback position gets, not which screen is shown.
                    rememberedValue2 = ListFiller(stateKey, 20)
                    p2.updateRememberedValue(rememberedValue2)
                }
                (rememberedValue2 as Function0<*>)
                // Every callback has its own changed/remembered pair, so when stateKey changes,
                // all seven are rebuilt in the same recomposition rather than only the first.
                rememberedValue3 = p2.changed(stateKey)
                rememberedValue4 = p2.rememberedValue()
                if (rememberedValue3 || rememberedValue4 === Composer.Empty) {
                    rememberedValue4 = ListFiller(stateKey, 21)
                    p2.updateRememberedValue(rememberedValue4)
                }
                (rememberedValue4 as Function0<*>)
                rememberedValue5 = p2.changed(stateKey)
                rememberedValue6 = p2.rememberedValue()
                if (rememberedValue5 || rememberedValue6 === Composer.Empty) {
                    rememberedValue6 = ListFiller(stateKey, 22)
                    p2.updateRememberedValue(rememberedValue6)
                }
                (rememberedValue6 as Function0<*>)
                rememberedValue7 = p2.changed(stateKey)
                rememberedValue8 = p2.rememberedValue()
                if (rememberedValue7 || rememberedValue8 === Composer.Empty) {
                    rememberedValue8 = ListFiller(stateKey, 23)
                    p2.updateRememberedValue(rememberedValue8)
                }
                (rememberedValue8 as Function0<*>)
                rememberedValue9 = p2.changed(stateKey)
                rememberedValue10 = p2.rememberedValue()
                if (rememberedValue9 || rememberedValue10 === Composer.Empty) {
                    rememberedValue10 = ListFiller(stateKey, 24)
                    p2.updateRememberedValue(rememberedValue10)
                }
                (rememberedValue10 as Function0<*>)
                rememberedValue11 = p2.changed(stateKey)
                rememberedValue12 = p2.rememberedValue()
                if (rememberedValue11 || rememberedValue12 === Composer.Empty) {
                    rememberedValue12 = ListFiller(stateKey, 25)
                    p2.updateRememberedValue(rememberedValue12)
                }
                (rememberedValue12 as Function0<*>)
                rememberedValue13 = p2.changed(stateKey)
                rememberedValue14 = p2.rememberedValue()
                if (rememberedValue13 || rememberedValue14 === Composer.Empty) {
                    rememberedValue14 = ListFiller(stateKey, 26)
                    p2.updateRememberedValue(rememberedValue14)
                }
                // Argument order maps the fillers numbered 20, 21, … 26 onto SettingsContent's
                // seven callback parameters in sequence. Reordering these arguments silently
                // rewires which action each control triggers.
                SettingsContent((rememberedValue2 as () -> Unit), (rememberedValue4 as () -> Unit), (rememberedValue6 as () -> Unit), (rememberedValue8 as () -> Unit), (rememberedValue10 as () -> Unit), (rememberedValue12 as () -> Unit), (rememberedValue14 as () -> Unit), p2, 0)
            }
            1 -> {
                val rememberedValue15: Boolean
                var rememberedValue16: Any?
                rememberedValue15 = p2.changed(stateKey)
                rememberedValue16 = p2.rememberedValue()
                if (rememberedValue15 || rememberedValue16 === Composer.Empty) {
                    // A single appender numbered 6 is the only callback this screen receives.
                    rememberedValue16 = ListActionAppender(stateKey, 6)
                    p2.updateRememberedValue(rememberedValue16)
                }
                ShowValidationScreen((rememberedValue16 as () -> Unit), p2, 0)
            }
            2 -> {
                val rememberedValue17: Boolean
                var rememberedValue18: Any?
                rememberedValue17 = p2.changed(stateKey)
                rememberedValue18 = p2.rememberedValue()
                if (rememberedValue17 || rememberedValue18 === Composer.Empty) {
                    rememberedValue18 = ListActionAppender(stateKey, 7)
                    p2.updateRememberedValue(rememberedValue18)
                }
                // The same keyed pattern as branch 1, with the appender numbered 7.
                ModelSettingsScreen((rememberedValue18 as () -> Unit), p2, 0)
            }
            3 -> {
                val rememberedValue19: Boolean
                var rememberedValue20: Any?
                rememberedValue19 = p2.changed(stateKey)
                rememberedValue20 = p2.rememberedValue()
                if (rememberedValue19 || rememberedValue20 === Composer.Empty) {
                    // The number 25 also appears in branch 0, but there it is given to a
                    // ListFiller. The class and the number together decide the callback, so they
                    // must be changed as a pair.
                    rememberedValue20 = ListActionAppender(stateKey, 25)
                    p2.updateRememberedValue(rememberedValue20)
                }
                ShowUsageScreen((rememberedValue20 as () -> Unit), p2, 0)
            }
            4 -> {
                val rememberedValue21: Boolean
                var rememberedValue22: Any?
                rememberedValue21 = p2.changed(stateKey)
                rememberedValue22 = p2.rememberedValue()
                if (rememberedValue21 || rememberedValue22 === Composer.Empty) {
                    // Unlike its neighbouring branches, this one builds a ListFiller, numbered 15,
                    // rather than an appender.
                    rememberedValue22 = ListFiller(stateKey, 15)
                    p2.updateRememberedValue(rememberedValue22)
                }
                ModelRoutingScreen((rememberedValue22 as () -> Unit), p2, 0)
            }
            5 -> {
                val rememberedValue23: Boolean
                var rememberedValue24: Any?
                val rememberedValue25: Boolean
                var rememberedValue26: Any?
                val rememberedValue27: Boolean
                var rememberedValue28: Any?
                val rememberedValue29: Boolean
                var rememberedValue30: Any?
                val rememberedValue31: Boolean
                var rememberedValue32: Any?
                rememberedValue23 = p2.changed(stateKey)
                rememberedValue24 = p2.rememberedValue()
                if (rememberedValue23 || rememberedValue24 === Composer.Empty) {
                    // Five appenders numbered 1 to 5 are remembered one after another. Each keeps
                    // its own slot pair, so their order here must stay fixed.
                    rememberedValue24 = ListActionAppender(stateKey, 1)
                    p2.updateRememberedValue(rememberedValue24)
                }
                (rememberedValue24 as Function0<*>)
                rememberedValue25 = p2.changed(stateKey)
                rememberedValue26 = p2.rememberedValue()
                if (rememberedValue25 || rememberedValue26 === Composer.Empty) {
                    rememberedValue26 = ListActionAppender(stateKey, 2)
                    p2.updateRememberedValue(rememberedValue26)
                }
                (rememberedValue26 as Function0<*>)
                rememberedValue27 = p2.changed(stateKey)
                rememberedValue28 = p2.rememberedValue()
                if (rememberedValue27 || rememberedValue28 === Composer.Empty) {
                    rememberedValue28 = ListActionAppender(stateKey, 3)
                    p2.updateRememberedValue(rememberedValue28)
                }
                (rememberedValue28 as Function0<*>)
                rememberedValue29 = p2.changed(stateKey)
                rememberedValue30 = p2.rememberedValue()
                if (rememberedValue29 || rememberedValue30 === Composer.Empty) {
                    rememberedValue30 = ListActionAppender(stateKey, 4)
                    p2.updateRememberedValue(rememberedValue30)
                }
                (rememberedValue30 as Function0<*>)
                rememberedValue31 = p2.changed(stateKey)
                rememberedValue32 = p2.rememberedValue()
                if (rememberedValue31 || rememberedValue32 === Composer.Empty) {
                    rememberedValue32 = ListActionAppender(stateKey, 5)
                    p2.updateRememberedValue(rememberedValue32)
                }
                // StickerPackScreen receives the appenders in ascending number order, 1 first and
                // 5 last.
                StickerPackScreen((rememberedValue24 as () -> Unit), (rememberedValue26 as () -> Unit), (rememberedValue28 as () -> Unit), (rememberedValue30 as () -> Unit), (rememberedValue32 as () -> Unit), p2, 0)
            }
            6 -> {
                val rememberedValue33: Boolean
                var rememberedValue34: Any?
                rememberedValue33 = p2.changed(stateKey)
                rememberedValue34 = p2.rememberedValue()
                if (rememberedValue33 || rememberedValue34 === Composer.Empty) {
                    // Filler numbered 10 for the reminder list.
                    rememberedValue34 = ListFiller(stateKey, 10)
                    p2.updateRememberedValue(rememberedValue34)
                }
                ReminderListScreen((rememberedValue34 as () -> Unit), p2, 0)
            }
            7 -> {
                val rememberedValue35: Boolean
                var rememberedValue36: Any?
                rememberedValue35 = p2.changed(stateKey)
                rememberedValue36 = p2.rememberedValue()
                if (rememberedValue35 || rememberedValue36 === Composer.Empty) {
                    // Filler numbered 2. The call below passes 54 as its last argument where most
                    // branches pass 0.
                    rememberedValue36 = ListFiller(stateKey, 2)
                    p2.updateRememberedValue(rememberedValue36)
                }
                ExtrasScreen((rememberedValue36 as () -> Unit), p2, 54)
            }
            8 -> {
                val rememberedValue37: Boolean
                var rememberedValue38: Any?
                rememberedValue37 = p2.changed(stateKey)
                rememberedValue38 = p2.rememberedValue()
                if (rememberedValue37 || rememberedValue38 === Composer.Empty) {
                    // Filler numbered 16 for the menu.
                    rememberedValue38 = ListFiller(stateKey, 16)
                    p2.updateRememberedValue(rememberedValue38)
                }
                ExtrasMenu((rememberedValue38 as () -> Unit), p2, 0)
            }
            9 -> {
                val rememberedValue39: Boolean
                var rememberedValue40: Any?
                rememberedValue39 = p2.changed(stateKey)
                rememberedValue40 = p2.rememberedValue()
                if (rememberedValue39 || rememberedValue40 === Composer.Empty) {
                    // Appender numbered 14, keyed on stateKey like the other single-callback
                    // branches.
                    rememberedValue40 = ListActionAppender(stateKey, 14)
                    p2.updateRememberedValue(rememberedValue40)
                }
                ShowSettingsRow((rememberedValue40 as () -> Unit), p2, 0)
            }
            10 -> {
                val rememberedValue41: Boolean
                var rememberedValue42: Any?
                rememberedValue41 = p2.changed(stateKey)
                rememberedValue42 = p2.rememberedValue()
                if (rememberedValue41 || rememberedValue42 === Composer.Empty) {
                    // Appender numbered 28.
                    rememberedValue42 = ListActionAppender(stateKey, 28)
                    p2.updateRememberedValue(rememberedValue42)
                }
                VoiceSettingsContent((rememberedValue42 as () -> Unit), p2, 0)
            }
            11 -> {
                var rememberedValue44: Any?
                rememberedValue44 = p2.rememberedValue()
                if (rememberedValue44 === Composer.Empty) {
                    rememberedValue44 = ListActionAppender(stateKey, 29)
                    p2.updateRememberedValue(rememberedValue44)
                }
                // This branch passes 6, not 0, as the final argument.
                AddAgentSheetContent((rememberedValue44 as () -> Unit), p2, 6)
            }
            else -> {
                var rememberedValue46: Any?
                rememberedValue46 = p2.rememberedValue()
                if (rememberedValue46 === Composer.Empty) {
                    rememberedValue46 = ListActionAppender(stateKey, 18)
                    p2.updateRememberedValue(rememberedValue46)
                }
                RetryActionSlot((rememberedValue46 as () -> Unit), p2, 6)
            }
        }
    }
}

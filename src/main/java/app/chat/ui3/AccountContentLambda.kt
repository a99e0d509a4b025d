/*
 * Builds the account screen's content. Each invoke remembers a set of callbacks in the composer's
 * slot table and passes them, with the current account state, to AccountScreen. The constructor
 * chosen fixes kind, and kind picks the branch. Kind 0 passes four list actions and rebuilds them
 * whenever itemList changes. Kind 1 passes three list actions, builds them once, and sends null
 * for the last callback. Both branches also remember one StateAction over flagState and one
 * LaunchAction over scope and context.
 */
package app.chat.ui3

import android.content.Context
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AccountState
import app.screens.AccountScreen
import app.actions.StateAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

// Account screen content; kind selects which set of remembered callbacks is passed on.
class AccountContentLambda : (Any, Composer, Int) -> Unit {
    /**
     * Set only by the constructor: 0 from the itemList-first one, 1 from the context-first one.
     */
    val kind: Int
    /**
     * Context and scope are captured by LaunchAction, and a new instance of either at a later
     * composition makes a fresh LaunchAction.
     */
    val context: Context
    val scope: CoroutineScope
    /**
     * Read once per invoke, and its value goes unchanged as AccountScreen's first argument.
     */
    val accountState: MutableState<*>
    /**
     * Every BackStackAction built here acts on this list; in kind 0 a different list instance
     * forces those actions to be rebuilt.
     */
    val itemList: SnapshotStateList<Any?>
    /**
     * Captured by a StateAction that is remembered with no key, so a later invoke keeps the first
     * one even if flagState differs.
     */
    val flagState: MutableState<*>

    /**
     * Takes the same parameter types as the other constructor in a different order, so the
     * argument order at the call site alone decides between kind 1 and kind 0.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        accountState: MutableState<*>,
        itemList: SnapshotStateList<Any?>,
        flagState: MutableState<*>
    ) {
        kind = 1
        this.context = context
        this.scope = scope
        this.accountState = accountState
        this.itemList = itemList
        this.flagState = flagState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any, composer: Composer, changed: Int) {
        // Each changed and rememberedValue call moves to the next slot, so the sequence of calls
        // in a branch must stay identical across recompositions; adding, dropping or reordering
        // one would hand stored callbacks to the wrong variables.
        when (kind) {
            0 -> {
                var z = MainActivity.z
                val state = accountState.value
                // changed() records itemList in its own slot and reports whether it differs from
                // last time; true replaces the stored action with one bound to the current list.
                val changed6 = composer.changed(itemList)
                var value6 = composer.rememberedValue()
                if (changed6 || value6 === Composer.Empty) {
                    value6 = BackStackAction(itemList, 6)
                    composer.updateRememberedValue(value6)
                }
                val action6 = value6 as () -> Unit
                val changed7 = composer.changed(itemList)
                var value7 = composer.rememberedValue()
                if (changed7 || value7 === Composer.Empty) {
                    value7 = BackStackAction(itemList, 7)
                    composer.updateRememberedValue(value7)
                }
                val action7 = value7 as () -> Unit
                var flagValue = composer.rememberedValue()
                if (flagValue === Composer.Empty) {
                    flagValue = StateAction(10, flagState)
                    composer.updateRememberedValue(flagValue)
                }
                val flagAction = flagValue as () -> Unit
                // The non-short-circuit or runs both changedInstance calls every time; with || the
                // second would be skipped when the first is true, and its slot would fall out of
                // step.
                val launchChanged = composer.changedInstance(scope) or composer.changedInstance(context)
                var launchValue = composer.rememberedValue()
                if (launchChanged || launchValue === Composer.Empty) {
                    launchValue = LaunchAction(scope, context, 0)
                    composer.updateRememberedValue(launchValue)
                }
                val launchAction = launchValue as () -> Unit
                val changed8 = composer.changed(itemList)
                var value8 = composer.rememberedValue()
                if (changed8 || value8 === Composer.Empty) {
                    value8 = BackStackAction(itemList, 8)
                    composer.updateRememberedValue(value8)
                }
                val action8 = value8 as () -> Unit
                val changed9 = composer.changed(itemList)
                var value9 = composer.rememberedValue()
                if (changed9 || value9 === Composer.Empty) {
                    value9 = BackStackAction(itemList, 9)
                    composer.updateRememberedValue(value9)
                }
                // Kind 0 fills both trailing callback positions, with actions 8 and 9.
                AccountScreen(
                    state, action6, action7, flagAction, launchAction, action8, value9 as () -> Unit,
                    composer, 3072, 0
                )
            }
            else -> {
                var z = MainActivity.z
                val state = accountState.value
                // Unlike kind 0, these actions have no key, so they stay bound to the itemList
                // seen on first composition.
                var value17 = composer.rememberedValue()
                if (value17 === Composer.Empty) {
                    value17 = BackStackAction(itemList, 17)
                    composer.updateRememberedValue(value17)
                }
                val action17 = value17 as () -> Unit
                var value18 = composer.rememberedValue()
                if (value18 === Composer.Empty) {
                    value18 = BackStackAction(itemList, 18)
                    composer.updateRememberedValue(value18)
                }
                val action18 = value18 as () -> Unit
                var flagValue = composer.rememberedValue()
                if (flagValue === Composer.Empty) {
                    flagValue = StateAction(12, flagState)
                    composer.updateRememberedValue(flagValue)
                }
                val flagAction = flagValue as () -> Unit
                // Both checks always run here too, and the two-argument LaunchAction is rebuilt
                // when either instance changes.
                val launchChanged = composer.changedInstance(context) or composer.changedInstance(scope)
                var launchValue = composer.rememberedValue()
                if (launchChanged || launchValue === Composer.Empty) {
                    launchValue = LaunchAction(context, scope)
                    composer.updateRememberedValue(launchValue)
                }
                val launchAction = launchValue as () -> Unit
                var value19 = composer.rememberedValue()
                if (value19 === Composer.Empty) {
                    value19 = BackStackAction(itemList, 19)
                    composer.updateRememberedValue(value19)
                }
                // The last callback position gets null, so the screen receives one list action
                // fewer than in kind 0.
                AccountScreen(
                    state, action17, action18, flagAction, launchAction, value19 as () -> Unit, null,
                    composer, 200112, 64
                )
            }
        }
    }

    /**
     * Called with itemList first; it yields kind 0, whose list actions are keyed on itemList.
     */
    constructor(
        itemList: SnapshotStateList<Any?>,
        scope: CoroutineScope,
        context: Context,
        accountState: MutableState<*>,
        flagState: MutableState<*>
    ) {
        kind = 0
        this.itemList = itemList
        this.scope = scope
        this.context = context
        this.accountState = accountState
        this.flagState = flagState
    }
}

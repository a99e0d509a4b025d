/*
 * Renders one of three composable bodies, chosen by the mode fixed at construction: a memory-star
 * panel, an agent card, or a relationship card. Each constructor stores its arguments in the same
 * seven untyped fields, and invoke casts them back to the types that constructor took, so a
 * field's meaning depends on the mode. Modes 0 and 1 build their click callbacks through the
 * composer's remembered-value slots, create a new callback only when one of its inputs reports a
 * change, and pass the callbacks to the panel or card. Mode 2 instead checks the skip flags and
 * either emits the card or skips to the end of the group.
 */
package app.memory.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.misatia.chat.MainActivity
import com.misatia.chat.data.MemoryStar
import app.chat.ui.AgentSelectAction
import app.audio.AppComponents
import app.home.AgentCard
import app.model.AgentEntry
import app.nav.NavAction
import app.chat.ui6.RelationshipScreenContent
import app.relation.model.RelationInfo
import kotlinx.coroutines.CoroutineScope

/** Shared composable content lambda; [mode] selects what is rendered. */
class ChatContentRenderer : (Any?, Any?, Any?) -> Any? {
    /**
     * Set by the chosen constructor: 0 for the memory-star panel, 1 for the agent card, 2 for the
     * relationship card. invoke treats any other value like 2.
     */
    val mode: Int
    /**
     * The fields below are shared slots whose types differ by mode. For example, scope holds a
     * CoroutineScope in modes 0 and 1 but a Function2 in mode 2, where context holds a
     * RelationInfo.
     */
    val first: Any?
    val second: Any?
    val activity: Any?
    val scope: Any?
    val context: Any?
    val third: Any?
    val stateHolder: MutableState<*>?

    constructor(first: Any?, second: m1.t_2?, activity: MainActivity?, scope: CoroutineScope?, context: Context?, third: m1.w_2?, stateHolder: MutableState<*>?) {
        // Agent-card mode. first must be an AgentEntry by the time invoke runs, because mode 1
        // casts it with no null check.
        this.mode = 1
        this.first = first
        this.second = second
        this.activity = activity
        this.scope = scope
        this.context = context
        this.third = third
        this.stateHolder = stateHolder
    }

    constructor(stateHolder: MutableState<*>?, first: String?, scope: CoroutineScope?, context: Context?, second: String?, activity: d2.a_2?, third: MutableFloatState?) {
        // Memory-star mode. third must be non-null, because invoke casts it to a non-null
        // MutableFloatState to read the reveal progress.
        this.mode = 0
        this.stateHolder = stateHolder
        this.first = first
        this.scope = scope
        this.context = context
        this.second = second
        this.activity = activity
        this.third = third
    }

    constructor(stateHolder: MutableState<*>?, first: String?, second: String?, scope: Function2<*, *, *>?, context: RelationInfo?, activity: MutableState<*>?, third: MutableState<*>?) {
        // Relationship mode. The six values go unchanged into RelationshipScreenContent, and
        // stateHolder must hold a Boolean.
        this.mode = 2
        this.stateHolder = stateHolder
        this.first = first
        this.second = second
        this.scope = scope
        this.context = context
        this.activity = activity
        this.third = third
    }

    /**
     * Returns Unit in every mode. composerArg must be the current Composer, and flagsArg is read
     * only in mode 2, where it must be an Int.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        when (this.mode) {
            0 -> {
                var hint = this.first as String?
                val coroutineScope = this.scope as CoroutineScope?
                val ctx = this.context as Context?
                val key = this.second as String?
                val target = this.activity as d2.a_2?
                val progress = this.third as MutableFloatState
                val composer = composerArg as Composer
                val star = this.stateHolder!!.value as MemoryStar?
                if (star == null) {
                    // The null and non-null branches open replace groups with different keys.
                    // Switching between them therefore replaces the group's slots instead of
                    // reusing the other branch's remembered callbacks, and the empty group keeps
                    // the start and end calls balanced.
                    composer.startReplaceGroup(-1984927752)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1984927751)
                    // The hint is dropped once the reveal animation has (almost) finished.
                    if (progress.floatValue >= 0.999f) {
                        hint = null
                    }
                    // Remembered slots are read in call order, so the sequence of changed and
                    // rememberedValue calls below must be the same on every recomposition. Moving
                    // or skipping one would give each callback another callback's stored value.
                    val stateChanged = composer.changed(this.stateHolder)
                    var dismissAction = composer.rememberedValue()
                    if (stateChanged || dismissAction === Composer.Empty) {
                        // The dismiss callback depends only on stateHolder, so a new star alone
                        // keeps the same callback instance.
                        dismissAction = StateAction(1, this.stateHolder)
                        composer.updateRememberedValue(dismissAction)
                    }
                    // The Booleans are joined with the non-short-circuit or, so every changed call
                    // runs and records its input each time. With ||, an early true would skip the
                    // later calls and leave their slots unread.
                    val firstChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(ctx) or
                        composer.changed(key) or composer.changedInstance(star) or composer.changedInstance(target)
                    var firstAction = composer.rememberedValue()
                    if (firstChanged || firstAction === Composer.Empty) {
                        // The three MemoryStarAction callbacks share the same five inputs and
                        // differ only in the trailing argument 0, 1 or 2.
                        firstAction = MemoryStarAction(coroutineScope, ctx, key, star, target, 0)
                        composer.updateRememberedValue(firstAction)
                    }
                    val secondChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(ctx) or
                        composer.changed(key) or composer.changedInstance(star) or composer.changedInstance(target)
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction === Composer.Empty) {
                        secondAction = MemoryStarAction(coroutineScope, ctx, key, star, target, 1)
                        composer.updateRememberedValue(secondAction)
                    }
                    val thirdChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(ctx) or
                        composer.changed(key) or composer.changedInstance(star) or composer.changedInstance(target)
                    var thirdAction = composer.rememberedValue()
                    if (thirdChanged || thirdAction === Composer.Empty) {
                        thirdAction = MemoryStarAction(coroutineScope, ctx, key, star, target, 2)
                        composer.updateRememberedValue(thirdAction)
                    }
                    val taskChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(ctx) or
                        composer.changed(key) or composer.changedInstance(star) or composer.changed(this.stateHolder) or
                        composer.changedInstance(target)
                    var taskAction = composer.rememberedValue()
                    if (taskChanged || taskAction === Composer.Empty) {
                        // Uses the ChatTask constructor that sets mode 0, so invoking it launches
                        // ChatSessionLambda on coroutineScope, which must be non-null by click
                        // time. This is the only callback here that also depends on stateHolder.
                        taskAction = ChatTask(coroutineScope, ctx, key, star, target, this.stateHolder)
                        composer.updateRememberedValue(taskAction)
                    }
                    // Receives the star, the possibly cleared hint, and the five callbacks in this
                    // order: dismiss, the three star actions, then the task.
                    MemoryStarPanel.show(
                        star,
                        hint,
                        dismissAction as Function0<*>,
                        firstAction as Function0<*>,
                        secondAction as Function0<*>,
                        thirdAction as Function0<*>,
                        taskAction as Function0<*>,
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                }
                return Unit
            }
            1 -> {
                val navController = this.second as m1.t_2?
                val mainActivity = this.activity as MainActivity?
                val coroutineScope = this.scope as CoroutineScope?
                val ctx = this.context as Context?
                val navEntry = this.third as m1.w_2?
                val composer = composerArg as Composer
                val item = this.first
                // A null or non-AgentEntry value in first throws here, before any slot is touched.
                val entry = item as AgentEntry
                val title = entry.title
                val subtitle = entry.subtitle
                // Both navigation callbacks depend only on navController and differ only in the
                // number given to NavAction. Each changed call uses its own slot, which is why the
                // check is repeated rather than reused.
                val navChanged = composer.changed(navController)
                var firstNavAction = composer.rememberedValue()
                if (navChanged || firstNavAction === Composer.Empty) {
                    firstNavAction = NavAction(navController, 28)
                    composer.updateRememberedValue(firstNavAction)
                }
                val navChangedAgain = composer.changed(navController)
                var secondNavAction = composer.rememberedValue()
                if (navChangedAgain || secondNavAction === Composer.Empty) {
                    secondNavAction = NavAction(navController, 29)
                    composer.updateRememberedValue(secondNavAction)
                }
                // The select callback is rebuilt when the activity, scope, context or agent item
                // changes.
                val selectChanged = composer.changedInstance(mainActivity) or composer.changedInstance(coroutineScope) or
                    composer.changedInstance(ctx) or composer.changedInstance(item)
                var selectAction = composer.rememberedValue()
                if (selectChanged || selectAction === Composer.Empty) {
                    selectAction = AgentSelectAction(item, mainActivity, navEntry, coroutineScope, this.stateHolder, ctx)
                    composer.updateRememberedValue(selectAction)
                }
                AgentCard.content(
                    title,
                    subtitle,
                    firstNavAction as Function0<*>,
                    secondNavAction as Function0<*>,
                    selectAction as Function2<*, *, *>,
                    composer,
                    0,
                )
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                val flags = flagsArg as Int
                // Worked cases: flags 16 masked with 0x11 gives 16, so the first argument is
                // false. Flags 0 or 17 make it true. The low bit of flags is passed as the second
                // argument.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // The card's fourth argument is the negation of the Boolean in stateHolder.
                    // Its content is a RelationshipScreenContent built from the six stored fields
                    // each time this branch runs.
                    AppComponents.card(
                        0,
                        null,
                        0L,
                        !(this.stateHolder!!.value as Boolean),
                        i1.m_2.d(
                            -406825890,
                            RelationshipScreenContent(
                                this.first as String?,
                                this.second as String?,
                                this.scope as Function2<*, *, *>?,
                                this.context as RelationInfo?,
                                this.activity as MutableState<*>?,
                                this.third as MutableState<*>?,
                            ),
                            composer,
                        ),
                        composer,
                        24582,
                    )
                } else {
                    // When execution is not needed, the previous output is kept by skipping to the
                    // end of the current group.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

/*
 * Renders either the home bottom bar, with an AnimatedVisibilityScope receiver, or one settings
 * row inside a lazy list item, through a single three-argument function object. The constructor
 * fixes the variant. valueState supplies what is shown, and actionState goes to a click action
 * that is created once and kept in the composer's remember slot. invoke casts its untyped
 * arguments to the receiver, Composer and Int flags, so a caller passing other types for the
 * chosen variant gets a ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.feature.StateUpdater
import app.home.showHomeBottomBar
import app.route.HomeTab
import app.settings.ResetFlagAction
import app.settings.StateSetterAction
import app.settings.showSettingsRow
import com.misatia.chat.data.HomePrefs
import com.misatia.chat.data.MomentCommentLimits

// Each variant renders either the home bottom bar or one settings row.
class SettingsItemContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke: 0 is the bottom bar, 1 to 3 are specific rows, and any other
     * value falls to the else row.
     */
    val variant: Int
    /**
     * Its expected value type depends on the variant: a Map of HomePrefs, MomentCommentLimits, a
     * Number, a nullable String, or a non-null String.
     */
    val valueState: State<*>
    /**
     * Only handed to the remembered click action, except in variant 0, where its value is also
     * read as the selected HomeTab.
     */
    val actionState: MutableState<*>

    /**
     * Always produces variant 0. The parameter order is the reverse of the other constructor, so
     * the argument types decide which one is called.
     */
    constructor(actionState: MutableState<*>, valueState: State<*>) {
        variant = 0
        this.actionState = actionState
        this.valueState = valueState
    }

    /**
     * Passing 0 here also gives the bottom bar, and any number outside 0 to 3 gives the else row.
     */
    constructor(valueState: State<*>, actionState: MutableState<*>, variant: Int) {
        this.variant = variant
        this.valueState = valueState
        this.actionState = actionState
    }

    /**
     * Every branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                receiver as AnimatedVisibilityScope
                val composer = composerArg as Composer
                changedArg as Int
                val selectedTab = actionState.value as HomeTab
                var unreadCount = 0
                // Sums unreadCount across all map values: prefs with 3 and 4 give 7, and an empty
                // map gives 0.
                for (prefs in (valueState.value as Map<*, *>).values) {
                    unreadCount += (prefs as HomePrefs).unreadCount
                }
                // The callback is created on the first composition only and reused afterwards.
                // This relies on actionState being a val that never changes for this object.
                var onTabSelected = composer.rememberedValue()
                if (onTabSelected === Composer.Empty) {
                    onTabSelected = StateUpdater(9, actionState)
                    composer.updateRememberedValue(onTabSelected)
                }
                showHomeBottomBar(selectedTab, unreadCount, onTabSelected as (Any?) -> Any?, composer, 384)
                return Unit
            }
            1 -> {
                receiver as LazyItemScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // The body runs unless the masked flags equal 16 and the composer allows skipping.
                // For example, changed = 16 masks to 16 and may skip, while 17 masks to 17 and
                // runs.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Each of the four reads casts valueState separately, so a value that is not
                    // MomentCommentLimits fails at the first cast.
                    val maxCommentsPerAgent = (valueState.value as MomentCommentLimits).maxCommentsPerAgent
                    val maxCommentsPerPost = (valueState.value as MomentCommentLimits).maxCommentsPerPost
                    val maxPostsPerDay = (valueState.value as MomentCommentLimits).maxPostsPerDay
                    val minPostIntervalHours = (valueState.value as MomentCommentLimits).minPostIntervalHours
                    val summary = "\u5355 AI \u6700\u591a $maxCommentsPerAgent \u6761 \u00b7 \u5355\u6761\u52a8\u6001\u6700\u591a $maxCommentsPerPost \u6761 AI \u8bc4\u8bba \u00b7 \u6bcf\u5929\u6700\u591a $maxPostsPerDay \u6761\u52a8\u6001 \u00b7 \u95f4\u9694\u81f3\u5c11 $minPostIntervalHours \u5c0f\u65f6"
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateSetterAction(0, actionState)
                        composer.updateRememberedValue(onClick)
                    }
                    showSettingsRow("\u661f\u5708\u89c4\u5219", summary, onClick as () -> Any?, composer, 390)
                } else {
                    // Skipping leaves the previously emitted row unchanged.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                receiver as LazyItemScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The three summaries come from ranges: 0.9 gives the first, 1.15 the second,
                    // and 1.0 the third. Values in the gap, such as 1.05, and out-of-range values,
                    // such as 0.5, also get the third.
                    val floatValue = (valueState.value as Number).toFloat()
                    val summary = if (0.85f <= floatValue && floatValue <= 0.95f) "\u5c0f\uff080.9x\uff09"
                    else if (1.08f <= floatValue && floatValue <= 1.2f) "\u5927\uff081.15x\uff09"
                    else "\u6807\u51c6\uff081.0x\uff09"
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateSetterAction(3, actionState)
                        composer.updateRememberedValue(onClick)
                    }
                    showSettingsRow("\u5b57\u4f53\u7f29\u653e", summary, onClick as () -> Any?, composer, 390)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                receiver as LazyItemScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Null and any string other than the two tested values fall to the third
                    // summary.
                    val mode = valueState.value as String?
                    val summary = if (mode == "persona") "\u89d2\u8272\u72ec\u767d \u00b7 \u804a\u5929\u65f6\u53ef\u5c55\u5f00\u770b TA \u7684\u5fc3\u91cc\u8bdd"
                    else if (mode == "analysis") "\u601d\u7ef4\u5206\u6790 \u00b7 \u804a\u5929\u65f6\u53ef\u5c55\u5f00\u770b AI \u7684\u63a8\u7406"
                    else "\u5173\u95ed\uff08\u9ed8\u8ba4\uff09"
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateSetterAction(2, actionState)
                        composer.updateRememberedValue(onClick)
                    }
                    showSettingsRow("\u5185\u5fc3\u601d\u8003", summary, onClick as () -> Any?, composer, 390)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                receiver as LazyItemScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // This cast requires a non-null String, so null throws here, unlike variant 3.
                    // An empty or whitespace-only value selects the second summary.
                    val summary = if (!(valueState.value as String).isBlank()) "\u5df2\u8bbe\u7f6e\u81ea\u5b9a\u4e49\u80cc\u666f"
                    else "\u9ed8\u8ba4\u6c1b\u56f4\u80cc\u666f \u00b7 \u76f8\u518c\u9009\u56fe"
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        // The cast to MutableState<Any?> is unchecked at runtime; it only
                        // satisfies ResetFlagAction's parameter type.
                        onClick = ResetFlagAction(13, actionState as MutableState<Any?>)
                        composer.updateRememberedValue(onClick)
                    }
                    showSettingsRow("\u81ea\u5b9a\u4e49\u80cc\u666f", summary, onClick as () -> Any?, composer, 390)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

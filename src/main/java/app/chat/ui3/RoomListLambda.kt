/*
 * Supplies navigation entry content for group creation or for the agent list, with [kind] chosen
 * by which public constructor is called. The two constructors differ only in whether the back
 * stack or the rooms state comes third. Each branch reads the current list from [rooms] during
 * composition, so a change to that state recomposes the screen. It then passes remembered handlers
 * that capture [scope], [ctx] or the [goFleet] back stack.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chat.agents.AgentListScreen
import app.chat.group.CreateGroupScreen
import kotlinx.coroutines.CoroutineScope

/**
 * Navigation entry content:
 * - kind 0: CreateGroupScreen
 * - kind 1: AgentListScreen
 */
class RoomListLambda private constructor(
    val kind: Int,
    val scope: CoroutineScope,
    val ctx: Context,
    val goFleet: SnapshotStateList<Any?>,
    val rooms: State<*>,
) : Function3<Any?, Any?, Any?, Unit> {

    constructor(scope: CoroutineScope, ctx: Context, goFleet: SnapshotStateList<Any?>, rooms: MutableState<*>) :
        this(0, scope, ctx, goFleet, rooms)

    /**
     * Swapping goFleet and rooms in the argument list is what selects kind 1 over kind 0.
     */
    constructor(scope: CoroutineScope, ctx: Context, rooms: MutableState<*>, goFleet: SnapshotStateList<Any?>) :
        this(1, scope, ctx, goFleet, rooms)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        when (kind) {
            0 -> {
                val agents = rooms.value as List<*>
                // The non-short-circuit or keeps all three changed calls running on each pass, so
                // their slots stay aligned. The create handler is rebuilt when any of scope, ctx
                // or goFleet is a different instance.
                val changed = composer.changedInstance(scope) or composer.changedInstance(ctx) or
                    composer.changed(goFleet)
                var onCreate = composer.rememberedValue()
                if (changed || onCreate === Composer.Empty) {
                    onCreate = CreateRoomAction(scope, ctx, goFleet)
                    composer.updateRememberedValue(onCreate)
                }
                val navChanged = composer.changed(goFleet)
                var onBack = composer.rememberedValue()
                if (navChanged || onBack === Composer.Empty) {
                    onBack = ClickLambda(goFleet, 26)
                    composer.updateRememberedValue(onBack)
                }
                CreateGroupScreen(agents, onCreate as CreateRoomAction, onBack as ClickLambda, composer, 0)
            }
            else -> {
                val agents = rooms.value as List<*>
                val changed = composer.changedInstance(scope) or composer.changedInstance(ctx)
                var onOpenChat = composer.rememberedValue()
                if (changed || onOpenChat === Composer.Empty) {
                    onOpenChat = SettingsActionHandler(scope, ctx, 0)
                    composer.updateRememberedValue(onOpenChat)
                }
                // These three handlers are remembered once with no change check, so they keep the
                // first goFleet instance for as long as the slots live. The chat handler above, by
                // contrast, tracks scope and ctx.
                var onStartCompanion = composer.rememberedValue()
                if (onStartCompanion === Composer.Empty) {
                    onStartCompanion = ListFiller(goFleet, 1)
                    composer.updateRememberedValue(onStartCompanion)
                }
                var onPickPersona = composer.rememberedValue()
                if (onPickPersona === Composer.Empty) {
                    onPickPersona = ClickLambda(goFleet, 11)
                    composer.updateRememberedValue(onPickPersona)
                }
                var onCreateAgent = composer.rememberedValue()
                if (onCreateAgent === Composer.Empty) {
                    onCreateAgent = ClickLambda(goFleet, 12)
                    composer.updateRememberedValue(onCreateAgent)
                }
                AgentListScreen(
                    agents,
                    onOpenChat as SettingsActionHandler,
                    onStartCompanion as ListFiller,
                    onPickPersona as ClickLambda,
                    onCreateAgent as ClickLambda,
                    composer, 28032,
                )
            }
        }
    }
}

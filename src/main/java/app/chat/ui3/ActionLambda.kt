/*
 * Supplies the composable body of one navigation entry: [kind] picks which agent or companion
 * screen to show, [key] is cast to that screen's route type for its agent id, name or author, and
 * [backStack] is captured by the handlers passed to the screen. Each branch reads the Composer
 * from the second argument and keeps its handlers in remembered slots, so they survive
 * recomposition and are rebuilt only when their captured inputs change. Kind stays fixed for an
 * instance, so every call walks the same branch and the same sequence of slots.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chat.companion.CompanionDetailScreen
import app.chat.componentsx.MemoryConstellationScreen
import app.chat.ui.AgentChatScreen
import app.chat.ui3.SessionRouteOpener as SwitchLambda
import app.chat.ui6.AgentDetailScreen
import app.chat.ui6.AgentPersonaPanel
import app.chat.ui6.AgentSettingsScreen
import app.chat.ui6.AuthorMomentsScreen
import app.route.AgentLife
import app.route.AgentModelConfig
import app.route.AgentMoments
import app.route.CompanionDetail
import app.route.ConversationListRoute
import app.route.MemoryStarMap
import app.route.PersonaEditRoute

/** Navigation entry content for the agent screens; [kind] selects the route type held in [key]. */
class ActionLambda(
    val kind: Int,
    val key: Any?,
    val backStack: SnapshotStateList<Any?>,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Only p2 is used; p1 and p3 are ignored. Remembered slots are read in call order, so the
     * remember steps within a branch must keep their order across recompositions, or a slot would
     * hand back the wrong handler.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // kind 0: AgentChatScreen
        // kind 1: AgentDetailScreen
        // kind 2: AgentSettingsScreen
        // kind 3: AgentPersonaPanel
        // kind 4: AuthorMomentsScreen
        // kind 5: MemoryConstellationScreen
        // other kinds: CompanionDetailScreen
        val composer = p2 as Composer
        // kind is fixed at construction, and key must be the route type its branch casts to, or
        // the cast throws ClassCastException.
        when (kind) {
            0 -> {
                val route = key as ConversationListRoute
                // The non-short-circuit or makes both checks run on every pass. Each changed call
                // also records its argument in a slot, so skipping one would shift the slots that
                // follow. The back handler is rebuilt if either the list instance or the route
                // instance differs.
                val changed = composer.changed(backStack) or composer.changedInstance(route)
                var onBack = composer.rememberedValue()
                // Composer.Empty marks a slot that has never been written, which is the case on
                // the first composition.
                if (changed || onBack === Composer.Empty) {
                    onBack = SwitchLambda(backStack, 10, route)
                    composer.updateRememberedValue(onBack)
                }
                // The settings handler captures only backStack, so the route is not checked here.
                val navChanged = composer.changed(backStack)
                var onOpenSettings = composer.rememberedValue()
                if (navChanged || onOpenSettings === Composer.Empty) {
                    onOpenSettings = ClickLambda(backStack, 24)
                    composer.updateRememberedValue(onOpenSettings)
                }
                // The chat screen gets the agent's id and name from the route, together with both
                // remembered handlers cast back to the types they were built as.
                AgentChatScreen(
                    route.agentId, route.agentName,
                    onBack as SwitchLambda, onOpenSettings as ClickLambda,
                    composer, 0,
                )
            }
            // Kinds 1 to 5 share one shape: a single handler keyed only on backStack, then the
            // screen called with that route's fields.
            1 -> {
                val route = key as AgentLife
                val navChanged = composer.changed(backStack)
                var onBack = composer.rememberedValue()
                if (navChanged || onBack === Composer.Empty) {
                    onBack = ClickLambda(backStack, 8)
                    composer.updateRememberedValue(onBack)
                }
                AgentDetailScreen(route.agentId, route.agentName, onBack as ClickLambda, composer, 0)
            }
            2 -> {
                val route = key as AgentModelConfig
                val navChanged = composer.changed(backStack)
                var onBack = composer.rememberedValue()
                if (navChanged || onBack === Composer.Empty) {
                    onBack = LabelLambda(backStack, 13)
                    composer.updateRememberedValue(onBack)
                }
                AgentSettingsScreen(route.agentId, route.agentName, onBack as LabelLambda, composer, 0)
            }
            3 -> {
                val route = key as PersonaEditRoute
                val navChanged = composer.changed(backStack)
                var onBack = composer.rememberedValue()
                if (navChanged || onBack === Composer.Empty) {
                    onBack = ClickLambda(backStack, 20)
                    composer.updateRememberedValue(onBack)
                }
                AgentPersonaPanel(route.agentId, route.agentName, onBack as ClickLambda, composer, 0)
            }
            // AgentMoments carries an author rather than an agent id and name, so this screen gets
            // only that value.
            4 -> {
                val route = key as AgentMoments
                val navChanged = composer.changed(backStack)
                var onBack = composer.rememberedValue()
                if (navChanged || onBack === Composer.Empty) {
                    onBack = ClickLambda(backStack, 13)
                    composer.updateRememberedValue(onBack)
                }
                AuthorMomentsScreen(route.author, onBack as ClickLambda, composer, 0)
            }
            5 -> {
                val route = key as MemoryStarMap
                val navChanged = composer.changed(backStack)
                var onBack = composer.rememberedValue()
                if (navChanged || onBack === Composer.Empty) {
                    onBack = LabelLambda(backStack, 11)
                    composer.updateRememberedValue(onBack)
                }
                MemoryConstellationScreen(route.agentId, route.agentName, onBack as LabelLambda, composer, 0)
            }
            else -> {
                // Every unlisted kind lands here, so key must then be a CompanionDetail.
                val route = key as CompanionDetail
                // The handler is built once and is not rebuilt if backStack changes; the first list
                // instance stays captured.
                var onBack = composer.rememberedValue()
                if (onBack === Composer.Empty) {
                    onBack = LabelLambda(backStack, 3)
                    composer.updateRememberedValue(onBack)
                }
                CompanionDetailScreen(route.agentId, route.agentName, onBack as LabelLambda, composer, 384)
            }
        }
    }
}

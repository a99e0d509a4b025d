/*
 * Fills the profile lazy list in a fixed order. The entries are the profile info item, the stats
 * and tags slots, a moment card, gallery, actions, footer, a persona state block, two extra blocks
 * and a trailing settings action. Each entry is wrapped in a ComposableBlock with its own fixed
 * key. A separate lambdaSlot item goes between every two entries, giving 21 addItem calls with
 * none after the last entry.
 */
package garnerio

import blocks.ComposableBlock
import cards.PersonaStateContent
import app.chat.ui3.SettingsActionLambda
import lazylist.ListScope
import garnerio.ListItemGetter
import moments.MomentCardItem
import runtime.MutableValue
import theme.AppColors

import com.misatia.chat.data.MomentPost
import com.misatia.chat.data.models.MarketPlugin
import com.misatia.chat.data.models.Persona
import runtime.*

class ProfileLazyContent(
    val displayName: String,
    val isCompact: Boolean,
    val theme: AppColors,
    val persona: Persona?,
    val userId: String,
    val headerContent: Function0<Unit>,
    val marketPluginState: MutableValue<MarketPlugin?>,
    val statsContent: Function0<Unit>,
    val statsState: MutableValue<Unit>,
    val tagsContent: Function0<Unit>,
    val tagsState: MutableValue<Unit>,
    val moment: MomentPost,
    val momentContent: Function0<Unit>,
    val galleryContent: Function0<Unit>,
    val actionsContent: Function0<Unit>,
    val footerContent: Function0<Unit>,
    val stateX: MutableValue<String>,
    val stateY: MutableValue<String>,
    val stateZ: MutableValue<String>,
    val extraContentA: Function0<Unit>,
    val extraContentB: Function0<Unit>,
    val trailingState: MutableValue<String>
) : Function1<ListScope, Unit> {

    override fun invoke(lazyColumn: ListScope): Unit {
        val persona = this.persona
        // headerContent goes into ProfileInfoItem's footerContent parameter, so it becomes that
        // item's button action.
        val profileInfo = ProfileInfoItem(
            displayName,
            isCompact,
            theme,
            persona,
            userId,
            headerContent,
            marketPluginState
        )
        lazyColumn.addItem(null, ComposableBlock(949535722, true, profileInfo), 3)
        lazyColumn.addItem(null, lambdaSlot26, 3)

        // Stats use index 0 and tags index 1. SlotContentItem maps 0 to StatusCardContent with 1
        // as its last argument, and any other index to 0.
        val slot0 = SlotContentItem(statsContent, statsState, 0)
        lazyColumn.addItem(null, ComposableBlock(1587299106, true, slot0), 3)
        lazyColumn.addItem(null, lambdaSlot27, 3)

        val slot1 = SlotContentItem(tagsContent, tagsState, 1)
        lazyColumn.addItem(null, ComposableBlock(-262462940, true, slot1), 3)
        lazyColumn.addItem(null, lambdaSlot28, 3)

        val momentItem = MomentCardItem(moment, 6, momentContent)
        lazyColumn.addItem(null, ComposableBlock(-2112224986, true, momentItem), 3)
        lazyColumn.addItem(null, lambdaSlot16b, 3)

        // Each ListItemGetter gets its content and a distinct number: 5, 6, 7, 8 and 9 for
        // gallery, actions, footer and the two extra blocks.
        val gallery = ListItemGetter(galleryContent, 5)
        lazyColumn.addItem(null, ComposableBlock(332980264, true, gallery), 3)
        lazyColumn.addItem(null, lambdaSlot17b, 3)

        val actions = ListItemGetter(actionsContent, 6)
        lazyColumn.addItem(null, ComposableBlock(581191651, true, actions), 3)
        lazyColumn.addItem(null, lambdaSlot18b, 3)

        val footer = ListItemGetter(footerContent, 7)
        lazyColumn.addItem(null, ComposableBlock(-1268570395, true, footer), 3)
        lazyColumn.addItem(null, lambdaSlot19b, 3)

        // Receives the same nullable persona as the info item, plus the three string states.
        val stats = PersonaStateContent(persona, stateX, stateY, stateZ, 11)
        lazyColumn.addItem(null, ComposableBlock(1176634855, true, stats), 3)
        lazyColumn.addItem(null, lambdaSlot20b, 3)

        val extraA = ListItemGetter(extraContentA, 8)
        lazyColumn.addItem(null, ComposableBlock(-673127191, true, extraA), 3)
        lazyColumn.addItem(null, lambdaSlot21b, 3)

        val extraB = ListItemGetter(extraContentB, 9)
        lazyColumn.addItem(null, ComposableBlock(1772078059, true, extraB), 3)
        lazyColumn.addItem(null, lambdaSlot22b, 3)

        // This last entry has no separator item after it.
        val trailing = SettingsActionLambda(6, trailingState)
        lazyColumn.addItem(null, ComposableBlock(-172832638, true, trailing), 3)
    }
}

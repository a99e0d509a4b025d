/*
 * Renders a SectionCard whose inner content depends on slotIndex. Index 0 builds StatusCardContent
 * with 1 as its last argument under one remember key. Any other index builds it with 0 under a
 * different key. Both branches run the same changed/force test and skip to the group end when
 * shouldRun is false.
 */
package garnerio

import blocks.ComposableBlocks
import lazylist.ListItemScope
import runtime.StateHolder
import runtime.UiComposer
import runtime.*

class SlotContentItem(
    val content: Function0<Unit>,
    val listState: StateHolder<Unit>,
    val slotIndex: Int
) : Function3<ListItemScope, UiComposer, Int, Unit> {

    override fun invoke(item: ListItemScope, composer: UiComposer, intValue: Int) {
        // ProfileLazyContent passes 0 for stats, which yields argument 1, and 1 for tags, which
        // yields argument 0.
        when (slotIndex) {
            0 -> {
                val changed = (intValue and 0x11) != 16
                val forceFlag = intValue and 1
                if (composer.shouldRun(forceFlag, changed)) {
                    SectionCard(ComposableBlocks.rememberBlock(1920525520, StatusCardContent(content, listState, 1), composer), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val changed = (intValue and 0x11) != 16
                val forceFlag = intValue and 1
                if (composer.shouldRun(forceFlag, changed)) {
                    SectionCard(ComposableBlocks.rememberBlock(70763474, StatusCardContent(content, listState, 0), composer), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}

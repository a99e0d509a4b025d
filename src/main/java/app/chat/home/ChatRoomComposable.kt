/*
 * Renders one of five pieces of chat UI, chosen by kind, from three untyped constructor values
 * that each branch casts for itself: a room card (0), a column with a weighted content area above
 * an end-aligned bubble surface (1), a list item (2), a height-bounded scrolling column (3), and a
 * box drawn through a transition layer (any other kind). Every branch first asks the composer
 * whether to run and otherwise skips to the group end. The layout branches emit nodes in one
 * sequence: reuse or create the node, set its measure policy, locals, key hash and modifier, and
 * close each node with end(true).
 */
package app.chat.home

import app.ui.recompose.*
import app.ui.recompose.ComposeNodes
import app.ui.recompose.Composer
import app.ui.recompose.ComposerImpl
import app.ui.recompose.Slots
import checks.Preconditions
import com.misatia.chat.data.AiRoom
import components.Surfaces
import effects.TransitionBlock
import foundation.ScrollPosition
import foundation.Scrolling
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import layout.AlignElement
import layout.Arrangements
import layout.Boxes
import layout.ColumnScopeImpl
import layout.Columns
import layout.LayoutModifiers
import layout.SizeMode
import layout.WeightElement
import material.BubbleContent
import material.BubblePadding
import material.ColorTokens
import material.ItemColors
import material.ItemSlots
import material.ItemStyle
import material.ListItems
import material.ShapeTokens
import material.SheetScope
import material.Sizes
import material.Spacings
import node.NodeOps
import screens.RoomAction
import support.KeyHashes
import tokens.SurfaceTokens
import transition.TransitionState
import ui.Alignments
import ui.EmptyModifier
import ui.LayerElement
import ui.Modifier
import ui.Modifiers

/**
 * Composable content shared by several chat screens; [kind] selects which one is rendered.
 */
class ChatRoomComposable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * What first, second and third hold depends on kind, so a caller must pass values of the types
     * the chosen branch casts to, or the cast throws ClassCastException.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val emptyModifier = EmptyModifier.INSTANCE
        val columnScope = ColumnScopeImpl.INSTANCE
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val onRoomClick = third as Function1<*, *>
                val room = first as AiRoom
                // The low two bits of changed decide whether work may be skipped: notSkipped is
                // false only when they equal 2. For example, changed 6 (binary 110) gives 6 and 3
                // = 2, so notSkipped is false, while 0, 1 or 7 give true; shouldExecute also
                // receives bit 0.
                val notSkipped = (changed and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, notSkipped)) {
                    // The title comes from the second value, a map keyed by room id; a missing or
                    // null entry falls back to a fixed creation notice.
                    var titleText = (second as Map<*, *>)[room.id] as String?
                    if (titleText == null) {
                        titleText = "群聊已创建"
                    }
                    // changedInstance checks the room object and changed checks the handler; the
                    // click RoomAction is rebuilt when either reports true or the slot is still
                    // empty, and is otherwise reused from the composer.
                    val invalid = composerImpl.changed(onRoomClick) or composerImpl.changedInstance(room)
                    var onClick = composerImpl.rememberedValue()
                    if (invalid || onClick === Slots.EMPTY) {
                        onClick = RoomAction(onRoomClick, 4, room)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    // RoomCard takes the room, the resolved title and the cached click action; the
                    // trailing 0 is its changed value.
                    RoomCard(room, titleText, onClick as Function0<*>, composer, 0)
                } else {
                    // Skipping leaves the card already emitted in place, without reading the title
                    // map or rebuilding the click action.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val notSkipped = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as ComposerImpl
                val ownerNode = composerImpl.ownerNode
                if (composerImpl.shouldExecute(skipBit, notSkipped)) {
                    val arrangement = Arrangements.stacked
                    val content = first as ComposableLambda
                    val bubble = second as Function2<*, *, *>
                    val trailing = third as ComposableLambda
                    // The outer node is a column measured with the stacked arrangement and start
                    // alignment; it holds the weighted area and then the bubble.
                    val columnPolicy = Columns.measurePolicy(arrangement, Alignments.start, composer, 6)
                    val columnHash = ComposeNodes.currentKeyHash(composer)
                    val columnLocals = composerImpl.currentLocals()
                    val columnModifier = Modifiers.materialize(emptyModifier, composer)
                    val factory = NodeOps.factory
                    // Emit a layout node, then apply its measure policy, locals, key hash and modifier.
                    composerImpl.startReusableNode()
                    // While inserting, a new node is built from NodeOps.factory; otherwise the
                    // existing node at this position is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    ComposeNodes.update(columnPolicy, composer, setMeasurePolicy)
                    val setLocals = NodeOps.setLocals
                    ComposeNodes.update(columnLocals, composer, setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current hash, so an unchanged node is left as it is.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
                        KeyHashes.update(columnHash, composerImpl, columnHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    ComposeNodes.update(columnModifier, composer, setModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // The content area is a top-start box whose only modifier is this weight
                    // element.
                    val weight = WeightElement(1.0f, false)
                    val topStart = Alignments.topStart
                    val weightPolicy = Boxes.measurePolicy(topStart, false)
                    val weightHash = ComposeNodes.currentKeyHash(composer)
                    val weightLocals = composerImpl.currentLocals()
                    val weightModifier = Modifiers.materialize(weight, composer)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The weighted box repeats the same node sequence with its own policy, locals,
                    // hash and modifier, all of them obtained before startReusableNode.
                    ComposeNodes.update(weightPolicy, composer, setMeasurePolicy)
                    ComposeNodes.update(weightLocals, composer, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != weightHash) {
                        KeyHashes.update(weightHash, composerImpl, weightHash, setKeyHash)
                    }
                    ComposeNodes.update(weightModifier, composer, setModifier)
                    // Content gets the column scope and changed value 6. The end(true) on the next
                    // line closes only the weighted box, so the bubble box that follows becomes
                    // the column's second child.
                    content.invoke(columnScope, composer, 6)
                    composerImpl.end(true)
                    val end = Alignments.end
                    // The bubble box is aligned to the end inside the column and padded by
                    // BubblePadding.DEFAULT.
                    val bubbleModifier = LayoutModifiers.padding(AlignElement(end), BubblePadding.DEFAULT)
                    val bubblePolicy = Boxes.measurePolicy(topStart, false)
                    val bubbleHash = ComposeNodes.currentKeyHash(composer)
                    val bubbleLocals = composerImpl.currentLocals()
                    val bubbleMaterialized = Modifiers.materialize(bubbleModifier, composer)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeNodes.update(bubblePolicy, composer, setMeasurePolicy)
                    ComposeNodes.update(bubbleLocals, composer, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != bubbleHash) {
                        KeyHashes.update(bubbleHash, composerImpl, bubbleHash, setKeyHash)
                    }
                    ComposeNodes.update(bubbleMaterialized, composer, setModifier)
                    // The surface takes its color and shape from SurfaceTokens and draws
                    // BubbleContent, which combines the bubble and trailing lambdas.
                    Surfaces.surface(
                        ColorTokens.resolve(SurfaceTokens.COLOR, composer),
                        ShapeTokens.resolve(SurfaceTokens.SHAPE, composer),
                        ComposableLambdas.create(-1103927529, BubbleContent(bubble, trailing, 3), composer),
                        composer,
                        384,
                    )
                    // Two ends are needed: the first closes the bubble box and the second closes
                    // the outer column opened at the start of this branch.
                    composerImpl.end(true)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val slots = first as ItemSlots
                val notSkipped = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipBit, notSkipped)) {
                    // Label and icon come from the ItemSlots, colors from the second value and
                    // content from the ItemStyle; the item is padded by Spacings.ITEM.
                    ListItems.INSTANCE.render(
                        slots.label(),
                        slots.icon(),
                        second as ItemColors,
                        LayoutModifiers.padding(emptyModifier, Spacings.ITEM),
                        (third as ItemStyle).content,
                        composer,
                        199680,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val notSkipped = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipBit, notSkipped)) {
                    // The caller's modifier is bounded to a height between 0 and Sizes.MAX, then
                    // stretched to full width and made scrollable with the given ScrollPosition.
                    val bounded = LayoutModifiers.heightIn(first as Modifier, 0.0f, Sizes.MAX, 1)
                    val sizeMode = SizeMode.Min
                    val scrolled = Scrolling.scroll(LayoutModifiers.fillWidth(bounded), second as ScrollPosition, true)
                    val content = third as ComposableLambda
                    // The column uses Arrangements.scrolling and start alignment; its content
                    // lambda is invoked with the shared ColumnScopeImpl instance.
                    val columnPolicy = Columns.measurePolicy(Arrangements.scrolling, Alignments.start, composer, 0)
                    val keyHash = ComposeNodes.currentKeyHash(composer)
                    val locals = composerImpl.currentLocals()
                    val materialized = Modifiers.materialize(scrolled, composer)
                    val factory = NodeOps.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeNodes.update(columnPolicy, composer, NodeOps.setMeasurePolicy)
                    ComposeNodes.update(locals, composer, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeNodes.update(materialized, composer, NodeOps.setModifier)
                    // Content runs inside the column node, so everything it emits becomes that
                    // column's children; end(true) then closes the column.
                    content.invoke(columnScope, composer, 6)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val notSkipped = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipBit, notSkipped)) {
                    val transition = first as TransitionState
                    // The box's modifier is a layer element built from TransitionBlock over the
                    // transition state, and the content inside the box receives the SheetScope
                    // taken from the third value.
                    val block = TransitionBlock(6, transition)
                    val layer = LayerElement(block)
                    val content = second as ComposableLambda
                    val sheetScope = third as SheetScope
                    val boxPolicy = Boxes.measurePolicy(Alignments.topStart, false)
                    val keyHash = ComposeNodes.currentKeyHash(composer)
                    val locals = composerImpl.currentLocals()
                    val materialized = Modifiers.materialize(layer, composer)
                    val factory = NodeOps.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeNodes.update(boxPolicy, composer, NodeOps.setMeasurePolicy)
                    ComposeNodes.update(locals, composer, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeNodes.update(materialized, composer, NodeOps.setModifier)
                    content.invoke(sheetScope, composer, 6)
                    // A single end(true) closes the box, the only node this branch opens.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

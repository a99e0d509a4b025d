/*
 * Runs one of three composable bodies, chosen by `mode`, through a single `(Composer, Int)`
 * callable whose untyped fields are cast back to typed values inside `invoke`. In mode 0 it emits
 * a layout node measured by a `TextMeasurePolicy`, then composes selection handles and,
 * conditionally, a cursor handle. In mode 1 it forwards to `ItemComposables.item`, and any other
 * mode forwards to `ButtonComposables.button`. Each constructor fills the fields in the order the
 * matching branch reads them back, so the value of `mode` and what each field holds must agree.
 */
package app.chat.ui2

import content.ContentBlock
import draw.Graphic
import input.OffsetMap
import input.TextValue
import interaction.InteractionChannel
import material.ButtonComposables
import material.ControlColors
import material.ItemColors
import material.ItemComposables
import modifier.EmptyModifier
import modifier.ModifierChain
import modifier.ModifierUtils
import node.UiNodeOps
import resource.Content
import runtime.ComposeRuntime
import runtime.Composer
import runtime.ComposerImpl
import selection.SelectionManager
import shape.OutlineShape
import unit.Density
import runtime.*

class ComposeLambda : (Composer, Int) -> Unit {
    // Picks the body in `invoke`: 0 for the text node with handles, 1 for the item, and any other
    // value for the button.
    @JvmField val mode : Int
    // These `Any?` slots hold different kinds of value per mode. `invoke` casts them unchecked, so
    // a slot filled for the wrong mode fails with `ClassCastException` during composition.
    @JvmField val stateHolder: Any?
    @JvmField val textState: Any?
    @JvmField val flag : Boolean
    @JvmField val modifier : Any?
    @JvmField val inputField : Any?
    @JvmField val onDone : Any?
    @JvmField val cursorPosition : Any?
    @JvmField val changedFlags : Int

    // Stores each argument in the field of the same name. For mode 0, the callers must place the
    // selection manager, state, change callback, value, offset map and density in the slots that
    // branch 0 casts.
    constructor(stateHolder: Any?, textState: Any?, flag : Boolean, modifier: Any?, inputField: Any?, onDone: Any?, cursorPosition: Any?, changedFlags : Int, mode : Int) {
        this.mode = mode
        this.stateHolder = stateHolder
        this.textState = textState
        this.flag = flag
        this.modifier = modifier
        this.inputField = inputField
        this.onDone = onDone
        this.cursorPosition = cursorPosition
        this.changedFlags = changedFlags
    }

    // Always produces mode 1. It stores `content` in `stateHolder`, `onClick` in `textState`, the
    // icons in `modifier` and `inputField`, `chain` in `onDone` and `colors` in `cursorPosition`,
    // matching the casts in branch 1.
    constructor(content: Content, onClick: () -> Unit, icon: Graphic, secondIcon : Graphic, chain: ModifierChain, flag : Boolean, colors: ItemColors, changedFlags : Int){
        mode = 1
        stateHolder = content
        textState = onClick
        modifier = icon
        inputField = secondIcon
        onDone = chain
        this.flag = flag
        cursorPosition = colors
        this.changedFlags = changedFlags
    }

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        when (mode){
            0 -> {
                val manager = stateHolder as SelectionManager
                val state = textState as TextFieldState
                val onValueChange = modifier as ((Any?) -> Unit)
                val value = inputField as TextValue
                val offsetMap = onDone as OffsetMap
                val density = cursorPosition as Density
                var show = true
                // Both values derive from the low bits of `p2` and feed `shouldExecute`. For
                // example, p2 = 2 gives `notSkipped` false and `forced` 0, while p2 = 3 gives
                // `notSkipped` true and `forced` 1.
                val notSkipped = (p2 and 3) != 2
                val forced = p2 and 1
                val composerImpl = p1 as ComposerImpl
                if (composerImpl.shouldExecute(forced, notSkipped)) {
                    // `changedFlags` is handed to the measure policy rather than used for skipping
                    // here.
                    val measurePolicy = TextMeasurePolicy(state, onValueChange, value, offsetMap, density, changedFlags)
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val locals = composerImpl.currentLocals()
                    val materialized = ModifierUtils.materialize(EmptyModifier.instance, p1)
                    val factory = UiNodeOps.factory
                    // Node emission must keep this order: start a reusable node, create it when
                    // inserting or reuse the existing one, apply every setter, then close with
                    // `end(true)`. The setters only reach the node opened by this sequence.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeRuntime.update(measurePolicy, p1, UiNodeOps.setMeasurePolicy)
                    ComposeRuntime.update(locals, p1, UiNodeOps.setLocals)
                    ComposeRuntime.updateKeyHash(p1, hashCode, UiNodeOps.setKeyHash)
                    ComposeRuntime.applyNode(p1, UiNodeOps.initNode)
                    ComposeRuntime.update(materialized, p1, UiNodeOps.setModifier)
                    composerImpl.end(true)
                    // `show` stays true only when the handle state is not None, layout coordinates
                    // exist and are attached, and `flag` is true. Each other case clears it.
                    val handleState = state.handleState()
                    val none = HandleState.None
                    if (handleState != none && state.layoutCoordinates() != null) {
                        // The null check in the condition above comes before this second read of
                        // the coordinates.
                        val coordinates = state.layoutCoordinates()!!
                        if (!coordinates.isAttached() || !flag) {
                            show = false
                        }
                    } else {
                        show = false
                    }
                    // The selection handles are composed on every executed pass; only the `show`
                    // value passed in changes.
                    TextFieldComposables.selectionHandles(manager, show, p1, 0)
                    // A cursor handle is added only for the Cursor handle state with `flag` set.
                    // Each branch opens a group with its own key, and the single `end(false)`
                    // below closes whichever group was opened.
                    if (state.handleState() == HandleState.Cursor && flag) {
                        composerImpl.startGroup(-714666198)
                        TextFieldComposables.cursorHandle(manager, p1, 0)
                    } else {
                        composerImpl.startGroup(-747377894)
                    }
                    composerImpl.end(false)
                } else {
                    // When `shouldExecute` says no work is needed, the whole group is skipped.
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                val content = stateHolder as Content
                val onClick = textState as (() -> Unit)
                val icon = modifier as Graphic
                val secondIcon = inputField as Graphic
                val chain = onDone as ModifierChain
                val colors = cursorPosition as ItemColors
                // The lowest bit of the stored flags is forced on before `updateChangedFlags`, and
                // the result is passed as the callee's flags argument.
                val flags = ComposeRuntime.updateChangedFlags(changedFlags or 1)
                ItemComposables.item(content, onClick, icon, secondIcon, chain, flag, colors, p1, flags)
            }
            else -> {
                // In the button branch the slots are read as chain, click callback, shape, colors,
                // an optional interaction channel and the content block.
                val chain = stateHolder as ModifierChain
                val onClick = textState as (() -> Unit)
                val shape = modifier as OutlineShape
                val colors = inputField as ControlColors
                val interactions = onDone as InteractionChannel?
                val content = cursorPosition as ContentBlock
                val flags = ComposeRuntime.updateChangedFlags(changedFlags or 1)
                ButtonComposables.button(chain, onClick, flag, shape, colors, interactions, content, p1, flags)
            }
        }
    }
}

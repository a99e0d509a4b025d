/*
 * Acts as a two-argument composable body (composer, flags) whose caseIndex picks one of ten
 * renderings, casting captured and captured2 to whatever that case needs. Every case first decides
 * whether it may skip, then either draws or calls skipToGroupEnd. The renderings are: a swipe row
 * label with a remembered callback, a button-sized column, text with a described semantics block,
 * an icon, text colored from a ScrollListener, a text style provider, hour and minute fields, a
 * box that reports its position to a state, a box with message semantics, and an item-scope
 * content call. The box and column cases share one node-emission sequence: start the node, create
 * or reuse it, set the measure policy, the locals, the key hash and the modifier, then run the
 * children and end the node.
 */
package app.agents.ui

import basic.SemanticsLambda
import composable.ComposableLambda
import foundation.LabelLambda
import layout.Arrangement
import layout.BoxPolicies
import layout.ButtonScope
import layout.ColumnLayout
import layout.Padding
import layout.SizeModifiers
import layout.Sizes
import material.ButtonSizes
import app.chat.coroutines2.ChatIcon
import material.ProvideTextStyle
import app.chat.coroutines2.ScrollListener
import material.SeparatorWidth
import app.chat.coroutines2.TaskState
import app.chat.coroutines2.Text
import material.TimeFieldColors
import material.TimeSelectorField
import material.TimeSeparator
import app.chat.coroutines2.Typography
import material.isAfternoon
import measure.LayoutCallbacks
import node.NodeSetters
import recompose.Composables
import recompose.ComposeUtils
import recompose.Composer
import recompose.ComposerImpl
import recompose.MutableState
import scope.ItemScope
import semantics.ModifierFactory
import tokens.ChatUiKt
import ui.Alignment
import ui.BoxLayout
import ui.Modifier
import app.auth.ui.Util
import vector.ImageVector
import widgets.StateUpdater

class ContentLambda(
    val captured: Any?,
    val caseIndex: Int,
    val captured2: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * p1 is always the composer and p2 the change flags. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                // In case 0, captured is the row's string and captured2 is the handler that
                // receives it.
                val onItem = captured2 as Function1<*, *>
                // The group is skippable only when the low two bits equal 2. For example, flags 2
                // give needsCompose false, which lets shouldExecute decline, while flags 0 or 3
                // make needsCompose true.
                val needsCompose = (flags and 3) != 2
                val skipFlag = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, needsCompose)) {
                    val item = captured
                    val label = item as String
                    // The ValueCallback with tag 1 is rebuilt only when the handler or the string
                    // instance changes, so SwipeRowLabel sees a stable callback otherwise.
                    val invalid = impl.changed(onItem) or impl.changedInstance(item)
                    var callback = impl.rememberedValue()
                    if (invalid || callback == Composables.Empty) {
                        callback = ValueCallback(1, item, onItem)
                        impl.updateRememberedValue(callback)
                    }
                    // The label is drawn with the remembered callback and passes no change flags
                    // of its own.
                    SwipeRowLabel(label, callback as Function0<*>, composer, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                val needsCompose = (flags and 3) != 2
                val skipFlag = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, needsCompose)) {
                    // Case 1 applies the button minimum width and height first, and only then the
                    // captured Padding, so the padding sits inside the minimum-size box.
                    val minWidth = ButtonSizes.MinWidth
                    val minHeight = ButtonSizes.MinHeight
                    val modifier = SizeModifiers.padding(
                        Sizes.defaultMinSize(Modifier.Companion, minWidth, minHeight),
                        captured as Padding
                    )
                    val arrangement = Arrangement.Top
                    val alignment = Alignment.CenterHorizontally
                    val content = captured2 as Function3<Any?, Any?, Any?, Any?>
                    // The column stacks children from the top and centers them horizontally.
                    val measurePolicy = ColumnLayout.measure(arrangement, alignment, composer, 54)
                    val hash = ComposeUtils.currentHash(composer)
                    val locals = impl.currentCompositionLocalMap()
                    val materialized = BoxLayout.align(modifier, composer)
                    val factory = NodeSetters.Factory

                    // Emit the layout node, then apply policy, locals, key hash and modifier.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.set(measurePolicy, composer, NodeSetters.Measure)
                    ComposeUtils.set(locals, composer, NodeSetters.Locals)
                    val setHash = NodeSetters.Hash
                    if (impl.inserting || impl.rememberedValue() != hash) {
                        Util.configureAndBind(hash, impl, hash, setHash)
                    }
                    ComposeUtils.set(materialized, composer, NodeSetters.Modifier)

                    // The captured content runs in ButtonScope with flags 6.
                    content.invoke(ButtonScope, composer, 6)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                val description = captured2 as String
                val needsCompose = (flags and 3) != 2
                val skipFlag = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, needsCompose)) {
                    val text = captured as String
                    // Case 2 rebuilds its LabelLambda only when the text or the description
                    // changes. The text and the label are the same captured string.
                    val invalid = impl.changed(text) or impl.changed(description)
                    val label = captured as String
                    var semanticsBlock = impl.rememberedValue()
                    if (invalid || semanticsBlock == Composables.Empty) {
                        // The semantics block gets the label, tag 29 and the description from
                        // captured2.
                        semanticsBlock = LabelLambda(label, 29, description)
                        impl.updateRememberedValue(semanticsBlock)
                    }
                    Text(
                        text, ModifierFactory.wrap(Modifier.Companion, false, semanticsBlock as Function1<*, *>),
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                val needsCompose = (flags and 3) != 2
                val skipFlag = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, needsCompose)) {
                    // Case 3 draws the captured ImageVector with captured2 as its content
                    // description, using default tint and modifier.
                    ChatIcon(captured as ImageVector, captured2 as String, null, 0L, composer, 0, 12)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val label = captured as String
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                val needsCompose = (flags and 3) != 2
                val skipFlag = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, needsCompose)) {
                    // Case 4 keys its SemanticsLambda on the label alone. The text color comes
                    // from the captured ScrollListener's contentColor.
                    val invalid = impl.changed(label)
                    var semanticsBlock = impl.rememberedValue()
                    if (invalid || semanticsBlock == Composables.Empty) {
                        semanticsBlock = SemanticsLambda(label, 5)
                        impl.updateRememberedValue(semanticsBlock)
                    }
                    Text(
                        label, ModifierFactory.wrap(Modifier.Companion, false, semanticsBlock as Function1<*, *>),
                        (captured2 as ScrollListener).contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262136
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                val needsCompose = (flags and 3) != 2
                val skipFlag = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, needsCompose)) {
                    // Case 5 provides the captured Typography's labelStyle as the text style for
                    // the captured2 content.
                    ProvideTextStyle((captured as Typography).labelStyle, captured2 as ComposableLambda, composer, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                val needsCompose = (flags and 3) != 2
                val skipFlag = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, needsCompose)) {
                    // Case 6 reads the hour, minute and 24-hour mode from the TaskState and passes
                    // the colors to both fields.
                    val state = captured as TaskState
                    val colors = captured2 as TimeFieldColors
                    // The children are emitted in a fixed order: hour field, separator, minute
                    // field.
                    val measurePolicy = ColumnLayout.measure(Arrangement.Start, Alignment.Top, composer, 0)
                    val hash = ComposeUtils.currentHash(composer)
                    val locals = impl.currentCompositionLocalMap()
                    val modifier = Modifier.Companion
                    val materialized = BoxLayout.align(modifier, composer)
                    val factory = NodeSetters.Factory

                    // Emit the layout node, then apply policy, locals, key hash and modifier.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.set(measurePolicy, composer, NodeSetters.Measure)
                    ComposeUtils.set(locals, composer, NodeSetters.Locals)
                    val setHash = NodeSetters.Hash
                    if (impl.inserting || impl.rememberedValue() != hash) {
                        Util.configureAndBind(hash, impl, hash, setHash)
                    }
                    ComposeUtils.set(materialized, composer, NodeSetters.Modifier)

                    // Examples of the hour field's value: in 24-hour mode 15 stays 15. In 12-hour
                    // mode, 0 and 12 both show 12, 15 shows 3 when isAfternoon reports true, and 9
                    // shows 9.
                    val width = ChatUiKt.WidthDp
                    val height = ChatUiKt.HeightDp
                    // Hour field: 24-hour value, or 12-hour value with 0 shown as 12.
                    TimeSelectorField(
                        Sizes.size(modifier, width, height),
                        if (state.is24Hour) state.hour % 24
                        else if (state.hour % 12 == 0) 12
                        else if (isAfternoon(state)) state.hour - 12
                        else state.hour,
                        state, 0, colors, composer, 3078
                    )
                    // The separator sits between the two fields at its own width and height. In
                    // the field calls, the fourth argument is 0 for hours and 1 for minutes.
                    TimeSeparator(Sizes.size(modifier, SeparatorWidth, ChatUiKt.SeparatorHeightDp), composer, 6)
                    // Minutes are passed as stored, with no mode conversion.
                    TimeSelectorField(Sizes.size(modifier, width, height), state.minute, state, 1, colors, composer, 3078)

                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                val needsCompose = (flags and 3) != 2
                val skipFlag = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, needsCompose)) {
                    // Case 7 remembers its StateUpdater with no keys. After the first composition
                    // it keeps the first captured state even if a different one is passed later.
                    val state = captured as MutableState
                    var onPositioned = impl.rememberedValue()
                    if (onPositioned == Composables.Empty) {
                        onPositioned = StateUpdater(29, state)
                        impl.updateRememberedValue(onPositioned)
                    }
                    // The position callback is attached as a modifier, so the state is updated
                    // after each placement of the box.
                    val modifier = LayoutCallbacks.onPositioned(Modifier.Companion, onPositioned as Function1<*, *>)
                    val content = captured2 as ComposableLambda
                    val measurePolicy = BoxPolicies.measurePolicy(Alignment.Center, false)
                    val hash = ComposeUtils.currentHash(composer)
                    val locals = impl.currentCompositionLocalMap()
                    val materialized = BoxLayout.align(modifier, composer)
                    val factory = NodeSetters.Factory

                    // Emit the layout node, then apply policy, locals, key hash and modifier.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.set(measurePolicy, composer, NodeSetters.Measure)
                    ComposeUtils.set(locals, composer, NodeSetters.Locals)
                    val setHash = NodeSetters.Hash
                    if (impl.inserting || impl.rememberedValue() != hash) {
                        Util.configureAndBind(hash, impl, hash, setHash)
                    }
                    ComposeUtils.set(materialized, composer, NodeSetters.Modifier)

                    // The captured content is invoked with flags 0, so it treats every input as
                    // unknown and does its own change checks.
                    content.invoke(composer, 0)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                // Case 8 draws a centered box whose semantics come from the captured message.
                val message = captured as String
                val needsCompose = (flags and 3) != 2
                val skipFlag = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, needsCompose)) {
                    val invalid = impl.changed(message)
                    var semanticsBlock = impl.rememberedValue()
                    if (invalid || semanticsBlock == Composables.Empty) {
                        // The SemanticsLambda with tag 12 is rebuilt only when the message
                        // changes.
                        semanticsBlock = SemanticsLambda(message, 12)
                        impl.updateRememberedValue(semanticsBlock)
                    }
                    val modifier = ModifierFactory.wrap(Modifier.Companion, false, semanticsBlock as Function1<*, *>)
                    val content = captured2 as ComposableLambda
                    val measurePolicy = BoxPolicies.measurePolicy(Alignment.Center, false)
                    val hash = ComposeUtils.currentHash(composer)
                    val locals = impl.currentCompositionLocalMap()
                    val materialized = BoxLayout.align(modifier, composer)
                    val factory = NodeSetters.Factory

                    // Emit the layout node, then apply policy, locals, key hash and modifier.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.set(measurePolicy, composer, NodeSetters.Measure)
                    ComposeUtils.set(locals, composer, NodeSetters.Locals)
                    val setHash = NodeSetters.Hash
                    if (impl.inserting || impl.rememberedValue() != hash) {
                        Util.configureAndBind(hash, impl, hash, setHash)
                    }
                    ComposeUtils.set(materialized, composer, NodeSetters.Modifier)

                    // The content inside the box is invoked with flags 0, like case 7.
                    content.invoke(composer, 0)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The default case covers every caseIndex above 8. It calls the captured
                // three-argument lambda with captured2 as its ItemScope and flags 6.
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                val needsCompose = (flags and 3) != 2
                val skipFlag = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, needsCompose)) {
                    (captured as Function3<Any?, Any?, Any?, Any?>).invoke(captured2 as ItemScope, composer, 6)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

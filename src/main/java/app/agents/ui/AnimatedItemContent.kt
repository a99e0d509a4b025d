/*
 * Draws one list entry as a composable body chosen by caseIndex, reading its inputs from the four
 * constructor fields and the three invoke arguments. Case 0 runs inside a VisibilityScope: a
 * LabelItem becomes padded body-style text in the theme's primary text color, a String becomes a
 * swipeable row with one removal action, and anything else emits an empty group. Every other case
 * wraps the given content in a centered box whose scale and alpha animate with selection and which
 * carries selection semantics. Remembered values are read in a fixed order, so adding or
 * reordering rememberedValue calls shifts every later slot.
 */
package app.agents.ui

import animation.Animatable
import animation.animatable
import collections.Lists
import composable.ComposableLambdas
import effects.ScaleEffect
import foundation.FadeEffect
import graphics.ScopeModifiers
import layout.BoxPolicies
import layout.SizeModifiers
import material.MotionSpecs
import app.chat.ui3.RoomStateCoroutine
import app.chat.coroutines2.Text
import app.chat.coroutines2.Typography
import material.TypographyKey
import app.chat.coroutines2.ValueKey
import node.NodeSetters
import recompose.Composables
import recompose.ComposeUtils
import recompose.Composer
import recompose.ComposerImpl
import selection.SelectionSemantics
import semantics.ModifierFactory
import app.audio.SwipeAction
import app.audio.SwipeableList
import app.backdrop.AstroColors
import tokens.MotionScheme
import transition.VisibilityScope
import ui.Alignment
import ui.BoxLayout
import androidx.compose.ui.Modifier
import app.auth.ui.Util
import widgets.SelectAction
import recompose.*

class AnimatedItemContent(
    val item: Any?,
    val state: Any?,
    val action: Any?,
    val onAction: Any?,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {

    // Returns Unit in every case. In case 0, p1 is the visibility scope. In the other cases, p1 is
    // the content lambda. p2 is always the composer and p3 the change flags.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                p1 as VisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // In case 0, action is the callback that removes the string entry and item is the
                // entry being drawn.
                val onRemove = action as Function1<*, *>
                val current = item
                val impl = composer as ComposerImpl
                // Each branch opens a replace group with its own key. An entry that switches
                // between LabelItem and String therefore replaces the old slots instead of reusing
                // them.
                if (current is LabelItem) {
                    impl.startReplaceGroup(-732553860)
                    val text = current.value.toString()
                    // The body style comes from the composition local under TypographyKey, so it
                    // follows the surrounding theme.
                    val style = (impl.consume(TypographyKey) as Typography).body
                    val color = (state as AstroColors).textPrimary
                    Text(
                        text, SizeModifiers.padded(Modifier.Companion, 16, 10, 0.0f, 2, 4),
                        color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, impl, 48, 0,
                        131064
                    )
                    impl.end(false)
                } else if (current is String) {
                    impl.startReplaceGroup(-732104019)
                    val color = ScopeModifiers.color(4294916912L)
                    // The delete callback is rebuilt only when the remover or the string instance
                    // changed. Otherwise the stored ValueCallback is reused, which keeps the swipe
                    // action's lambda stable across recompositions.
                    val invalid = impl.changed(onRemove) or impl.changedInstance(current)
                    var onDelete = impl.rememberedValue()
                    if (invalid || onDelete == Composables.Empty) {
                        onDelete = ValueCallback(0, current, onRemove)
                        impl.updateRememberedValue(onDelete)
                    }
                    // The row gets a single swipe action whose handler is onDelete. Its body is a
                    // remembered SwipeRowContent built from the string and onAction.
                    SwipeableList(
                        Lists.listOf(SwipeAction("删除", color, onDelete as Function0<*>)),
                        ComposableLambdas.remember(
                            1349243498,
                            SwipeRowContent(current, 0, onAction as Function1<*, *>),
                            composer
                        ),
                        composer, 48
                    )
                    impl.end(false)
                } else {
                    // An unknown item type still opens and closes a group, so the slot structure
                    // stays balanced.
                    impl.startReplaceGroup(-740613364)
                    impl.end(false)
                }
                return Unit
            }
            else -> {
                // In this case the fields are read differently: onAction holds the accessibility
                // label, action the RoomStateCoroutine and item the ValueKey of this entry.
                val content = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                val label = onAction as String
                val holder = action as RoomStateCoroutine
                val key = item as ValueKey

                // Record whether the content lambda changed when the caller did not say.
                if ((flags and 6) == 0) {
                    // Bit 4 marks the content as changed and bit 2 as unchanged. For example,
                    // incoming flags 0 with a new content instance become 4.
                    flags = flags or if ((composer as ComposerImpl).changedInstance(content)) 4 else 2
                }
                // The body can be skipped only when the masked bits equal 18 (bit 16 plus bit 2).
                // With flags 18 it may skip; with flags 20 the masked value is 16, so it composes.
                val needsCompose = (flags and 0x13) != 18
                val skipFlag = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, needsCompose)) {
                    // The entry counts as selected when its key equals the key held in state.
                    val selected = key == (state as ValueKey)
                    val fadeSpec = MotionSpecs.spec(MotionScheme.FastEffects, composer)
                    val invalid = impl.changed(key) or impl.changedInstance(holder)
                    var onSelect = impl.rememberedValue()
                    val empty = Composables.Empty
                    if (invalid || onSelect == empty) {
                        onSelect = SelectAction(key, 27, holder)
                        impl.updateRememberedValue(onSelect)
                    }
                    val selectAction = onSelect as Function0<*>

                    // The alpha Animatable is remembered once with no keys. It starts at 1 when
                    // unselected and 0 when selected, and later values come only from FadeEffect
                    // animating it.
                    var alphaHolder = impl.rememberedValue()
                    if (alphaHolder == empty) {
                        alphaHolder = animatable(if (!selected) 1.0f else 0.0f)
                        impl.updateRememberedValue(alphaHolder)
                    }
                    val alpha = alphaHolder as Animatable
                    val invalidAlpha = impl.changedInstance(alpha) or impl.changedFlag(selected) or
                        impl.changedInstance(fadeSpec) or impl.changed(selectAction)
                    var alphaEffect = impl.rememberedValue()
                    // FadeEffect captures the alpha, the selection, the fade spec and the select
                    // callback. It is rebuilt whenever any of these changes.
                    if (invalidAlpha || alphaEffect == empty) {
                        alphaEffect = FadeEffect(alpha, selected, fadeSpec, selectAction, null)
                        impl.updateRememberedValue(alphaEffect)
                    }
                    // The effect is keyed on selected, so it relaunches each time selection flips.
                    ComposeUtils.launchEffect(selected, composer, alphaEffect as Function2<*, *, *>)
                    val alphaState = alpha.animationState

                    val scaleSpec = MotionSpecs.spec(MotionScheme.FastSpatial, composer)
                    var scaleHolder = impl.rememberedValue()
                    if (scaleHolder == empty) {
                        // Scale starts at 1 when unselected and 0.8 when selected. ScaleEffect
                        // then drives it with the spatial spec.
                        scaleHolder = animatable(if (!selected) 1.0f else 0.8f)
                        impl.updateRememberedValue(scaleHolder)
                    }
                    val scale = scaleHolder as Animatable
                    val invalidScale = impl.changedInstance(scale) or impl.changedFlag(selected) or
                        impl.changedInstance(scaleSpec)
                    var scaleEffect = impl.rememberedValue()
                    if (invalidScale || scaleEffect == empty) {
                        scaleEffect = ScaleEffect(scale, selected, scaleSpec, null)
                        impl.updateRememberedValue(scaleEffect)
                    }
                    ComposeUtils.launchEffect(selected, composer, scaleEffect as Function2<*, *, *>)
                    val scaleState = scale.animationState

                    // Both axes read the same animated value, so the box always scales uniformly.
                    val scaleX = (scaleState.current.value as Number).toFloat()
                    val scaleY = (scaleState.current.value as Number).toFloat()
                    val alphaValue = (alphaState.current.value as Number).toFloat()
                    val layered = ScopeModifiers.graphics(
                        Modifier.Companion, scaleX, scaleY, alphaValue, 0.0f, null, 131064
                    )
                    // The semantics block is rebuilt when selection, key or label change, so
                    // accessibility state follows selection.
                    val invalidSemantics = impl.changedFlag(selected) or impl.changed(key) or impl.changed(label)
                    var semanticsBlock = impl.rememberedValue()
                    if (invalidSemantics || semanticsBlock == empty) {
                        semanticsBlock = SelectionSemantics(selected, label, key, 2)
                        impl.updateRememberedValue(semanticsBlock)
                    }
                    // The graphics layer comes first in the chain, and the semantics block is
                    // added after it.
                    val modifier = ModifierFactory.wrap(layered, false, semanticsBlock as Function1<*, *>)
                    val measurePolicy = BoxPolicies.measurePolicy(Alignment.Center, false)
                    val hash = ComposeUtils.currentHash(composer)
                    val compositionLocalMap = impl.currentCompositionLocalMap()
                    val materialized = BoxLayout.align(modifier, composer)
                    val factory = NodeSetters.Factory

                    // Emit the layout node, then apply policy, locals, key hash and modifier.
                    impl.startNode()
                    // On first composition a node is created from the factory; on later passes the
                    // existing node at this slot is reused.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.set(measurePolicy, composer, NodeSetters.Measure)
                    ComposeUtils.set(compositionLocalMap, composer, NodeSetters.Locals)
                    val setHash = NodeSetters.Hash
                    // The hash setter runs only on insertion or when the stored hash differs,
                    // which avoids rebinding on every recomposition.
                    if (impl.inserting || impl.rememberedValue() != hash) {
                        Util.configureAndBind(hash, impl, hash, setHash)
                    }
                    ComposeUtils.set(materialized, composer, NodeSetters.Modifier)

                    // The content receives only the bits masked by 0xe, which carry its own change
                    // state. Flags 0x14 pass on 4.
                    content.invoke(composer, flags and 0xe)
                    // Passing true closes the node group opened by startNode.
                    impl.end(true)
                } else {
                    // When nothing relevant changed, the whole group is skipped and the previous
                    // output is kept.
                    impl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

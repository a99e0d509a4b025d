/*
 * Holds unrelated helpers: two composable functions that build a scrolling list by driving the
 * composer directly, a close helper, saved-state helpers, a bit-to-index mapping, an HTTP status
 * line parser and a walk that reports vertically scrollable layout nodes. Both composable
 * functions follow one sequence: open a restart group, build change bitmasks, then either run the
 * body or skip to the group end. They then close the group and install a block that re-invokes the
 * function with the final argument values. Inside the body, remembered values are read and
 * replaced in a fixed order, and each is rebuilt only when its inputs' change bits say so.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.util

import android.os.Bundle
import app.binding.LayoutNode
import app.binding.ScrollAxisRange
import app.binding.SemanticsKeys
import app.binding.SemanticsNodeUtils
import app.binding.SemanticsPropertyKeys
import app.mivenia.ListItemProviderTask
import app.chat.ui2.ActionProxy
import app.chat.util.MathUtil
import app.density.Bounds
import app.ui.Orientation
import app.ui.TextStyleHolder
import app.ui.ThemeDefaults
import app.vision.SavedStateWriter
import callbacks.ScrollSetter
import content.ActionSet
import content.ActionWrapper
import content.ContentHolder
import content.RenderWithStateUpdate
import coroutines.CoroutineScope
import draw.ComposeContentState
import geometry.RectUtils
import gestures.ImagePainterCompat
import gestures.InteractionHolder
import gestures.InteractionSource
import graphics.ViewConfiguration
import http.StatusLine
import java.io.Closeable
import java.net.ProtocolException
import lazylayout.Layouts
import lazylayout.MeasurePolicy
import lazylayout.OverscrollDefaults
import lazylayout.OverscrollEffect
import lazylayout.SemanticState
import lazylist.ContentRenderer
import lazylist.ContentUpdater
import lazylist.Density
import lazylist.ListState
import lazylist.ScrollBoundsProvider
import lazylist.ScrollStateImpl
import lists.ListContent
import modifier.Alignment
import modifier.EmptyModifier
import modifier.Modifier
import modifier.Shape
import platform.CompositionLocals
import props.StateRef
import protocol.HttpVersion
import refs.StateValueReference
import runtime.Composables
import runtime.Composer
import runtime.ComposerConstants
import runtime.ComposerImpl
import runtime.CountHolder
import runtime.EmptyMarker
import runtime.StateHolder
import spacing.Arrangement
import spacing.Insets
import spacing.Padding
import vector.ObjectList
import visit.NodeVisit
import visit.NodeVisitor
import runtime.*
import lazylist.*
import app.binding.*
import app.vision.*
import vector.*

fun renderContent(
    modifier: Modifier,
    state: ListState,
    contentPadding: Padding,
    reverseLayout: Boolean,
    isVertical: Boolean,
    textStyleHolder: TextStyleHolder,
    scrollEnabled: Boolean,
    interactionSource: InteractionSource,
    alignment: Alignment?,
    insets: Insets?,
    shape: Shape?,
    arrangement: Arrangement?,
    content: (Any?) -> Unit,
    composer: Composer?, changedFlags: Int, changedFlags1: Int, defaultFlags: Int
) {
    // A null or non-ComposerImpl composer fails this cast with an exception.
    val composerImpl = composer as ComposerImpl
    // Must be matched by endRestartGroup below on both the execute and the skip branch.
    composerImpl.startRestartGroup(924924659)
    // Each argument gets a bit group telling whether it changed since the last composition
    var dirty = if ((changedFlags and 6) == 0) {
        (if (composerImpl.changed(modifier)) 4 else 2) or changedFlags
    } else {
        changedFlags
    }
    // Each parameter owns the next three-bit group, so state sits in bits 4-6. A group already
    // filled by the caller is kept; otherwise the composer compares the value, giving 32 when it
    // changed and 16 when it did not.
    if ((changedFlags and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(state)) 32 else 16)
    }
    if ((changedFlags and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(contentPadding)) 256 else 128)
    }
    if ((changedFlags and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(reverseLayout)) 2048 else 1024)
    }
    if ((changedFlags and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(isVertical)) 16384 else 8192)
    }
    if ((0x30000 and changedFlags) == 0) {
        dirty = dirty or (if (composerImpl.changed(textStyleHolder)) 131072 else 65536)
    }
    if ((changedFlags and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.changed(scrollEnabled)) 1048576 else 524288)
    }
    if ((changedFlags and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.changed(interactionSource)) 8388608 else 4194304)
    }
    // This group, between interactionSource and alignment, is set to the unchanged pattern without
    // any comparison.
    if ((changedFlags and 0x6000000) == 0) {
        dirty = dirty or 0x2000000
    }
    // Bits of defaultFlags mark parameters that take their default. Here bit 0x200 covers
    // alignment, and a set bit fills its whole group instead of comparing.
    val alignmentDefault = defaultFlags and 0x200
    var currentAlignment: Alignment?
    if (alignmentDefault != 0) {
        dirty = dirty or 0x30000000
        currentAlignment = alignment
    } else {
        currentAlignment = alignment
        if ((changedFlags and 0x30000000) == 0) {
            dirty = dirty or (if (composerImpl.changed(alignment)) 536870912 else 268435456)
        }
    }
    val insetsDefault = defaultFlags and 0x400
    // The second word repeats the scheme: insets in bits 1-3, shape in 4-6, arrangement in 7-9 and
    // content in 10-12.
    var dirty1 = if (insetsDefault != 0) {
        changedFlags1 or 6
    } else if ((changedFlags1 and 6) == 0) {
        changedFlags1 or (if (composerImpl.changed(insets)) 4 else 2)
    } else {
        changedFlags1
    }
    val shapeDefault = defaultFlags and 0x800
    if (shapeDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changedFlags1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.changed(shape)) 32 else 16)
    }
    val arrangementDefault = defaultFlags and 0x1000
    if (arrangementDefault != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changedFlags1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composerImpl.changed(arrangement)) 256 else 128)
    }
    val dirty1Final = if ((changedFlags1 and 0xc00) == 0) {
        dirty1 or (if (composerImpl.changedInstance(content)) 2048 else 1024)
    } else {
        dirty1
    }
    val forceTrue = true
    val finalInsets: Insets?
    val finalAlignment: Alignment?
    val finalShape: Shape?
    val finalArrangement: Arrangement?
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1Final and 0x493) != 1170)) {
        composerImpl.startDefaults()
        val nullOverscroll: OverscrollEffect? = null
        val dirtyMasked: Int
        // With bit 0 set and valid defaults, the default block is skipped and the passed arguments
        // are used unchanged.
        if ((changedFlags and 1) != 0 && !composerImpl.defaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            finalInsets = insets
            finalShape = shape
            // 0xf1ffffff clears bits 25-27, the group with no comparison, so it cannot feed later
            // flag checks.
            dirtyMasked = dirty and 0xf1ffffff.toInt()
            finalArrangement = arrangement
        } else {
            dirtyMasked = dirty and 0xf1ffffff.toInt()
            // A set default bit turns alignment, insets, shape or arrangement into null, whatever
            // the caller passed.
            if (alignmentDefault != 0) {
                currentAlignment = null
            }
            finalInsets = if (insetsDefault != 0) null else insets
            finalShape = if (shapeDefault != 0) null else shape
            finalArrangement = if (arrangementDefault != 0) null else arrangement
        }
        composerImpl.endDefaults()
        // Shifting by 3 moves state's group from bits 4-6 down into bits 1-3, read as stateFlags.
        val dirtyShift3 = dirtyMasked shr 3
        val stateFlags = dirtyShift3 and 0xe
        // Content's group moves from bits 10-12 down by 6 into bits 4-6; only the state bits take
        // part in the check below.
        val contentFlags = ((dirty1Final shr 6) and 0x70) or stateFlags
        // The derived states read the lambda through this holder, so a new content lambda does not
        // force them to be rebuilt.
        val currentContent = Composables.rememberUpdatedState(content, composerImpl)
        // Trace for the state group g = flags and 0xe. With g=4 (known changed), (flags and 6)==4
        // marks it invalid. With g=2, 2 xor 6 = 4 is not above 4, so it stays valid. With g=0, 0
        // xor 6 = 6 > 4, so the composer compares state.
        val contentInvalid =
            if (((contentFlags and 0xe) xor 6) > 4 && composerImpl.changed(state) || (contentFlags and 6) == 4) 1 else 0
        var providerValue = composerImpl.rememberedValue()
        val empty = ComposerConstants.EMPTY
        // The provider chain is rebuilt only when state changes or nothing is stored yet. Each
        // rebuild gets a fresh Density, and contentState feeds ListItemProviderTask.
        if (contentInvalid != 0 || providerValue === empty) {
            val density = Density()
            val stateClass = StateHolder::class.java
            val policy = EmptyMarker.defaultPolicy
            val contentState = Composables.derivedStateOf(policy, ScrollSetter(24, currentContent))
            val providerState = Composables.derivedStateOf(policy, ListItemProviderTask(contentState, state, density))
            providerValue = StateValueReference(0, 5, stateClass, providerState, "value", "getValue()Ljava/lang/Object;")
            composerImpl.updateRememberedValue(providerValue)
        }
        // This reference is shared by the measure policy, the semantics modifier and the layout
        // call below.
        val rememberedRef = providerValue as StateRef
        val dirtyShift9 = dirtyMasked shr 9
        // Combines state's group with isVertical's, moved from bits 13-15 down by 9 into bits 4-6.
        val semanticFlags = stateFlags or (dirtyShift9 and 0x70)
        val stateInvalid =
            if (((semanticFlags and 0xe) xor 6) > 4 && composerImpl.changed(state) || (semanticFlags and 6) == 4) 1 else 0
        val semanticInvalid = (if (((semanticFlags and 0x70) xor 0x30) > 32 && composerImpl.changed(isVertical) ||
            (semanticFlags and 0x30) == 32
        ) 1 else 0) or stateInvalid
        // ScrollStateImpl depends on state and isVertical only, so either one changing replaces
        // it.
        var semanticValue = composerImpl.rememberedValue()
        if (semanticInvalid != 0 || semanticValue === empty) {
            semanticValue = ScrollStateImpl(state, isVertical)
            composerImpl.updateRememberedValue(semanticValue)
        }
        val semanticState = semanticValue as SemanticState
        var scopeValue = composerImpl.rememberedValue()
        // The coroutine scope has no key and is created once, then reused for every later
        // composition.
        if (scopeValue === empty) {
            scopeValue = Composables.createCoroutineScope(composerImpl)
            composerImpl.updateRememberedValue(scopeValue)
        }
        val coroutineScope = scopeValue as CoroutineScope
        val viewConfiguration = composerImpl.consume(CompositionLocals.LocalViewConfiguration) as ViewConfiguration
        // Overscroll is dropped while a scroll capture is in progress; otherwise the default
        // effect is used.
        val overscrollEffect: OverscrollEffect? =
            if (!(composerImpl.consume(CompositionLocals.LocalScrollCaptureInProgress) as Boolean)) {
                OverscrollDefaults.Default
            } else {
                nullOverscroll
            }
        val dirty1Shift18 = dirty1Final shl 18
        // Repacks the groups so each measure-policy input has its own slot. State, contentPadding,
        // reverseLayout and isVertical keep bits 4-15. Alignment moves from bits 28-30 to 19-21,
        // shape from second-word bits 4-6 to 22-24, arrangement from 7-9 to 25-27 and insets from
        // 1-3 to 28-30.
        val policyFlags = (dirtyMasked and 0xfff0) or (dirtyShift9 and 0x380000) or (dirty1Shift18 and 0x1c00000) or
            (dirty1Shift18 and 0xe000000) or ((dirty1Final shl 27) and 0x70000000)
        // Each term applies the rule traced for contentInvalid: a known change forces a rebuild,
        // and an unknown group triggers a comparison.
        val stateChanged = ((policyFlags and 0x70) xor 0x30) > 32 && composerImpl.changed(state) || (policyFlags and 0x30) == 32
        val inputsChanged = (((policyFlags and 0x380) xor 0x180) > 256 && composerImpl.changed(contentPadding) ||
            (policyFlags and 0x180) == 256) or stateChanged or
            (((policyFlags and 0x1c00) xor 0xc00) > 2048 && composerImpl.changed(reverseLayout) ||
                (policyFlags and 0xc00) == 2048) or
            (((0xe000 and policyFlags) xor 0x6000) > 16384 && composerImpl.changed(isVertical) ||
                (policyFlags and 0x6000) == 16384) or composerImpl.changed(0) or
            (((policyFlags and 0x380000) xor 0x180000) > 1048576 && composerImpl.changed(currentAlignment) ||
                (policyFlags and 0x180000) == 1048576) or
            (((policyFlags and 0x1c00000) xor 0xc00000) > 8388608 && composerImpl.changed(finalShape) ||
                (policyFlags and 0xc00000) == 8388608) or
            (((policyFlags and 0xe000000) xor 0x6000000) > 67108864 && composerImpl.changed(finalArrangement) ||
                (policyFlags and 0x6000000) == 67108864)
        // The measure policy is also rebuilt when the view configuration or the chosen overscroll
        // effect differ from the stored ones.
        val policyInvalid = (((policyFlags and 0x70000000) xor 0x30000000) > 536870912 && composerImpl.changed(finalInsets) ||
            (policyFlags and 0x30000000) == 536870912) or
            inputsChanged or composerImpl.changed(viewConfiguration) or composerImpl.changed(overscrollEffect)
        val policyValue = composerImpl.rememberedValue()
        val measurePolicyValue: Any?
        val stateRef: StateRef
        // Both branches set finalAlignment and stateRef the same way; only the measure policy
        // value differs.
        if (!policyInvalid && policyValue !== empty) {
            measurePolicyValue = policyValue
            finalAlignment = currentAlignment
            stateRef = rememberedRef
        } else {
            stateRef = rememberedRef
            finalAlignment = currentAlignment
            measurePolicyValue = ContentRenderer(
                state,
                isVertical,
                contentPadding,
                reverseLayout,
                stateRef,
                finalInsets,
                finalArrangement,
                coroutineScope,
                viewConfiguration,
                overscrollEffect,
                finalAlignment,
                finalShape
            )
            composerImpl.updateRememberedValue(measurePolicyValue)
        }
        val measurePolicy = measurePolicyValue as MeasurePolicy
        val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
        val beyondBoundsModifier: Modifier
        // Each branch opens its own replace group with a distinct key and ends it, so the composer
        // can tell the two shapes apart when scrollEnabled flips.
        if (scrollEnabled) {
            composerImpl.startReplaceGroup(-2077147368)
            // Same state rule as above; a true result rebuilds the ScrollBoundsProvider for the
            // new state.
            val boundsInvalid = (if ((((dirtyShift3 and 0xe) xor 6) <= 4 || !composerImpl.changed(state)) &&
                (dirtyShift3 and 6) != 4
            ) false else forceTrue) or composerImpl.changed(0)
            var boundsValue = composerImpl.rememberedValue()
            if (boundsInvalid || boundsValue === empty) {
                boundsValue = ScrollBoundsProvider(state)
                composerImpl.updateRememberedValue(boundsValue)
            }
            beyondBoundsModifier = Layouts.beyondBounds(
                boundsValue as ScrollBoundsProvider,
                state.beyondBoundsInfo,
                reverseLayout,
                orientation
            )
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(-2076718545)
            composerImpl.end(false)
            beyondBoundsModifier = EmptyModifier.INSTANCE
        }
        // The chain applies the caller's modifier, then the state's remeasurement and await-layout
        // modifiers, semantics, beyond-bounds and item animation, with scrollable wrapping all of
        // them. Measuring is delegated to the remembered policy and the state's prefetch state.
        Layouts.layout(
            stateRef,
            ImagePainterCompat.scrollable(
                Layouts.semantics(
                    modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
                    stateRef,
                    semanticState,
                    orientation,
                    scrollEnabled,
                    reverseLayout
                ).then(beyondBoundsModifier).then(state.itemAnimator.modifier),
                state,
                orientation,
                interactionSource,
                scrollEnabled,
                reverseLayout,
                textStyleHolder,
                state.internalInteractionSource
            ),
            state.prefetchState,
            measurePolicy,
            composerImpl,
            0
        )
    } else {
        // Skipped: the passed values are kept so the restart block receives the same arguments.
        composerImpl.skipToGroupEnd()
        finalInsets = insets
        finalShape = shape
        finalAlignment = currentAlignment
        finalArrangement = arrangement
    }
    val recomposeScope = composerImpl.endRestartGroup()
    if (recomposeScope != null) {
        // On recomposition the block calls back with the final values and the original flag words,
        // so default handling repeats the same way.
        recomposeScope.block = ContentUpdater(
            modifier,
            state,
            contentPadding,
            reverseLayout,
            isVertical,
            textStyleHolder,
            scrollEnabled,
            interactionSource,
            finalAlignment,
            finalInsets,
            finalShape,
            finalArrangement,
            content,
            changedFlags,
            changedFlags1,
            defaultFlags
        )
    }
}

fun renderWithState(
    contentHolder: ContentHolder,
    modifier: Modifier,
    actionSet: ActionSet,
    contentPadding: Padding?,
    insets: Insets?,
    arrangement: Arrangement?,
    textStyleHolder: TextStyleHolder?,
    enabled: Boolean,
    interactionSource: InteractionSource?,
    content: (Any?) -> Unit,
    composer: Composer?, changedFlags: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-2072102870)
    // Only contentHolder, modifier and actionSet are compared; the remaining groups come from a
    // fixed constant.
    val dirty = changedFlags or (if (composerImpl.changed(contentHolder)) 4 else 2) or
        (if (composerImpl.changed(modifier)) 32 else 16) or (if (composerImpl.changed(actionSet)) 256 else 128) or 0x16406c00

    // The content lambda's group lives alone in a second word and is compared with
    // changedInstance.
    val dirty1 = if (composerImpl.changedInstance(content)) 4 else 2
    val invalidFlag = 1

    val finalPadding: Padding?
    val finalInteractionSource: InteractionSource?
    val finalTextStyleHolder: TextStyleHolder?
    var finalEnabled = enabled
    // Skips only when every group of dirty reads 2 and the content group also reads 2.
    if (composerImpl.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirty1 and 3) != 2)) {
        composerImpl.startDefaults()
        val dirtyMasked: Int
        // Caller-supplied values are used only when defaults are skipped. Otherwise padding
        // becomes all zeros, the text style holder and interaction source are remembered fresh,
        // and enabled is forced to true.
        if ((changedFlags and 1) != 0 && !composerImpl.defaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            dirtyMasked = dirty and 0x8e3fffff.toInt()
            finalPadding = contentPadding
            finalInteractionSource = interactionSource
            finalTextStyleHolder = textStyleHolder
        } else {
            finalPadding = Padding(0.0f, 0.0f, 0.0f, 0.0f)
            val defaultStyleHolder = ThemeDefaults.rememberTextStyleHolder(composerImpl)
            finalInteractionSource = InteractionHolder.rememberInteractionSource(composerImpl)
            dirtyMasked = dirty and 0x8e3fffff.toInt()
            finalTextStyleHolder = defaultStyleHolder
            finalEnabled = true
        }
        composerImpl.endDefaults()
        // The contentHolder group gets a fixed upper group and then follows the same rebuild rule
        // traced in renderContent.
        val holderFlags = (dirtyMasked and 0xe) or 0x30
        val holderInvalid = if ((((holderFlags and 0xe) xor 6) <= 4 || !composerImpl.changed(contentHolder)) &&
            (holderFlags and 6) != 4
        ) 0 else invalidFlag
        var wrapperValue = composerImpl.rememberedValue()
        if (holderInvalid != 0 || wrapperValue === ComposerConstants.EMPTY) {
            // The wrapper captures contentHolder and arrangement, but only contentHolder changing
            // triggers a rebuild.
            wrapperValue = ActionWrapper(ActionProxy(contentHolder, 24, arrangement))
            composerImpl.updateRememberedValue(wrapperValue)
        }
        val actionWrapper = wrapperValue as ActionWrapper
        val dirtyShift3 = dirtyMasked shr 3
        // The packed flags pass modifier's group down into bits 1-3 and actionSet's into bits 4-6,
        // with content moved into the second group of the last word. All other groups are
        // constants.
        ListContent.render(
            modifier,
            actionSet,
            actionWrapper,
            finalPadding,
            finalTextStyleHolder,
            finalEnabled,
            finalInteractionSource,
            insets,
            arrangement,
            content,
            composerImpl,
            (dirtyShift3 and 0x70) or ((dirtyShift3 and 0xe) or 0x30000) or 0x30c06c00,
            (6 or ((dirty1 shl 3) and 0x70))
        )
    } else {
        composerImpl.skipToGroupEnd()
        finalPadding = contentPadding
        finalTextStyleHolder = textStyleHolder
        finalInteractionSource = interactionSource
    }
    val recomposeScope = composerImpl.endRestartGroup()
    if (recomposeScope != null) {
        // Captures the resolved padding, style holder, enabled value and interaction source for
        // the restart.
        recomposeScope.block = RenderWithStateUpdate(
            contentHolder,
            modifier,
            actionSet,
            finalPadding,
            insets,
            arrangement,
            finalTextStyleHolder,
            finalEnabled,
            finalInteractionSource,
            content,
            changedFlags
        )
    }
}


/**
 * A null closeable does nothing. Without a cause, any exception from close propagates. With a
 * cause, a failure in close goes to MathUtil.addSuppressed with the cause and is not rethrown.
 */
fun closeSuppressed(closeable: Closeable?, cause: Throwable?) {
    if (closeable == null) return
    if (cause == null) {
        closeable.close()
        return
    }
    try {
        closeable.close()
    } catch (closeException: Throwable) {
        MathUtil.addSuppressed(cause, closeException)
    }
}


fun saveStateTo(state: ComposeContentState, writer: SavedStateWriter) {
    // The context's parent is cast to SavedStateWriter, so a parent of another type throws
    // ClassCastException.
    writer.write(state.context().target(), state.context().parent as SavedStateWriter)
}


fun getRequiredBundle(key: String, bundle: Bundle): Bundle {
    // Bundle.getBundle returns null when the key is absent or maps to a non-Bundle value; both
    // cases throw here.
    val optional = bundle.getBundle(key)
    return optional ?: throw IllegalArgumentException(
        "No valid saved state was found for the key '" + key + "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
    )
}


/**
 * Maps single-bit values to their bit position, so 64 returns 6. Zero, values with several bits
 * such as 3, and 1024 or more all throw.
 */
fun typeToIndex(type: Int): Int {
    return when (type) {
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        512 -> 9
        else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=".plus(type))
    }
}


@Throws(ProtocolException::class)
fun parseStatusLine(statusLine: String): StatusLine {
    val protocol: HttpVersion
    val codeStart: Int
    // For "HTTP/1.1 200 OK", index 7 is '1' and index 8 must be a space, so the code starts at 9.
    if (statusLine.startsWith("HTTP/1.", false)) {
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: " + statusLine)
        }
        val minorVersion = statusLine[7] - '0'
        // Only minor versions 0 and 1 are accepted; "HTTP/1.2 ..." throws.
        if (minorVersion == 0) {
            protocol = HttpVersion.HTTP_1_0
        } else {
            if (minorVersion != 1) {
                throw ProtocolException("Unexpected status line: " + statusLine)
            }
            protocol = HttpVersion.HTTP_1_1
        }
        codeStart = 9
    } else {
        // "ICY 200 OK" is treated as HTTP/1.0 with the code starting at index 4.
        if (!statusLine.startsWith("ICY ", false)) {
            throw ProtocolException("Unexpected status line: " + statusLine)
        }
        protocol = HttpVersion.HTTP_1_0
        codeStart = 4
    }
    val length = statusLine.length
    val codeEnd = codeStart + 3
    // Exactly three code characters must follow the prefix, so "HTTP/1.1 20" fails.
    if (length < codeEnd) {
        throw ProtocolException("Unexpected status line: " + statusLine)
    }
    try {
        val substring = statusLine.substring(codeStart, codeEnd)
        val parseInt = java.lang.Integer.parseInt(substring)
        // "HTTP/1.1 404" ends right after the code and yields an empty message. Otherwise a space
        // must follow, and the message starts one past it, giving "OK" at index 13.
        val message = if (statusLine.length <= codeEnd) "" else {
            if (statusLine[codeEnd] != ' ') {
                throw ProtocolException("Unexpected status line: " + statusLine)
            }
            statusLine.substring(codeStart + 4)
        }
        return StatusLine(
            protocol,
            parseInt,
            message
        )
    } catch (e: NumberFormatException) {
        // A non-numeric code such as "2x0" makes parseInt throw, reported as the same protocol
        // error.
        throw ProtocolException("Unexpected status line: " + statusLine)
    }
}


fun findScrollableNodes(root: LayoutNode, depth: Int, visitor: NodeVisitor) {
    // Used as a stack: children are appended in order and removed from the end, so siblings are
    // visited last first.
    val queue = ObjectList(arrayOfNulls<LayoutNode>(16))
    var children = root.getChildren(false, false)
    while (true) {
        queue.insertAll(children, queue.size)
        while (true) {
            var index = queue.size
            if (index == 0) {
                return
            }
            index--
            val node = queue.removeAt(index) as LayoutNode
            val hidden = SemanticsNodeUtils.isHidden(node)
            val entity = node.entity
            val configuration = entity.configuration
            // Hidden nodes and nodes with empty bounds are dropped together with their children
            if (!hidden && !configuration.contains(SemanticsKeys.InvisibleToUser)) {
                val nodeCoordinator = node.findCoordinator()
                    ?: throw IllegalStateException("Expected semantics node to have a coordinator.")
                // The node's bounds are rounded to a whole-pixel rectangle; zero width or height
                // fails the next check.
                val bounds = RectUtils.round(Bounds.compute(nodeCoordinator, true))
                if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                    val scrollByKey = SemanticsPropertyKeys.ScrollBy
                    // Both values are cast unchecked, so an entry of another type throws
                    // ClassCastException.
                    val scrollBy = entity.configuration.get(scrollByKey) as Function2<*, *, *>?
                    val range = configuration.get(SemanticsKeys.VerticalScrollAxisRange) as ScrollAxisRange?
                    if (scrollBy != null && range != null && (range.maxValue.invoke() as Number).toFloat() > 0.0f) {
                        val childDepth = 1 + depth
                        visitor.invoke(NodeVisit(node, childDepth, bounds, nodeCoordinator))
                        // The subtree of a reported node is walked by recursion at depth + 1, and
                        // the continue keeps its children off the current stack. Depth therefore
                        // counts scrollable ancestors.
                        findScrollableNodes(node, childDepth, visitor)
                        continue
                    }
                    // A non-scrollable visible node is not reported, but its children are pushed
                    // at the same depth by the outer loop.
                    children = node.getChildren(false, false)
                    break
                }
            }
        }
    }
}

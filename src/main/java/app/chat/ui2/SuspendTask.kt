/*
 * Runs one of several suspendable jobs chosen by an integer kind and applies one of three layout
 * or cleanup steps chosen by an integer mode. SuspendTask casts its single target to the type its
 * kind expects, then waits, collects events, animates or updates state. StepInvoker works the same
 * way with an owner and data pair and the argument it receives. In mode 0 and mode 1 it places a
 * measured child at a scroll-dependent position. In any other mode it prunes stale observations
 * from a tracking table. Neither class keeps state between calls beyond its constructor arguments.
 */
package app.chat.ui2

import app.chat.coroutines.ListState
import app.chat.coroutines2.PanelAnimation
import app.chat.coroutines2.PanelInteractions
import app.chat.coroutines2.PanelNode
import app.chat.ui3.HintController
import app.collection.ObjectIntTable
import app.collection.PendingList
import app.effects.ProgressHolder
import app.frames.FrameTask
import app.interaction.EffectHost
import app.interaction.EffectNode
import app.interaction.InputPriority
import app.interaction.InteractionNode
import app.interaction.PressNode
import app.interaction.RequestNode
import app.interaction.ScrollLayoutNode
import app.layout.Measured
import app.layout.Placer
import app.loading.LoadController
import app.memory.ui.EventCollector
import app.node.NodeLocals
import app.platform.PlatformLocals
import app.platform.TouchSettings
import app.pointer.PointerHandlerNode
import app.requests.NodeRequests
import app.signals.SignalChannel
import app.state.CountdownState
import app.state.DerivedValue
import app.state.FrameClocks
import app.state.ObserverScope
import app.state.ScopeOwner
import app.state.TrackingOwner
import app.tasks.PendingTask
import app.tasks.ScopedTask
import app.ui.Axis
import app.ui.ScrollEvents
import app.ui.recompose.AnimatedValue
import app.ui.recompose.FrameAction
import app.ui.recompose.MotionController
import app.ui.recompose.animateTowards
import app.ui.recompose.springSpec
import app.util.io.MultiValueMaps
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The kind picks the branch, index is read only by kind 16, and target must match the type that
 * branch casts to, or the cast throws ClassCastException.
 */
class SuspendTask(
    private val kind: Int,
    private val index: Int,
    private var target: Any?
) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                val controller = target as LoadController
                coroutineScope(ScopedTask(controller, null, 1))
            }
            1 -> {
                val observer = target as SourceObserver
                val pending = PendingList()
                observer.source.events.collect(EventCollector(pending, 1, observer))
            }
            2 -> {
                val node = target as PointerHandlerNode
                with(node.pointerHandler) { node.invoke() }
            }
            3 -> {
                val countdown = target as CountdownState
                // A countdown already at zero or below returns at once; otherwise it lowers the
                // count by exactly one after one second, so 3 becomes 2.
                if (countdown.current <= 0) {
                    return Unit
                }
                delay(1000L)
                countdown.current = countdown.current - 1
            }
            4 -> {
                val controller = target as MotionController
                MotionController.start(controller)
            }
            5 -> {
                val block = target as suspend () -> Any?
                block()
            }
            6 -> {
                val node = target as PressNode
                val timeout = (NodeLocals.read(node, PlatformLocals.touchSettings) as TouchSettings).longPressTimeoutMillis
                delay(timeout)
                node.onLongPress?.invoke()
            }
            7 -> {
                val first = Ref.ObjectRef<Any?>()
                val second = Ref.ObjectRef<Any?>()
                val third = Ref.ObjectRef<Any?>()
                val node = target as InteractionNode
                val events = node.source.events
                val collector = InteractionCollector(first, second, third, node, 2)
                events.collect(collector)
            }
            8 -> {
                val node = target as RequestNode
                NodeRequests.request(node, null)
            }
            9 -> {
                val host = target as EffectHost
                // Waits for a signal before the first check. The loop has no break, so it ends
                // only when a call throws, such as on cancellation.
                host.signals?.awaitSignal()
                while (true) {
                    if (host.effect != null) {
                        val action = FrameAction(16)
                        FrameClocks.clockOf(coroutineContext).awaitFrame(FrameTask(1, action))
                        // Reads the effect again after the frame wait, because it may have been
                        // cleared while suspended.
                        val effect = host.effect
                        if (effect != null) {
                            (effect as EffectNode).invalidate()
                        }
                    }
                    host.signals?.awaitSignal()
                }
            }
            10 -> {
                val activeScope = scope as CoroutineScope
                // Checks the given scope's activity rather than the current coroutine's, and waits
                // one frame per pass until that scope is no longer active.
                while (activeScope.coroutineContext.isActive) {
                    val action = FrameAction(16)
                    FrameClocks.clockOf(coroutineContext).awaitFrame(action)
                }
            }
            11 -> {
                val channel = (target as ScrollEvents).channel as SignalChannel
                // This is the only branch whose result comes from the nested work. Every other
                // branch yields Unit.
                return coroutineScope(ChannelTask(channel, null, 23))
            }
            12 -> {
                val node = target as PanelNode
                // When resetFirst is set, the state moves to 1 before the target offset is read,
                // so the selection check below sees the moved state.
                if (node.resetFirst) {
                    node.state.moveTo(1)
                }
                val state = node.state
                val spec = node.animationSpec
                // A selection index of 0 animates toward the collapsed offset. Any other index
                // animates toward the expanded offset.
                val offset = state.offsetFor(if (state.selection.index == 0) state.collapsedOffset else state.expandedOffset)
                // The animation runs under the state's mutex at PreventUserInput priority, so it
                // waits for or displaces holders according to that mutex's priority rules.
                state.mutex.runExclusive(InputPriority.PreventUserInput, PanelAnimation(state, offset, spec, null, 1))
            }
            13 -> {
                // A null target returns without waiting. Otherwise the hint shows after 300 ms.
                val hint = target as HintController? ?: return Unit
                delay(300L)
                HintController.show(hint)
            }
            14 -> {
                val latest = Ref.ObjectRef<Any?>()
                val interactions = target as PanelInteractions
                val events = interactions.source.events
                val collector = EventCollector(latest, 10, interactions)
                events.collect(collector)
            }
            15 -> {
                val task = target as PendingTask
                task.invoke()
            }
            16 -> {
                val state = target as ListState
                val position = state.position
                // Prefetch work is dropped only when the position really changes; with index 5
                // while already at index 5 and offset 0, the prefetcher is kept.
                if (position.index.current != index || position.offset.current != 0) {
                    val prefetcher = state.prefetcher
                    prefetcher.cancel()
                    prefetcher.pending = null
                }
                // Always pins the list to this index at offset 0, clears the last key and requests
                // a new layout, even when nothing moved.
                position.update(index, 0)
                position.lastKey = null
                state.layoutHandle?.invalidate()
            }
            else -> {
                // Handles kind 17 and above as well as negative kinds. It springs the progress
                // value to 0 with stiffness 400.
                val animatable = (target as ProgressHolder).animatable as AnimatedValue<Float, *>
                val spec = springSpec(stiffness = 400.0F, visibilityThreshold = 0.5F)
                animatable.animateTowards(0.0F, spec, true)
            }
        }
        return Unit
    }
}

class StepInvoker(
    private val offset: Int,
    private val mode: Int,
    private val owner: Any?,
    private val data: Any?
) : (Any?) -> Unit {

    /**
     * Creates the mode 0 placement step for a text-field layout; offset is passed to the scroll
     * tracker as its third argument.
     */
    constructor(owner: ScrollFieldLayout, data: Measured, offset: Int) : this(offset, 0, owner, data)

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val layout = this.owner as ScrollFieldLayout
                val placeable = data as Measured
                val placer = p1 as Placer
                val cursorOffset = layout.cursorOffset
                val tracker = layout.scrollTracker
                val transform = layout.transform
                val layoutInfo = layout.layoutProvider.invoke()
                val cursor = CursorGeometry.cursorRect(placer, cursorOffset, transform, layoutInfo?.layoutResult, false, placeable.width)
                val orientation = Axis.Vertical
                val height = placeable.height
                // The tracker is updated with the cursor rect before placing, so the placement
                // below uses the freshly computed scroll offset.
                tracker.update(orientation, cursor, offset, height)
                // The child moves up by the rounded tracker offset; an offset of 12.6 places it at
                // y = -13.
                Placer.place(placer, placeable, 0, Math.round(-tracker.offset.current))
            }
            1 -> {
                val node = this.owner as ScrollLayoutNode
                val placeable = data as Measured
                val placer = p1 as Placer
                var scrolled = node.scrollState.offsetState.current
                // Clamps the scroll into the range 0 to offset and negates it: scrolled 150 with
                // offset 100 gives shift -100, and scrolled -5 gives 0.
                if (scrolled < 0) scrolled = 0
                val shift = -(if (scrolled > offset) offset else scrolled)
                val vertical = node.isVertical
                // Only the scrolling axis is shifted; the other coordinate stays 0.
                val x = if (vertical) 0 else shift
                val y = if (!vertical) 0 else shift
                // The inScroll flag is raised only for the duration of this placement.
                placer.inScroll = true
                Placer.placeRelative(placer, placeable, x, y)
                placer.inScroll = false
            }
            else -> {
                val scope = this.owner as ObserverScope
                val table = data as ObjectIntTable<*>
                val scopeOwner = p1 as ScopeOwner
                val token = scope.currentToken
                // Here offset acts as a token. Pruning runs only if it equals the scope's current
                // token, the table is the scope's own observedValues, and the owner tracks
                // observations.
                if (token == offset && table == scope.observedValues && scopeOwner is TrackingOwner) {
                    // Drops every observed value whose recorded token differs from the current one.
                    val metadata = table.metadata
                    val lastGroup = metadata.size - 2
                    // A metadata array shorter than two words yields a negative lastGroup, so
                    // nothing is scanned.
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
                                // Earlier groups scan 8 slots. At the last group, group minus
                                // lastGroup is 0, its inverse is -1, and shifting right by 31
                                // gives 1, so only 7 slots are scanned.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // A slot whose low metadata byte is below 128 holds an entry;
                                    // entry = group * 8 + slot indexes keys and values.
                                    if ((0xffL and word) < 128L) {
                                        val entry = (group shl 3) + slot
                                        val value = table.keys[entry]
                                        val stale = table.values[entry] != offset
                                        if (stale) {
                                            val tracking = scopeOwner as TrackingOwner
                                            val observations = tracking.observations
                                            MultiValueMaps.removeValue(observations, value, scope)
                                            if (value is DerivedValue) {
                                                // A derived value loses its derived-observation
                                                // entry only once no observation of it remains, and
                                                // it is always removed from the scope's derived set.
                                                if (!observations.contains(value)) {
                                                    MultiValueMaps.removeKey(tracking.derivedObservations, value)
                                                }
                                                scope.derivedValues?.remove(value)
                                            }
                                        }
                                        if (stale) {
                                            // The entry is removed after its observations are
                                            // unlinked, so the key read above is still valid.
                                            table.removeAt(entry)
                                        }
                                    }
                                    // Shifts the next slot's metadata byte into the low position.
                                    word = word shr 8
                                }
                                // A group that scanned fewer than 8 slots is the last group, so
                                // the scan stops there.
                                if (slotCount != 8) break
                            }
                            if (group == lastGroup) break
                            group++
                        }
                    }
                }
            }
        }
    }
}

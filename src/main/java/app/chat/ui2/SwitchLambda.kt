/*
 * Runs one of 29 numbered behaviours, or a fallback, chosen by caseIndex, each reading the two
 * captured values and the single argument through unchecked casts. The cases fall into groups: a
 * change callback, draw bodies that draw the content and then an overlay, placement loops, effect
 * setups that return a disposal object, route pushes onto a ListenerSet, forwarding of gesture
 * deltas, and a semantics description. Instances keep no state of their own beyond the two
 * captured values, so caseIndex fixes the behaviour at construction. Callers must pass captured
 * values and an argument of exactly the types their case casts to, or invoke throws.
 */
package app.chat.ui2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader

import com.misatia.chat.data.AiRoom

import composables.ComposableLambda
import coroutines.CoroutineLauncher
import coroutines.CoroutineScope
import dispatch.HandlerDispatcher
import draw.ComposeContentState
import effects.ObserverDisposal
import events.CallbackHolder
import events.EmptyDisposal
import events.EventCallback
import events.EventCollector
import events.EventNode
import events.EventReceiver
import events.EventSource
import geometry.OffsetValue
import app.ui.BoundsRequest
import gestures.DeltaAccumulator
import gestures.DragDelta
import gestures.DragNode
import gestures.DragOrientation
import gestures.DragScope
import gestures.RequestQueueOwner
import gestures.ScrollConfig
import gestures.ScrollHandler
import graphics.BrushBase
import graphics.CanvasBridge
import graphics.LayerScope
import graphics.PathWrapper
import graphics.RoundRectApi33Impl
import interaction.CancelInteraction
import interaction.InteractionSink
import interaction.StopInteraction
import layout.ArrayRange
import layout.Placement
import lazy.LazyListScope
import app.lifecycle.LifecycleEventAdapter
import app.lifecycle.LifecycleStateOwner
import app.chat.ui.ListIndexLambda
import node.DrawInfo
import popup.DrawTarget
import app.route.AgentProfile
import app.route.ChatRoute
import app.route.ConversationListRoute
import app.route.RoomChatRoute
import runtime.MutableState
import runtime.StateHolder
import app.chat.ui5.ListItemContent
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import snapshots.ListenerSet
import styles.SpanLambda
import tasks.PendingTask
import text.BaseStyle
import text.LinkSpan
import text.TextLayoutParams
import text.TextSpanState
import app.backdrop.AstroColors
import app.density.SizeValue
import values.TrackedValue
import runtime.*
import x1.*

// Shared lambda body: caseIndex selects which behaviour runs on the two captured values.
class SwitchLambda(@JvmField val capturedFirst: Any?, @JvmField val caseIndex: Int, @JvmField val capturedSecond: Any?) : Function1<Any?, Any?> {

    // Builds a case-4 instance that captures the span state first and the link interaction second,
    // the order in which case 4 casts them.
    constructor(key: CompositionKey, state: TextSpanState, interaction: LinkInteraction) : this(state, 4, interaction)

    // Every case returns Unit except the setup cases 3, 7 and 12 through 17, which return a
    // disposal object for their caller to keep.
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val previous = capturedFirst as TrackedValue?
                val onChange = capturedSecond as (Any?) -> Any?
                val current = p1 as TrackedValue?
                if (previous != current) onChange.invoke(current)
                return Unit
            }
            1 -> {
                val highlight = capturedFirst as HighlightState
                val brush = capturedSecond as BrushBase
                val scope = p1 as DrawInfo
                // The content is drawn before the rectangle, so the brush overlay ends up on top
                // of it.
                scope.drawContent()
                // The overlay needs focus or hover to be set, and both states must hold non-null
                // Booleans because they are cast directly.
                if ((highlight.isFocused.value as Boolean) || (highlight.isHovered.value as Boolean)) {
                    ComposeContentState.drawRectDefault(scope, brush, 0L, 0L, 0.0f, null, 126)
                }
                return Unit
            }
            2 -> {
                val list = capturedFirst as List<*>?
                val k1 = capturedSecond as InlineContentLayout
                val placement = p1 as Placement
                val placeables = InlinePlacement.placeablesFor(list, k1.measureInput)
                // A null result from placeablesFor means nothing is placed.
                if (placeables != null) {
                    for (index in 0 until placeables.size) {
                        val pair = placeables[index] as Pair<*, *>
                        val placeable = pair.first as ArrayRange
                        // Each entry pairs a placeable with an optional offset provider. Without a
                        // provider, the placeable goes at packed offset 0L, whose two float halves
                        // are both 0f, which is the origin.
                        val offsetProvider = pair.second as (() -> Any?)?
                        Placement.placeAt(placement, placeable, if (offsetProvider != null) (offsetProvider.invoke() as SizeValue).packedValue else 0L)
                    }
                }
                return Unit
            }
            3 -> {
                val mutable = capturedFirst as MutableState<Any?>
                val velocityTracker = capturedSecond as InteractionSink
                // No setup happens here. The returned EffectDisposal with tag 0 only holds the
                // state and the sink.
                return EffectDisposal(mutable, 0, velocityTracker)
            }
            4 -> {
                val state = capturedFirst as TextSpanState
                val s = (capturedSecond as LinkInteraction).stateFlags
                val scope = p1 as LinkStyleScope

                val initialStyle = state.item as LinkSpan
                val spanStyleFromMarkers = initialStyle.styles()?.style
                // Bit 1 of the flags selects the focused style, bit 2 the hovered style and bit 4
                // the pressed style. A style whose bit is clear stays null.
                var style: BaseStyle? = if ((s.intValue() and 1) != 0) initialStyle.styles()?.focusedStyle else null
                if (spanStyleFromMarkers != null) {
                    // Styles are layered base, then focused, then hovered, then pressed, with
                    // merge called on the earlier result. Example: for flags 5 with every style
                    // present, the result is base.merge(focused).merge(null).merge(pressed). A
                    // null earlier result lets the later style pass through unmerged.
                    style = spanStyleFromMarkers.merge(style)
                }
                var merged2: BaseStyle? = if ((s.intValue() and 2) != 0) initialStyle.styles()?.hoveredStyle else null
                if (style != null) {
                    merged2 = style.merge(merged2)
                }
                val pressed: BaseStyle? = if ((s.intValue() and 4) != 0) initialStyle.styles()?.pressedStyle else null
                // With flags 0 and no base style, finalStyle ends up null.
                val finalStyle = if (merged2 != null) merged2.merge(pressed) else pressed
                val holder = kotlin.jvm.internal.z_2(0)
                // The new value is built from scope.base and never from the previous
                // scope.current, so calling this repeatedly replaces the span style rather than
                // stacking it.
                scope.current = scope.base.combine(SpanLambda(holder, state, finalStyle, 3))
                return Unit
            }
            5 -> {
                val key = capturedFirst as CompositionKey
                val state = capturedSecond as TextSpanState
                val layer = p1 as LayerScope

                val paragraph = key.text
                val mutableState = key.layoutState
                val tlp = mutableState.value as TextLayoutParams?
                val charRange = tlp?.layoutInput?.text
                var clipPath: PathWrapper? = null
                // A clip is built only when the current layout was made from this key's text, so a
                // layout left over from other text is never used for the path.
                if (paragraph == charRange) {
                    val params = mutableState.value as TextLayoutParams?
                    if (params != null) {
                        val layout = params.paragraphs
                        // A null range from clampRange leaves clipPath null, so the layer is not
                        // touched.
                        val range = CompositionKey.clampRange(state, params)
                        if (range != null) {
                            val end = range.end
                            val start = range.start
                            val leftTop = params.pathForRange(start, end)
                            val startPos = params.boundingBoxAt(start)
                            val lastIndex = end - 1
                            val endPos = params.boundingBoxAt(lastIndex)
                            // Inside one line, left is the smaller left edge of the first and last
                            // character boxes: with boxes at 40 and 12, left is 12. When the range
                            // spans lines, left is 0.
                            val calculatedLeft = if (layout.lineForOffset(start) == layout.lineForOffset(lastIndex)) {
                                Math.min(endPos.left, startPos.left)
                            } else 0f
                            val top = startPos.top
                            val packedLeft = calculatedLeft.toRawBits().toLong()

                            // Moves the path by (-left, -top): the sign bit of both packed floats is flipped
                            leftTop.translateBy(((top.toRawBits().toLong() and 0xFFFFFFFFL) or (packedLeft shl 32)) xor -0x7FFFFFFF80000000L)
                            clipPath = leftTop
                        }
                    }
                }
                val shape = if (clipPath != null) PorterDuffOp(clipPath) else null
                // The layer's shape and clip are changed only when a path was built. Otherwise
                // both are left untouched.
                if (shape != null) {
                    layer.setShape(shape)
                    layer.setClip(true)
                }
                return Unit
            }
            6 -> {
                val first = capturedFirst as List<*>?
                val second = capturedSecond as List<*>?
                val c = p1 as Placement
                // The first list carries fixed packed offsets and is placed entirely before the
                // second, which uses optional providers as in case 2. A null list is skipped.
                if (first != null) {
                    for (index in 0 until first.size) {
                        val pair = first[index] as Pair<*, *>
                        Placement.placeAt(c, pair.first as ArrayRange, (pair.second as SizeValue).packedValue)
                    }
                }
                if (second != null) {
                    for (index in 0 until second.size) {
                        val pair = second[index] as Pair<*, *>
                        val placeable = pair.first as ArrayRange
                        val offsetProvider = pair.second as (() -> Any?)?
                        Placement.placeAt(c, placeable, if (offsetProvider != null) (offsetProvider.invoke() as SizeValue).packedValue else 0L)
                    }
                }
                return Unit
            }
            7 -> {
                val url = capturedFirst as String
                val focus = capturedSecond as MutableState<Any?>
                // No setup happens here. The two-argument EffectDisposal simply receives the
                // string and the state.
                return EffectDisposal(url, focus)
            }
            8 -> {
                val routeManager = capturedFirst as ListenerSet
                val labelProvider = capturedSecond as (Any?) -> Any?
                val uid = p1 as String
                // The uid is turned into a label by the captured function, which must return a
                // non-null String.
                val label = labelProvider.invoke(uid) as String
                routeManager.add(AgentProfile(label, uid))
                return Unit
            }
            9 -> {
                val routeManager = capturedFirst as ListenerSet
                val rooms: StateHolder<*> = capturedSecond as MutableState<Any?>
                val id = p1 as String
                // The room is looked up by id in the current list. When no room matches, the
                // pushed route gets a fixed fallback name instead.
                val room = (rooms.value as List<*>).find { r -> (r as AiRoom).id == id } as AiRoom?
                val name = room?.name ?: "AI 群聊"
                routeManager.add(RoomChatRoute(id, name))
                return Unit
            }
            10 -> {
                val routeManager = capturedFirst as ListenerSet
                val lookup = p1 as String
                val chat = capturedSecond as ConversationListRoute
                // The pushed ChatRoute takes the target id and name from the captured route,
                // passes 4 as its second argument, and puts the invocation argument in the last
                // field.
                routeManager.add(ChatRoute(chat.targetId, 4, chat.targetName, lookup))
                return Unit
            }
            11 -> {
                val sheetState = capturedFirst as HandlerDispatcher
                val removal = capturedSecond as PendingTask
                // The task is cancelled by handing it to the handler's removeCallbacks.
                sheetState.handler.removeCallbacks(removal)
                return Unit
            }
            12 -> {
                val lifeCycleOwner = capturedFirst as androidx.lifecycle.t_2?
                val listener = capturedSecond as LifecycleStateOwner

                val lifecycle = LifecycleEventAdapter(0, listener)
                // The adapter is attached only when an owner exists. Without one, the listener is
                // set from ON_RESUME and refreshed at once.
                lifeCycleOwner?.f()?.a(lifecycle)
                if (lifeCycleOwner == null) {
                    listener.currentState = androidx.lifecycle.n_2.ON_RESUME.a()
                    listener.refresh()
                }
                // The disposal gets the same owner, adapter and listener that were used above,
                // with tag 2.
                return ObserverDisposal(lifeCycleOwner, lifecycle, listener, 2)
            }
            13 -> {
                val position = capturedFirst as CallbackHolder
                val velocityTracker = capturedSecond as EventCallback
                position.registry.register(velocityTracker)
                // Registration and enabling happen right away, and the EffectDisposal with tag 3
                // receives the same holder and callback.
                position.enabled.value = true
                return EffectDisposal(position, 3, velocityTracker)
            }
            14 -> {
                val scope = capturedFirst as CoroutineScope
                val tracker = capturedSecond as EventNode
                // A collector for the tracker is launched on the scope, and an EmptyDisposal is
                // returned with nothing attached to it.
                CoroutineLauncher.launch(scope, null, EventCollector(tracker, null), 1)
                return EmptyDisposal(0)
            }
            15 -> {
                val tracker = capturedFirst as EventNode
                val velocityTracker = capturedSecond as EventNode
                tracker.children.add(velocityTracker)
                // The child is added now. The disposal with tag 4 holds both nodes.
                return EffectDisposal(tracker, 4, velocityTracker)
            }
            16 -> {
                val offsetTracker = capturedFirst as EventNode
                val s = capturedSecond as EventSource
                // No setup happens here. The disposal with tag 5 holds the node and the source.
                return EffectDisposal(offsetTracker, 5, s)
            }
            17 -> {
                val tracker = capturedFirst as EventNode
                val s = capturedSecond as EventReceiver
                tracker.handlers.add(s)
                // The handler is added now. The disposal with tag 6 holds the node and the
                // receiver.
                return EffectDisposal(tracker, 6, s)
            }
            18 -> {
                val bitmap = capturedFirst as Bitmap
                val seedState = capturedSecond as StateHolder<*>
                val state = p1 as ComposeContentState

                val canvas = CanvasBridge.nativeCanvas(state.drawContext().canvas())
                // The same bitmap is redrawn on every pass, so it is cleared first. It must be at
                // least 176 by 88 pixels, or getPixels below throws.
                bitmap.eraseColor(0)
                val bitmapCanvas = Canvas(bitmap)
                val paint = Paint(1)

                // The drawing centre is (88, 44), the middle of the 176 by 88 area.
                val centerX = 176 / 2.0f
                val centerY = 88 / 2.0f
                // A central blob of radius 36 is drawn with gradient stops at 0, 0.66 and 1.
                paint.shader = RadialGradient(centerX, centerY, 36.0f, intArrayOf(-1, -1, 16777215), floatArrayOf(0.0f, 0.66f, 1.0f), Shader.TileMode.CLAMP)
                bitmapCanvas.drawCircle(centerX, centerY, 36.0f, paint)

                repeat(7) { i ->
                    val angle = (i * 0.8976f + (seedState.value as Number).toFloat()).toDouble()
                    val cx = Math.cos(angle).toFloat() * 31.0f + centerX
                    val cy = Math.sin(angle).toFloat() * 31.0f * 0.72f + centerY
                    paint.shader = RadialGradient(cx, cy, 21.0f, intArrayOf(-1, -1, 16777215), floatArrayOf(0.0f, 0.6f, 1.0f), Shader.TileMode.CLAMP)
                    bitmapCanvas.drawCircle(cx, cy, 21.0f, paint)
                }

                // 176 × 88 = 15488, one ARGB int per pixel.
                val pixels = IntArray(15488)
                bitmap.getPixels(pixels, 0, 176, 0, 0, 176, 88)
                for (index in pixels.indices) {
                    val alpha = (pixels[index].ushr(24)) and 255
                    // Alpha is thresholded to give the blobs a hard edge. A value of 128 or more
                    // becomes -1, every bit set, which is opaque white. Anything lower becomes 0,
                    // fully transparent.
                    pixels[index] = if (alpha >= 128) -1 else 0
                }
                bitmap.setPixels(pixels, 0, 176, 0, 0, 176, 88)

                val dstInPaint = Paint(3)
                // With SRC_IN, this copy keeps the mask's shape but takes the filter colour.
                dstInPaint.colorFilter = PorterDuffColorFilter(1073741824, PorterDuff.Mode.SRC_IN)
                // The size is packed with the width's float bits in the high 32 bits and the
                // height's in the low 32 bits.
                val dstWidth = Float.fromBits((state.getSize_NH_jbRc() shr 32).toInt()) + 1.4f
                val dstHeight = Float.fromBits((state.getSize_NH_jbRc() and 4294967295L).toInt()) + 1.6f
                // The filtered copy is stretched from (-1.4, -1.6) to 1.4 and 1.6 past the size,
                // so it reaches slightly beyond the plain copy on every side.
                canvas.drawBitmap(bitmap, null, RectF(-1.4f, -1.6f, dstWidth, dstHeight), dstInPaint)

                val fullWidth = Float.fromBits((state.getSize_NH_jbRc() shr 32).toInt())
                val fullHeight = Float.fromBits((state.getSize_NH_jbRc() and 4294967295L).toInt())
                // The plain mask is drawn last, exactly over the size and on top of the filtered
                // copy.
                canvas.drawBitmap(bitmap, null, RectF(0.0f, 0.0f, fullWidth, fullHeight), Paint(2))
                return Unit
            }
            19 -> {
                val routeManager = capturedFirst as ListenerSet
                val colors = capturedSecond as AstroColors
                val scope = p1 as LazyListScope
                // One item is created per entry in routeManager. The key lambda and the item
                // content both capture that same set.
                scope.items(routeManager.size, null, ListIndexLambda(routeManager, 2), ComposableLambda(802480018, true, ListItemContent(routeManager, colors, 0)))
                return Unit
            }
            20 -> {
                val onUpdate = capturedFirst as () -> Any?
                val shouldConfigure = capturedSecond as (() -> Any?)?
                val scope = p1 as DrawTarget
                onUpdate.invoke()
                // onUpdate always runs. scope.close is called when shouldConfigure is absent or
                // returns true, and its result must be a non-null Boolean.
                val shouldDraw = if (shouldConfigure != null) shouldConfigure.invoke() as Boolean else true
                if (shouldDraw) {
                    scope.close()
                }
                return Unit
            }
            21 -> {
                val combinator = capturedFirst as InteractionSink
                val tracker = capturedSecond as StopInteraction
                // The stop interaction is emitted immediately through the sink.
                combinator.emitNow(tracker)
                return Unit
            }
            22 -> {
                val path = capturedFirst as PathWrapper
                val brushBase = capturedSecond as BrushBase
                val cc = p1 as DrawInfo
                // The content is drawn first, so the path drawn with the brush sits on top of it.
                cc.drawContent()
                ComposeContentState.drawPathDefault(cc, path, brushBase, 0.0f, null, 60)
                return Unit
            }
            23 -> {
                val roundRect = capturedFirst as RoundRectApi33Impl
                val brushBase = capturedSecond as BrushBase
                val cc = p1 as DrawInfo
                cc.drawContent()
                // This draws the same way as case 22, but uses the path held by the round rect.
                ComposeContentState.drawPathDefault(cc, roundRect.path, brushBase, 0.0f, null, 60)
                return Unit
            }
            24 -> {
                val combinator = capturedFirst as InteractionSink
                val tracker = capturedSecond as CancelInteraction
                // The cancel interaction is emitted immediately through the sink.
                combinator.emitNow(tracker)
                return Unit
            }
            25 -> {
                val easing = capturedFirst as DragNode
                val pan = capturedSecond as DragScope
                val delta = (p1 as DragDelta).delta

                // A reversed node negates the whole packed delta before its component is picked.
                val offset = if (easing.isReversed()) OffsetValue.times(-1.0f, delta) else OffsetValue.times(1.0f, delta)
                // Picks the packed component along the drag orientation
                val evalDelta = (if (easing.orientation == DragOrientation.Vertical) offset and 4294967295L else offset shr 32)
                // The picked 32 bits are read back as a float, mapped through dragLogic.deltaFor,
                // and dragged by.
                DragScope.dragBy(pan, easing.dragLogic.deltaFor(java.lang.Float.intBitsToFloat(evalDelta.toInt())))
                return Unit
            }
            26 -> {
                val sliding = capturedFirst as RequestQueueOwner
                val requests = capturedSecond as BoundsRequest
                // The bounds request is dropped from the owner's pending queue.
                sliding.pending.discard(requests)
                return Unit
            }
            27 -> {
                val slidePan = capturedFirst as ScrollHandler
                val scroll = capturedSecond as ScrollConfig

                val offset = p1 as DragDelta
                // An inverted delta scrolls the opposite way, for example delta 5 becomes -5 times
                // the projected offset.
                val direction = if (!offset.isInverted) 1.0f else -1.0f
                val x = offset.delta
                // The delta fills one component of a two-component offset, with 0 in the other.
                // The last argument to copyWith depends on the orientation.
                val projected = if (scroll.orientation == DragOrientation.Horizontal) OffsetValue.copyWith(x, 0.0f, 1) else OffsetValue.copyWith(x, 0.0f, 2)

                slidePan.scrollBy(OffsetValue.times(direction, projected), 1)
                return Unit
            }
            28 -> {
                val targetState = capturedFirst as DeltaAccumulator
                val onProgress = capturedSecond as (Any?) -> Any?
                val at = targetState.pending
                // The pending amount is reset before the callback runs, so the same amount is
                // never reported twice, and anything added during the callback stays pending for
                // the next call.
                targetState.pending = 0f
                onProgress.invoke(at)
                return Unit
            }
            else -> {
                // Any caseIndex outside 0 to 28, negatives included, lands here.
                val a = capturedFirst as String?
                val b = capturedSecond as String?
                val sem = p1 as SemanticsReceiver
                // The description is joined as "a, b", and a null side prints as the text null.
                SemanticsSetters.setDescription(sem, "$a, $b")
                return Unit
            }
        }
    }
}

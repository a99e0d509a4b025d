/*
 * Bundles many small one-argument callbacks into one function class. Each instance pairs a case
 * number with one captured object, and invoke casts both that object and its argument to the types
 * the chosen case expects before running it. The cases cover text-field work (logging and
 * forwarding edit commands, cursor-handle semantics, scroller clamping), scroll-state updates,
 * serialization helpers, string rendering of collections and maps, drawable and border drawing,
 * and recording snapshot reads. Any case number not listed, including a negative one, runs the
 * final branch. Nothing checks the types when an instance is built, so a type mismatch only shows
 * up as a ClassCastException when invoke runs.
 */
package app.ui.callbacks

import android.graphics.drawable.Drawable
import animation.AnimationScope
import animation.LambdaGroup
import animation.TwoWayConverter
import animation.VectorConverters
import cache.CacheDrawScope
import collections.BaseCollection
import collections.BaseMap
import config.RuntimeFlags
import contextmenu.MenuContentNode
import contextmenu.TextContextMenuDataNode
import draw.DrawResult
import draw.CanvasDrawScope
import drawscope.DrawScope
import drawscope.DrawStyle
import drawscope.Fill
import drawscope.Stroke
import editing.CommitTextCommand
import editing.DeleteAllCommand
import editing.DeleteSurroundingTextCommand
import editing.DeleteSurroundingTextInCodePointsCommand
import editing.EditCommand
import editing.FinishComposingTextCommand
import editing.SetComposingRegionCommand
import editing.SetComposingTextCommand
import editing.SetSelectionCommand
import effects.DisposeCallback
import errors.NoMatchException
import font.resolve.FontResolver
import font.TypefaceRequest
import foundation.BorderCache
import foundation.BorderMath
import foundation.BorderNode
import foundation.CachedBorderDraw
import foundation.RectBorderDraw
import foundation.RoundRectBorderDraw
import foundation.ScrollState
import geometry.Rect
import geometry.RoundRect
import geometry.SizeMath
import gestures.ScrollableContainerNode
import graphics.AndroidPath
import graphics.BitmapConfig
import graphics.CanvasInterop
import graphics.Colors
import graphics.GenericOutline
import graphics.ImageFactory
import graphics.Outline
import graphics.Path
import graphics.PathFactory
import graphics.RectangleOutline
import graphics.RoundedOutline
import graphics.TintColorFilter
import input.IndexLookup
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.d0_2
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector
import maps.ObjectIntMap
import math.Rounding
import menu.MenuBuilder
import modifiers.FilterNode
import modifiers.ValueConsumer
import node.NodeLocals
import node.TraversableNode
import platform.PlatformLocals
import pointer.PointerChange
import provider.ValueProvider
import ranges.Ranges
import runtime.EffectScope
import runtime.FloatState
import runtime.IntState
import runtime.LongState
import runtime.StateValue
import runtime.ValueHolder
import selection.CursorHandleOwner
import selection.HandleAnchor
import selection.MouseSelectionObserver
import selection.RoundRectChecks
import selection.SelectionAdjustments
import selection.SelectionHandleInfo
import selection.SelectionHandleKeys
import selection.TextFieldSelectionManager
import semantics.SemanticsReceiver
import snapshots.ScopeMap
import snapshots.StateObserver
import targets.EffectTarget
import textfield.Handle
import textfield.PathDrawLambda
import textfield.ScrollerPosition
import textinput.EditCommandSink
import unit.Density
import unit.DpUtils
import unit.IntOffset
import unit.IntSize
import util.Conversions
import runtime.*
import x1.*

/**
 * Shared single-argument function: [caseId] selects the behaviour and [captured] is the value
 * that the selected behaviour closes over.
 */
class LambdaDispatcher : (Any?) -> Any? {

    // Selects the branch that invoke runs. It is fixed at construction, so an instance runs the
    // same behaviour on every call.
    @JvmField
    val caseId: Int

    // The object the selected branch casts and acts on. Its required type depends on caseId.
    @JvmField
    val captured: Any?

    constructor(caseId: Int, captured: Any?) {
        // Stores both values as given. Nothing ties caseId to the runtime type of captured.
        this.caseId = caseId
        this.captured = captured
    }

    // Takes captured first and caseId second. Only those two values are stored in fields.
    constructor(captured: Any?, caseId: Int, placeholder: Any?) {
        this.caseId = caseId
        this.captured = captured
    }

    // Each branch casts captured and arg to its own types. Branches that only have side effects
    // return Unit, and the others return the value they compute.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (caseId) {
        // Passes the converted value of the holder to the sink and returns whatever accept
        // returns.
        0 -> {
            (captured as ValueSink).accept(Conversions.convert((arg as ValueHolder).value))
        }
        // arg must be a boxed Long. It is written into the captured state, and the branch returns
        // Unit.
        1 -> {
            val state = captured as LongState
            val longValue = arg as Long
            val level = RuntimeFlags.level
            state.set(longValue)
            Unit
        }
        // Sets the handle-info semantics property to a cursor handle at the owner's current
        // position, anchored in the middle, with the last flag set to true.
        2 -> {
            val owner = captured as CursorHandleOwner
            (arg as SemanticsReceiver).set(
                SelectionHandleKeys.HANDLE_INFO,
                SelectionHandleInfo(Handle.Cursor, owner.position(), HandleAnchor.Middle, true)
            )
            Unit
        }
        // Applies a scroll distance to the scroller offset, clamped so that the offset stays
        // within 0 and maximum, and returns the distance actually applied.
        3 -> {
            val state = captured as ScrollerPosition
            val distance = arg as Float
            val pos = state.offset

            val newValue = pos.get() + distance
            // For example, with offset 40 and maximum 100, a distance of 80 gives 120, so 60 is
            // applied and the offset becomes 100. A distance of -50 gives -10, so -40 is applied
            // and the offset becomes 0.
            val evaluatedDistance = if (newValue > state.maximum.get()) {
                state.maximum.get() - pos.get()
            } else {
                if (newValue < 0f) -pos.get() else distance
            }
            pos.set(pos.get() + evaluatedDistance)
            evaluatedDistance
        }
        // Resolves a copy of the request with its first field set to null and the weight, style,
        // synthesis and cache key kept. It returns the value of the resolved result.
        4 -> {
            val resolver = captured as FontResolver
            val request = arg as TypefaceRequest
            resolver.resolve(
                TypefaceRequest(null, request.fontWeight, request.fontStyle, request.fontSynthesis, request.cacheKey)
            ).value
        }
        // Formats one edit command as a log line. The captured command is marked with " > " and
        // every other command with three spaces, so lines of both kinds align.
        5 -> {
            val state = captured as EditCommand
            val command = arg as EditCommand
            val prefix = if (state === command) " > " else "   "
            // Commit and set-composing commands report only the length of their text and never its
            // content. Types not listed are reported by class name, with a fallback for anonymous
            // classes.
            val description = when (command) {
                is CommitTextCommand ->
                    "CommitTextCommand(text.length=${command.annotatedString
                        .text.length}, newCursorPosition=${command.newCursorPosition})"

                is SetComposingTextCommand ->
                    "SetComposingTextCommand(text.length=${command.annotatedString
                        .text.length}, newCursorPosition=${command.newCursorPosition})"

                is SetComposingRegionCommand ->
                    command.toString()

                is DeleteSurroundingTextCommand ->
                    command.toString()

                is DeleteSurroundingTextInCodePointsCommand ->
                    command.toString()

                is SetSelectionCommand ->
                    command.toString()

                is FinishComposingTextCommand ->
                    "FinishComposingTextCommand()"

                is DeleteAllCommand ->
                    "DeleteAllCommand()"

                else -> {
                    ("Unknown EditCommand: ${command::class.simpleName ?: "{anonymous EditCommand}"}")
                }
            }
            "$prefix$description"
        }
        // Ignores arg and returns the captured provider's result.
        6 -> {
            (captured as ValueProvider).invoke()
        }
        // arg must be a boxed Int. It is passed as the index to the lookup, and the result is
        // returned unchanged.
        7 -> {
            val interaction = (captured as IndexLookup).lookup(arg as Int)
            interaction
        }
        // Sizes the drawable to the draw scope and draws it on the scope's native canvas. The size
        // is packed with width in the high 32 bits and height in the low 32 bits, and each float
        // is truncated, so a size of 100.7 by 50.2 gives bounds of 0, 0, 100, 50.
        8 -> {
            val drawable = captured as Drawable
            val s = arg as DrawScope
            val containingCanvas = s.drawContext().canvas()
            drawable.setBounds(
                0,
                0,
                Float.fromBits((s.getSize_NH_jbRc() shr 32).toInt()).toInt(),
                Float.fromBits((s.getSize_NH_jbRc() and 0xffffffffL).toInt()).toInt()
            )
            drawable.draw(CanvasInterop.nativeCanvas(containingCanvas))
            Unit
        }
        // Runs the node's content block with the menu builder and the current value of the context
        // local, as read from that node.
        9 -> {
            val node = captured as MenuContentNode
            val builder = arg as MenuBuilder
            node.content.invoke(
                builder,
                NodeLocals.currentValueOf(node, PlatformLocals.contextLocal)
            )
            Unit
        }
        // Runs the given block with the captured builder as its argument and discards the block's
        // result.
        10 -> {
            val scope = captured as MenuBuilder
            val block = arg as (Any?) -> Any?
            block.invoke(scope)
            Unit
        }
        // Only text context menu data nodes are accepted, and any other node throws
        // IllegalStateException. The node's data goes to the nested dispatcher, and the branch
        // returns true whenever it does not throw.
        11 -> {
            val visitor = captured as LambdaDispatcher
            val node = arg as TraversableNode
            if (node !is TextContextMenuDataNode) {
                throw IllegalStateException(
                    "TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode."
                )
            }
            visitor.invoke(node.data)
            true
        }
        // arg is only type-checked. The branch returns a new dispose callback built from case 3
        // and the captured target.
        12 -> {
            val target = captured as EffectTarget
            arg as EffectScope
            DisposeCallback(3, target)
        }
        // Renders one element for a collection's string form. If the collection contains itself,
        // the element prints as "(this Collection)" instead of calling toString on the collection
        // again, which would recurse without end.
        13 -> {
            if (arg === (captured as BaseCollection)) "(this Collection)" else arg.toString()
        }
        // Renders one entry as "key=value", for example "a=1". A key or value that is the map
        // itself prints as "(this Map)", so a self-containing map does not recurse.
        14 -> {
            val map = captured as BaseMap
            val entry = arg as Map.Entry<*, *>
            val builder = StringBuilder()
            val key = entry.key
            val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
            val value = entry.value
            keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
        }
        // Forwards the captured object serializer and the descriptor builder to ObjectSerializer.a
        // and returns its result.
        15 -> {
            ObjectSerializer.a(captured as ObjectSerializer<*>, arg as ClassSerialDescriptorBuilder)
        }
        // arg must be a boxed Int. It is passed to the descriptor helper together with the
        // captured descriptor.
        16 -> {
            PluginGeneratedSerialDescriptorKt.a(
                captured as SerialDescriptor,
                arg as Int
            )
        }
        // Forwards the captured triple serializer and the descriptor builder to TripleSerializer.a
        // and returns its result.
        17 -> {
            TripleSerializer.a(captured as TripleSerializer<*, *, *>, arg as ClassSerialDescriptorBuilder)
        }
        18 -> {
            // Forwards the captured serializer and the list argument to the module collector
            // helper and returns its result.
            SerializersModuleCollector.a(captured as KSerializer<*>, arg as List<*>)
        }
        // Sends the edit command to the captured sink and returns Unit.
        19 -> {
            (captured as EditCommandSink).send(arg as EditCommand)
            Unit
        }
        // A node without a predicate accepts every argument. Otherwise the predicate's answer is
        // returned.
        20 -> {
            val predicate = (captured as FilterNode).predicate
            if (predicate != null) predicate.test(arg) else true
        }
        // Calls onFrame with the scope's current value and with the scope's vector converted back
        // through the shared converter.
        21 -> {
            val onFrame = captured as (Any?, Any?) -> Any?
            val converter: TwoWayConverter = VectorConverters.converter
            val scope = arg as AnimationScope
            onFrame.invoke(scope.valueState.value, converter.convertFromVector.invoke(scope.vector))
            Unit
        }
        // Records arg as read by the current scope while holding the observer's lock, so these
        // updates are serialized with other code that takes the same lock. Both currentMap and
        // currentScope must be set, or the non-null assertions throw.
        22 -> {
            val observer = captured as StateObserver
            synchronized(observer.lock) {
                val scopeMap: ScopeMap = observer.currentMap!!
                val scope = scopeMap.currentScope!!
                val token = scopeMap.currentToken
                var reads = scopeMap.currentReads
                // The per-scope read map is created the first time the scope reads something. It
                // is stored both as the current map and in scopeReads, so later reads in the same
                // scope reuse it.
                if (reads == null) {
                    reads = ObjectIntMap()
                    scopeMap.currentReads = reads
                    scopeMap.scopeReads.set(scope, reads)
                }
                scopeMap.recordRead(arg, token, scope, reads)
            }
            Unit
        }
        // Updates the text-field selection from a pointer change.
        23 -> {
            val observer = captured as MouseSelectionObserver
            val change = arg as PointerChange
            val position = change.position
            val manager = observer.manager as TextFieldSelectionManager
            // Selection updates only when the manager is enabled, the text is non-empty and a
            // layout result exists. The change is consumed only in that case, so other handlers
            // still see ignored changes.
            val handled = if (
                manager.isEnabled() &&
                manager.currentValue().annotatedString.text.length != 0 &&
                manager.state?.layoutResult() != null
            ) {
                observer.updateSelection(manager.currentValue(), position, false, SelectionAdjustments.DEFAULT)
                true
            } else {
                false
            }
            if (handled) {
                change.consume()
            }
            Unit
        }
        // Builds the cached draw result for a border. The stroke width is first worked out in
        // pixels, then the branch chooses a path, rounded-rect or rectangle drawing based on the
        // outline the shape produces for the current size.
        24 -> {
            val node = captured as BorderNode
            val scope = arg as CacheDrawScope
            val width = node.width
            val result: DrawResult
            // A negative pixel width or an empty smaller side skips the border and uses the plain
            // fallback result instead.
            if (scope.getDensity() * width >= 0.0f &&
                SizeMath.minDimension(scope.cacheParams.getSize_NH_jbRc()) > 0.0f
            ) {
                // A width of zero becomes a one-pixel line. Any other width is scaled by density
                // and rounded up.
                val scaledWidth = if (DpUtils.equal(node.width, 0.0f)) {
                    1.0f
                } else {
                    ceil(scope.getDensity() * node.width)
                }
                val minDimension = SizeMath.minDimension(scope.cacheParams.getSize_NH_jbRc())
                // The stroke is capped at half the smaller side, rounded up. For example, width 3
                // at density 2.5 gives 8, and a 10 by 30 size caps it at 5, so halfStroke is 2.5.
                val strokeWidth = min(scaledWidth, ceil(minDimension / 2f))
                val halfStroke = strokeWidth / 2f
                // Offsets and sizes are two floats packed into one Long: x in the high bits, y in the low bits.
                val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                    (halfStroke.toRawBits().toLong() and 0xffffffffL)
                // Subtracting the full stroke from the size and starting at halfStroke keeps a
                // centred stroke inside the bounds. With the numbers above, the border rectangle
                // is 5 by 25 at 2.5, 2.5.
                val borderWidth = Float.fromBits((scope.cacheParams.getSize_NH_jbRc() shr 32).toInt()) - strokeWidth
                val borderHeight =
                    Float.fromBits((scope.cacheParams.getSize_NH_jbRc() and 0xffffffffL).toInt()) - strokeWidth
                val borderSize = (borderWidth.toRawBits().toLong() shl 32) or
                    (borderHeight.toRawBits().toLong() and 0xffffffffL)
                val doubleStroke = strokeWidth * 2f
                // This is true when two strokes are wider than the smaller side, in which case the
                // branches below fill the shape instead of outlining it. A 9 by 30 size with
                // stroke 5 gives 10 > 9, so fillArea is true, while a 10 by 30 size gives false.
                val fillArea = doubleStroke > SizeMath.minDimension(scope.cacheParams.getSize_NH_jbRc())
                // The scope is passed as the density for converting the shape's sizes.
                val outline: Outline = node.shape.createOutline_Pq9zytI(
                    scope.cacheParams.getSize_NH_jbRc(),
                    scope.cacheParams.getLayoutDirection(),
                    scope
                )
                // A generic outline is drawn directly as a path when fillArea is true. Otherwise
                // its border is rendered once into a cached bitmap.
                if (outline is GenericOutline) {
                    val brush = node.brush
                    val path = outline.path
                    if (fillArea) {
                        result = scope.onDrawWithContent(PathDrawLambda(outline, 23, brush))
                    } else {
                        val config: Int
                        val colorFilter: TintColorFilter?
                        if (brush != null) {
                            val tint = Colors.copyWithAlpha(1.0f, brush.color)
                            colorFilter = TintColorFilter(tint, 5)
                            config = 1
                        } else {
                            config = 0
                            colorFilter = null
                        }
                        val bounds: Rect = (path as AndroidPath).bounds()
                        val top = bounds.top
                        val left = bounds.left
                        // The border cache and its path are created lazily and reused on later
                        // rebuilds. The rounded branch shares them.
                        if (node.cache == null) {
                            node.cache = BorderCache()
                        }
                        val pathCache = node.cache!!
                        var borderPath = pathCache.borderPath
                        if (borderPath == null) {
                            borderPath = PathFactory.create()
                            pathCache.borderPath = borderPath
                        }
                        // The reused path is reset, set to the outline's bounding rectangle, and
                        // then combined with the outline path using op mode 0.
                        borderPath.reset()
                        Path.addRect(borderPath, bounds)
                        borderPath.op(borderPath, path, 0)
                        // This holder receives the bitmap only after it is fully drawn. It is
                        // handed to the cached draw callback, which reads the image from it.
                        val imageRef = d0_2(0)
                        // The image size is the bounds rounded up, packed with width in the high
                        // bits and height in the low bits. For example, bounds from 0.5 to 100.2
                        // give a width of 100.
                        val imageWidth = ceil(bounds.right - left).toInt()
                        val packedSize = (ceil(bounds.bottom - top).toInt().toLong() and 0xffffffffL) or
                            (imageWidth.toLong() shl 32)
                        val cache = node.cache!!
                        var image = cache.imageBitmap
                        var canvas = cache.canvas
                        val currentConfig = if (image != null) BitmapConfig(image.config()) else null
                        // With no image, or with an existing config other than 0, the requested
                        // config must equal the existing one. An existing config of 0 counts as a
                        // match for any request.
                        val configMatches = if (currentConfig == null || currentConfig.value != 0) {
                            val existingConfig = if (image != null) BitmapConfig(image.config()) else null
                            existingConfig != null && config == existingConfig.value
                        } else {
                            true
                        }
                        // The cached image is reused only when it is large enough and has the needed config.
                        if (image == null ||
                            canvas == null ||
                            Float.fromBits((scope.cacheParams.getSize_NH_jbRc() shr 32).toInt()) >
                            image.bitmap.width.toFloat() ||
                            Float.fromBits((scope.cacheParams.getSize_NH_jbRc() and 0xffffffffL).toInt()) >
                            image.bitmap.height.toFloat() ||
                            !configMatches
                        ) {
                            // A new bitmap and canvas, sized to the path bounds, replace the
                            // cached pair. Both are stored back in the cache.
                            image = ImageFactory.createImage(
                                (packedSize shr 32).toInt(),
                                (packedSize and 0xffffffffL).toInt(),
                                config
                            )
                            cache.imageBitmap = image
                            canvas = ImageFactory.createCanvas(image)
                            cache.canvas = canvas
                        }
                        var drawScope = cache.drawScope
                        if (drawScope == null) {
                            drawScope = CanvasDrawScope()
                            cache.drawScope = drawScope
                        }
                        val drawContext = drawScope.drawContext
                        val params = drawScope.drawParams
                        val imageSize = Conversions.toSize(packedSize)
                        val layoutDirection = scope.cacheParams.getLayoutDirection()
                        // The shared draw scope's density, direction, canvas and size are saved
                        // and then pointed at the cached bitmap. They are restored after drawing,
                        // so other users of the scope find it unchanged.
                        val previousDensity = params.density
                        val target: DrawScope = drawScope
                        val previousLayoutDirection = params.layoutDirection
                        val previousCanvas = params.canvas
                        val previousSize = params.size
                        params.density = scope
                        params.layoutDirection = layoutDirection
                        params.canvas = canvas
                        params.size = imageSize
                        canvas.save()
                        // The image area is filled with black before the border is drawn.
                        DrawScope.drawRectDefault(target, Colors.BLACK, 0L, imageSize, 0.0f, 0, 58)
                        val translateX = -left
                        val translateY = -top
                        (drawContext.transform as DrawResult).translate(translateX, translateY)
                        try {
                            // The outline is stroked at twice the stroke width. Because a stroke
                            // is centred on the path, half of it falls inside the shape.
                            DrawScope.drawPathDefault(
                                target,
                                outline.path,
                                brush,
                                0.0f,
                                Stroke(doubleStroke, 0.0f, 0, 0, 30),
                                52
                            )
                            // The scale factors enlarge the drawing by one pixel in each dimension
                            // around the centre. For example, a width of 100 gives a factor of
                            // 1.01.
                            val targetWidth = Float.fromBits((target.getSize_NH_jbRc() shr 32).toInt())
                            val scaleX = (targetWidth + 1f) /
                                Float.fromBits((target.getSize_NH_jbRc() shr 32).toInt())
                            val scaleY = (Float.fromBits((target.getSize_NH_jbRc() and 0xffffffffL).toInt()) + 1f) /
                                Float.fromBits((target.getSize_NH_jbRc() and 0xffffffffL).toInt())
                            val center = target.center()
                            val savedSize = drawContext.size()
                            drawContext.canvas().save()
                            try {
                                (drawContext.transform as DrawResult).scale(scaleX, scaleY, center)
                                DrawScope.drawPathDefault(target, borderPath, brush, 0.0f, null, 28)
                            } finally {
                                drawContext.canvas().restore()
                                drawContext.setSize(savedSize)
                            }
                        } finally {
                            (drawContext.transform as DrawResult).translate(-translateX, -translateY)
                        }
                        canvas.restore()
                        params.density = previousDensity
                        params.layoutDirection = previousLayoutDirection
                        params.canvas = previousCanvas
                        params.size = previousSize
                        // The bitmap is prepared before it is published through the holder and
                        // wrapped in the cached draw result, together with the bounds and the tint
                        // filter.
                        image.bitmap.prepareToDraw()
                        imageRef.b = image
                        result = scope.onDrawWithContent(CachedBorderDraw(bounds, imageRef, packedSize, colorFilter, 0))
                    }
                } else if (outline is RoundedOutline) {
                    val brush = node.brush
                    val roundRect = outline.roundRect
                    if (RoundRectChecks.isSimple(roundRect)) {
                        val cornerRadius = roundRect.topLeftRadius
                        val stroke = Stroke(strokeWidth, 0.0f, 0, 0, 30)
                        result = scope.onDrawWithContent(
                            RoundRectBorderDraw(
                                fillArea,
                                brush,
                                cornerRadius,
                                halfStroke,
                                strokeWidth,
                                topLeft,
                                borderSize,
                                stroke
                            )
                        )
                    } else {
                        if (node.cache == null) {
                            node.cache = BorderCache()
                        }
                        val pathCache = node.cache!!
                        var borderPath = pathCache.borderPath
                        if (borderPath == null) {
                            borderPath = PathFactory.create()
                            pathCache.borderPath = borderPath
                        }
                        borderPath.reset()
                        Path.addRoundRect(borderPath, roundRect)
                        // When the shape is not filled, an inner rounded rectangle inset by the
                        // stroke is combined with the outer one using op mode 0. For example, a
                        // 100 by 40 outline with stroke 4 gives an inner rectangle from 4, 4 to
                        // 96, 36, with each radius passed through insetRadius.
                        if (!fillArea) {
                            val innerPath = PathFactory.create()
                            val innerRight = roundRect.width() - strokeWidth
                            val innerBottom = roundRect.height() - strokeWidth
                            val topLeftRadius = BorderMath.insetRadius(strokeWidth, roundRect.topLeftRadius)
                            val topRightRadius = BorderMath.insetRadius(strokeWidth, roundRect.topRightRadius)
                            val bottomLeftRadius = BorderMath.insetRadius(strokeWidth, roundRect.bottomLeftRadius)
                            val bottomRightRadius = BorderMath.insetRadius(strokeWidth, roundRect.bottomRightRadius)
                            Path.addRoundRect(
                                innerPath,
                                RoundRect(
                                    strokeWidth,
                                    strokeWidth,
                                    innerRight,
                                    innerBottom,
                                    topLeftRadius,
                                    topRightRadius,
                                    bottomRightRadius,
                                    bottomLeftRadius
                                )
                            )
                            borderPath.op(borderPath, innerPath, 0)
                        }
                        result = scope.onDrawWithContent(PathDrawLambda(borderPath, 22, brush))
                    }
                } else {
                    // Any outline kind other than generic, rounded or rectangle throws
                    // NoMatchException.
                    if (outline !is RectangleOutline) {
                        throw NoMatchException(0)
                    }
                    val brush = node.brush
                    // A filled rectangle covers the whole size starting at the origin. Otherwise a
                    // stroke is drawn over the inset rectangle worked out above.
                    val rectTopLeft = if (fillArea) 0L else topLeft
                    val rectSize = if (fillArea) scope.cacheParams.getSize_NH_jbRc() else borderSize
                    val style: DrawStyle = if (fillArea) Fill.DEFAULT else Stroke(strokeWidth, 0.0f, 0, 0, 30)
                    result = scope.onDrawWithContent(RectBorderDraw(brush, rectTopLeft, rectSize, style))
                }
            } else {
                // This plain result is used when the border is skipped.
                result = scope.onDrawWithContent(LambdaGroup(14))
            }
            result
        }
        // Once found is true it stays true. Until then, it takes the enabled flag of each visited
        // node, which must be a scrollable container.
        25 -> {
            val found = captured as Ref.BooleanRef
            val node = arg as TraversableNode
            var enabled = false
            if (!found.element) {
                if ((node as ScrollableContainerNode).enabled) {
                    enabled = true
                }
            } else {
                enabled = true
            }
            found.element = enabled
            // Returns the opposite of found. For example, after the first enabled node every call
            // returns false, and before that every call returns true.
            !enabled
        }
        // Applies a scroll delta to an integer scroll value and keeps the fractional remainder in
        // accumulator for the next call.
        26 -> {
            val scrollState = captured as ScrollState
            val scrollDelta: Float = arg as Float
            val value = scrollState.value
            val target = value.get() + scrollDelta + scrollState.accumulator

            // For example, value 10, accumulator 0.3 and delta 2.4 give a target of 12.7. The
            // value moves by 3 to 13, accumulator becomes -0.3, and the branch returns the full
            // delta of 2.4. With a maximum of 12, the target clamps to 12, 2 is consumed and
            // returned, and accumulator becomes 0.
            val clamped = Ranges.coerceIn(target, 0.0f, scrollState.maxValue.get().toFloat())
            val reachedBound = target != clamped
            val consumed = clamped - value.get()
            val scrollAmount = Math.round(consumed)
            value.set(value.get() + scrollAmount)
            scrollState.accumulator = consumed - scrollAmount
            if (reachedBound) consumed else scrollDelta
        }
        // Stores the low 32 bits of the packed size in the captured int state and returns Unit.
        27 -> {
            (captured as IntState).set(((arg as IntSize).packedValue and 0xffffffffL).toInt())
            Unit
        }
        // Hands arg to the consumer and returns Unit.
        28 -> {
            (captured as ValueConsumer).consume(arg)
            Unit
        }
        else -> {
            // Every other case number ends here. The captured state must be a float state, and arg
            // is only type-checked as a density. The result is an offset whose x is the rounded
            // float and whose y is zero.
            val state = captured as StateValue
            arg as Density
            val packed = (Rounding.roundToInt((state as FloatState).get()).toLong() shl 32) or (0L and 0xffffffffL)
            IntOffset(packed)
        }
    }
}

/*
 * Runs one of many small actions chosen by an integer kind, each casting three untyped arguments
 * to the types its branch needs. The branches build a trace report from a slot writer, release a
 * lease and adjust a generation-tagged counter, launch coroutine jobs, share a voice file, capture
 * a photo into the cache, store picker results in mutable state, build list items, and compute
 * bring-into-view bounds. A caller must pair each kind with arguments in the exact order its
 * branch casts them, or invoke throws ClassCastException. The secondary constructor builds a
 * kind-7 task.
 */
package app.mivenia

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import checks.Errors
import com.misatia.chat.data.AuxiliaryService
import com.misatia.chat.data.VoiceAgent
import com.misatia.chat.ui.settings.GaldeRixVersion
import controls.DateSelection
import controls.DrawerHandle
import controls.Measurements
import controls.PanelHandle
import controls.SizedElement
import controls.TimeSelection
import controls.ValueUpdateJob
import focus.RequesterNode
import frames.TraceEntry
import frames.TraceReport
import geometry.Bounds
import indexing.IndexMap
import inspect.GroupInspector
import java.io.File
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneOffset
import kotlin.jvm.internal.b0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layouts.LayoutHandle
import leases.LeaseHolder
import lists.ListContent
import lists.ListItems
import lists.ListScope
import lists.ListSnapshot
import messages.MessageItem
import messages.MessageRow
import model.ChatRole
import motion.MotionSpec
import paging.ItemSource
import panels.PanelJob
import player.PlaybackJob
import player.PlaybackPanel
import providers.BoundsProvider
import results.ResultLauncher
import screens.DrawerJob
import scroll.ScrollBehavior
import scroll.ScrollRequest
import scroll.ScrollTarget
import scroll.ViewportNode
import slots.GroupAnchor
import slots.GroupWriter
import spans.Span
import state.DerivedValue
import state.MutableCounter
import state.MutableValue
import tracking.Lease
import tracking.LeaseCounter
import units.PackedPairs
import units.ScreenDensity
import units.SizePacking

/**
 * Fields are only read by invoke, never written, so calling the same instance again repeats the
 * same action with the same arguments.
 */
class DeferredTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Most kinds return Unit. Kind 0 returns a TraceReport, kind 8 returns the hitTest result,
     * kind 14 returns a ListItems, and the else branch returns translated bounds or null. Any kind
     * outside 0..18 reaches the else branch, so it must receive RequesterNode arguments.
     */
    override fun invoke(): Any? {
        // Only the else branch assigns this, and it stays null when no bounds are found.
        var result: Any? = null
        return when (kind) {
            0 -> {
                // A null anchor leaves the writer at its current group.
                val anchor = first as GroupAnchor?
                val writer = second as GroupWriter
                val tracer = third as GroupTracer
                if (anchor != null) {
                    // Moves the writer by the distance from its current group to the anchored
                    // group, so collection starts at the anchor.
                    writer.advanceBy(writer.anchorIndex(anchor) - writer.currentGroup)
                }
                val entries = GroupInspector.collectEntries(writer, null, writer.currentGroup, null)
                // With no collected entries the key is null, and the extras are then added
                // unchanged.
                val key = entries.lastOrNull()?.key
                var extra = tracer.entriesFor(key)
                if (key != null && extra.isNotEmpty()) {
                    val head = extra.first()
                    // The first extra entry takes over the key of the last collected entry.
                    extra = listOf(TraceEntry(head.id, head.data, key)) + extra.drop(1)
                }
                // Collected entries come first, then the extras, paired with the tracer's current
                // context.
                TraceReport(entries + extra, tracer.currentContext())
            }
            1 -> {
                val lease = first as Lease
                val holder = second as LeaseHolder
                val generation = third as b0_2
                // The lease is released before the shared counter is touched.
                lease.release()
                val counter = holder.counter as LeaseCounter
                val expected = generation.b
                // Decrement only while bits 27..30 still hold the expected generation.
                var current: Int
                // For example, current = (3 shl 27) + 5 with expected 3 becomes (3 shl 27) + 4.
                // With expected 2, the same value is written back, so compareAndSet still succeeds
                // and the loop ends. The loop repeats only when another thread changes the counter
                // between get and compareAndSet.
                do {
                    current = counter.get()
                } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == expected) current - 1 else current))
                Unit
            }
            2 -> {
                val scope = first as CoroutineScope
                val drawer = second as DrawerHandle
                val role = third as MutableValue<Any?>
                // The drawer job runs asynchronously, and the role becomes ME at once without
                // waiting for it.
                scope.launch(block = DrawerJob(drawer, null, 1))
                role.value = ChatRole.ME
                Unit
            }
            3 -> {
                val context = first as Context
                val message = second as MessageItem
                val menuOpen = third as MutableValue<Any?>
                // audioPath must be non-null, or !! throws NullPointerException before anything is
                // shared.
                val file = File(message.audioPath!!)
                if (file.exists()) {
                    // The authority is the package name plus .fileprovider, and getUriForFile
                    // fails unless a provider with that authority covers the file.
                    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                    val intent = Intent("android.intent.action.SEND")
                    intent.setType("audio/wav")
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
                    // the shared URI.
                    intent.addFlags(1)
                    runCatching { context.startActivity(Intent.createChooser(intent, "\u5bfc\u51fa\u8bed\u97f3")) }
                }
                // The menu closes whether or not the file existed or the chooser started.
                MessageRow.updateFlag(menuOpen, false)
                Unit
            }
            4 -> {
                val panel = first as PlaybackPanel
                val scope = second as CoroutineScope
                val counter = third as MutableCounter
                // The panel's own action runs synchronously before the playback job is launched
                // with the counter.
                panel.onAction.invoke()
                scope.launch(block = PlaybackJob(counter, null, 0))
                Unit
            }
            5 -> {
                val node = first as ViewportNode
                val target = second as ScrollTarget
                val behavior = third as ScrollBehavior
                val queue = node.requests
                // Resume every queued request whose bounds are already visible, newest first.
                while (true) {
                    val pending = queue.items
                    var last = pending.size
                    if (last == 0) {
                        break
                    }
                    if (last == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    last--
                    val bounds = (pending.content[last] as ScrollRequest).bounds.invoke() as Bounds?
                    val visible = if (bounds == null) true else node.isInView(bounds)
                    // Stopping at the first request that is not visible leaves it, and everything
                    // queued before it, waiting.
                    if (!visible) {
                        break
                    }
                    val remaining = queue.items
                    (remaining.removeAt(remaining.size - 1) as ScrollRequest).continuation.resumeWith(Result.success(Unit))
                }
                // A pending focus is cleared only once its bounds are known and in view, and null
                // bounds keep it pending.
                if (node.pendingFocus) {
                    val focused = node.focusedBounds.invoke() as Bounds?
                    if (focused != null && node.isInView(focused)) {
                        node.pendingFocus = false
                    }
                }
                // The offset is recomputed only after the queue has been drained.
                target.offset = ViewportNode.computeScroll(node, behavior, 0L)
                Unit
            }
            6 -> {
                val list = first as ArrayList<*>
                val source = second as ItemSource
                val action = third as () -> Any?
                val missing = list.size - source.items().size
                for (i in 0 until missing) {
                    action.invoke()
                }
                Unit
            }
            7 -> {
                val drawer = first as DrawerHandle
                val density = second as ScreenDensity
                val motion = third as MotionSpec
                // Both the density state and the motion spec are replaced together.
                drawer.densityState.value = density
                drawer.motion = motion
                Unit
            }
            8 -> {
                val element = first as SizedElement
                val density = second as ScreenDensity
                val boundsState = third as MutableValue<Any?>
                val size = Measurements.sizeOf(element)
                val x = density.toPx_0680j_4(SizePacking.width(size))
                // Masking y with 0xffffffffL keeps a negative y from sign-extending over x in the
                // high half. For example, x = 1.0f and y = 2.0f pack to 0x3F80000040000000.
                val y = density.toPx_0680j_4(SizePacking.height(size))
                // Two floats packed into one long: x in the high bits, y in the low bits.
                val point = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                (boundsState.value as Bounds).hitTest(point)
            }
            9 -> {
                val scope = first as CoroutineScope
                val onChange = second as (Any?) -> Any?
                val state = third as MutableValue<Any?>
                // The job receives both the callback and the state, and runs after this call
                // returns.
                scope.launch(block = ValueUpdateJob(onChange, state, null, 2))
                Unit
            }
            10 -> {
                val context = first as Context
                val launcher = second as ResultLauncher
                val photoUri = third as MutableValue<Any?>
                val dir = File(context.cacheDir, "moment_photos")
                // An existing directory is kept, and the result of mkdirs is not checked.
                dir.mkdirs()
                // The millisecond timestamp gives each capture its own file name unless two run
                // within the same millisecond.
                val photo = File(dir, "moment_" + System.currentTimeMillis() + ".jpg")
                val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", photo)
                // The URI is stored in state before the launcher receives the same URI.
                photoUri.value = uri
                launcher.launch(uri!!)
                Unit
            }
            11 -> {
                val panel = first as PanelHandle
                val scope = second as CoroutineScope
                val visible = third as MutableValue<Any?>
                // Nothing happens when the panel is already hidden, and the visible flag is then
                // left as it is.
                if (panel.isVisible()) {
                    scope.launch(block = PanelJob(panel, null, 2))
                    visible.value = false
                }
                Unit
            }
            12 -> {
                val picker = first as TimeSelection
                val time = second as MutableValue<Any?>
                val shown = third as MutableValue<Any?>
                // LocalTime.of throws DateTimeException if the picker reports an hour outside
                // 0..23 or a minute outside 0..59.
                time.value = LocalTime.of(picker.currentHour(), picker.currentMinute())
                shown.value = false
                Unit
            }
            13 -> {
                val picker = first as DateSelection
                val date = second as MutableValue<Any?>
                val shown = third as MutableValue<Any?>
                val millis = picker.selectedMillis()
                // A null selection leaves the date unchanged but still closes the picker.
                if (millis != null) {
                    // Millis are read in UTC, so a value at UTC midnight maps to that calendar day
                    // whatever the device's time zone.
                    date.value = Instant.ofEpochMilli(millis.toLong()).atZone(ZoneOffset.UTC).toLocalDate()
                }
                shown.value = false
                Unit
            }
            14 -> {
                val snapshotState = first as DerivedValue<Any?>
                val scope = second as ListScope
                val content = third as ListContent
                val snapshot = snapshotState.value as ListSnapshot
                // Both the owner's range and the snapshot are read at call time, so each
                // invocation builds items from the current state.
                val indexMap = IndexMap(scope.owner.range.value as Span, snapshot)
                ListItems(scope, snapshot, content, indexMap)
            }
            15 -> {
                val onConfirm = first as () -> Any?
                val context = second as Context
                (third as MutableValue<Any?>).value = false
                onConfirm.invoke()
                Toast.makeText(context, "\u804a\u5929\u8bb0\u5f55\u5df2\u5220\u9664", 0).show()
                Unit
            }
            16 -> {
                val version = first as GaldeRixVersion
                val dialogShown = second as MutableValue<Any?>
                val context = third as Context
                dialogShown.value = false
                val url = version.downloadUrl
                // A blank URL only closes the dialog, and a failure to start the viewer is
                // swallowed by runCatching.
                if (!url.isBlank()) {
                    runCatching { context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url))) }
                }
                Unit
            }
            17 -> {
                val service = first as AuxiliaryService
                val selected = second as MutableValue<Any?>
                val editing = third as MutableValue<Any?>
                // The chosen service and the editing flag are set together, service first.
                selected.value = service
                editing.value = true
                Unit
            }
            18 -> {
                val agent = first as VoiceAgent
                val launcher = second as ResultLauncher
                (third as MutableValue<Any?>).value = agent.id
                launcher.launch("audio/*")
                Unit
            }
            else -> {
                // The bounds come from the requester together with the given layout handle and
                // bounds provider.
                val requester = first as RequesterNode
                val bounds = RequesterNode.boundsFor(requester, second as LayoutHandle, third as BoundsProvider)
                if (bounds != null) {
                    val viewport = requester.viewport
                    // A packed viewport size of 0L means the parents are not placed yet, and the
                    // code reports an illegal state.
                    if (PackedPairs.equal(viewport.viewportSize, 0L)) {
                        Errors.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping both sign bits negates the two packed coordinates.
                    result = bounds.translate(viewport.scrollOffsetFor(bounds, viewport.viewportSize, 0L) xor 0x8000000080000000UL.toLong())
                }
                // Null when boundsFor returns nothing. Otherwise the bounds are shifted by the
                // negated offset, so for example a packed offset of (10f, -4f) becomes (-10f, 4f).
                result
            }
        }
    }

    /**
     * Builds a kind-7 task that sets the drawer's density and sets its motion to the fourth
     * argument.
     */
    constructor(drawer: DrawerHandle, density: ScreenDensity, unusedSpec: MotionSpec, motion: MotionSpec, spareSpec: MotionSpec) :
        this(drawer, density, motion, 7)
}

/*
 * Runs one of many small no-argument callbacks, chosen by an integer tag, with the stored payload
 * cast to whatever type that branch expects. A dispatcher keeps its tag and payload from
 * construction and does no work until invoke is called, so one class stands in for many separate
 * closures. Branches range from returning the payload unchanged, through text layout and draw
 * invalidation, to sending a RemoteAction's PendingIntent and draining state-change notifications
 * under a lock. Branches that return Unit run only for their side effects, and the others hand
 * back a value for the caller to use.
 */
package app.dispatch

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.util.Log
import android.view.ViewParent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.animation.AnimationValues
import app.animation.SeekState
import app.channels.Getter
import app.channels.Missing
import app.chat.ui2.ActionLambda
import app.chat.ui2.ScrollOffset
import app.chat.ui2.SuspendTask
import app.collection.ObservedSet
import app.compat.ActivityOptionsHelper
import app.coroutines.CoroutineLauncher
import app.coroutines.TemporaryChatActions
import app.density.DensityHolder
import app.density.PackedSize
import app.density.Source
import app.draw.DrawTarget
import app.draw.Fallbacks
import app.drawing.DrawNode
import app.chat.ui4.DensityScope
import app.geometry.PackedOffset
import app.indication.ActionNode
import app.indication.Box
import app.indication.Key
import app.indication.Rect
import app.indication.StyleNode
import app.input.Host
import app.input.InputHolder
import app.material.DismissResult
import app.material.DrawerMetrics
import app.material.DrawerState
import app.material.ViewHost
import app.material.Wrapper
import app.chat.ui2.TextLayoutHolder
import app.nodes.Node
import app.nodes.NodeLookup
import app.os.Bundles
import app.saveable.SaveableHolder
import app.saveable.SavedStateHolder
import app.text.AnnotatedText
import app.text.nodes.CachedTextNode
import app.text.nodes.SimpleTextNode
import app.tracking.PositionTracker
import app.ui.recompose.BaseNode
import app.vector.ObjectVector
import app.window.Owner
import app.window.WindowState
import data.flow.Runner
import data.flow.StateObserver
import kotlin.jvm.internal.r_2
import kotlinx.serialization.descriptors.SerialDescriptorImpl

/**
 * The creator must pair tag and payload correctly, because every branch casts payload without a
 * check, so a mismatched pair fails with ClassCastException at invoke time. Any tag outside 0
 * through 28 takes the Wrapper branch, which resumes the continuation with Dismissed only while it
 * is still active and returns true either way.
 */
class LambdaDispatcher(val tag: Int, val payload: Any?) : Function0<Any?> {
  override fun invoke(): Any? =
    when (tag) {
      // Flips the toggle by passing the negation of the current value, so a value of false results
      // in onValueChange(true); target.value itself is not written here.
      0 -> { val target = payload as ToggleTarget; target.onValueChange.invoke(!target.value); Unit }
      1 -> payload as AnnotatedText
      2 -> (payload as ActionLambda).compute()
      3 -> { val o = payload as Owner; ScrollOffset(o, 0f) }
      4 -> { val source = payload as Source; PackedSize(source.packedValue()) }
      5 -> payload as ViewParent
      6 -> (payload as DensityScope).current()
      7 -> { (payload as DrawTarget).close(); Unit }
      8 -> {
        val action = payload as RemoteAction
        val pi = action.actionIntent
        // On API 34 and above the intent is sent with a basic ActivityOptions bundle, and a
        // cancelled intent is only logged; below that, send() has no catch, so a CanceledException
        // reaches the caller.
        if (Build.VERSION.SDK_INT >= 34) {
          try { pi.send(ActivityOptionsHelper.prepare(ActivityOptions.makeBasic()).toBundle()) } catch (e: PendingIntent.CanceledException) { Log.e("TextClassification", "error sending pendingIntent: $pi error: $e") }
        } else pi.send()
        Unit
      }
      // A detached node yields Fallbacks.empty instead of a lookup result.
      9 -> { val node: BaseNode = payload as Node; if (node.isAttached) NodeLookup.find(node) else Fallbacks.empty }
      10 -> {
        val tracker = payload as PositionTracker
        val position = tracker.position
        // the sentinel value and invalid offsets yield no result
        if ((position.value as PackedOffset).packed == 9205357640488583168L || PackedOffset.isInvalid((position.value as PackedOffset).packed)) null
        else tracker.mapper.map((position.value as PackedOffset).packed)
      }
      11 -> r_2.h(payload as Array<Any?>)
      12 -> SerialDescriptorImpl.a(payload as SerialDescriptorImpl)
      13 -> { val c = (payload as Host).view.getContext(); c.getSystemService("input_method") as InputMethodManager }
      14 -> { val holder = payload as InputHolder; BaseInputConnection(holder.view, false) }
      // The saver receives the holder itself plus its current value; a null value fails with
      // IllegalArgumentException before the saver runs.
      15 -> { val s = payload as SaveableHolder; s.saver.save(s, s.value ?: throw IllegalArgumentException("Value should be initialized")) }
      16 -> {
        val controller = (payload as SavedStateHolder).controller
        if (controller != null) {
          val bundle = Bundles.bundleOf()
          controller.performSave(bundle)
          // An empty bundle is reported as null, so the caller sees null both when there is no
          // controller and when the controller saved nothing.
          if (!bundle.isEmpty) bundle else null
        } else null
      }
      17 -> AnimationValues.from((payload as TemporaryChatActions).snapshot())
      18 -> {
        val state = payload as SeekState
        val animation = state.animation
        // With no animation the duration falls back to 0; otherwise the duration state is read as
        // a Number and truncated to Long.
        state.duration = if (animation != null) (animation.durationState.value as Number).toLong() else 0L
        Unit
      }
      19 -> {
        val node = payload as CachedTextNode
        // The cached layout is cleared before measurements, layer and draw are invalidated in that
        // order, and the branch then returns true.
        node.layoutCache = null
        TextLayoutHolder.requireLayoutNode(node).invalidateMeasurements()
        TextLayoutHolder.requireLayoutNode(node).invalidateLayer()
        TextLayoutHolder.invalidateDraw(node)
        true
      }
      20 -> {
        val node = payload as SimpleTextNode
        // Runs the same clearing and invalidation sequence as the cached-text branch on the
        // simpler node type.
        node.layoutCache = null
        TextLayoutHolder.requireLayoutNode(node).invalidateMeasurements()
        TextLayoutHolder.requireLayoutNode(node).invalidateLayer()
        TextLayoutHolder.invalidateDraw(node)
        true
      }
      21 -> {
        val r = payload as Runner
        // The whole notification pass repeats for as long as drainChanges returns true after a
        // pass.
        do {
          synchronized(r.lock) {
            // The isNotifying flag is checked and set under r.lock, so a nested invoke on the same
            // Runner skips the pass while one is running; the finally block resets the flag even
            // if an onChanged callback throws.
            if (!r.isNotifying) {
              r.isNotifying = true
              try {
                val maps: ObjectVector = r.scopeMaps
                val content = maps.content
                val size = maps.size
                for (index in 0 until size) {
                  val observer = content[index] as StateObserver
                  val invalidated: ObservedSet = observer.invalidated
                  val onChanged = observer.onChanged
                  val elements = invalidated.elements
                  val metadata = invalidated.metadata
                  // Each metadata Long packs eight one-byte slot entries, one group per Long;
                  // lastGroup is the index of the final group walked, and an array shorter than
                  // two Longs means nothing is scanned.
                  val lastGroup = metadata.size - 2
                  // walk the set's metadata groups and notify every occupied slot
                  if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                      var word = metadata[group]
                      // A group whose mask test equals the constant is skipped without visiting
                      // its slots.
                      if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                        // Yields 8 slots for every group before lastGroup and 7 for lastGroup
                        // itself. With lastGroup 2, group 0 gives (0 - 2).inv() = 1, and ushr 31
                        // gives 0, so 8 slots; group 2 gives (0).inv() = -1, and ushr 31 gives 1,
                        // so 7 slots.
                        val slots = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slots) {
                          // A low byte below 128 marks an occupied slot, and its element sits at
                          // index group * 8 + slot, so slot 3 of group 2 reads elements[19].
                          if ((word and 0xffL) < 128L) {
                            onChanged.invoke(elements[(group shl 3) + slot])
                          }
                          word = word shr 8
                        }
                        // Only lastGroup has fewer than 8 slots, so a short scan ends the walk.
                        if (slots != 8) {
                          break
                        }
                      }
                      if (group == lastGroup) {
                        break
                      }
                      group++
                    }
                  }
                  // The set is cleared after its observers are notified, so the next pass starts
                  // empty.
                  invalidated.clear()
                }
              } finally {
                r.isNotifying = false
              }
            }
          }
        } while (r.drainChanges())
        Unit
      }
      // A node with no onAction does nothing but still returns true.
      22 -> { val node = payload as ActionNode; node.onAction?.invoke(); true }
      // The rect copies the box's four edges and is null whenever no box is found for Key.box.
      23 -> { val o = payload as StyleNode; val p = TextLayoutHolder.currentValueOf(o, Key.box) as Box?
          o.box = p; o.rect = if (p == null) null else Rect(p.left, p.top, p.right, p.bottom); Unit }
      24 -> (payload as DensityHolder).toPx_0680j_4(125f)
      // A Missing poll result maps to null; any other result is cast to WindowState?.
      25 -> { val getter = payload as Getter; when (val result = getter.poll()) { is Missing -> null; else -> result as WindowState? } }
      26 -> { TextLayoutHolder.invalidateDraw(payload as DrawNode); Unit }
      // Launches a SuspendTask for this node in the node's own coroutine scope and returns Unit
      // without waiting for it.
      27 -> { val node: BaseNode = payload as ViewHost; CoroutineLauncher.launch(node.coroutineScope, null, SuspendTask(node, null, 12), 3); Unit }
      28 -> { val d = payload as DrawerState
          // The density state must be set before the drawer width can be converted; a null density
          // throws IllegalArgumentException with the message below.
          val density = d.densityState.value as DensityHolder?
          if (density == null) throw IllegalArgumentException("The density on DrawerState ($d) was not set. Did you use DrawerState with the ModalNavigationDrawer or DismissibleNavigationDrawer composables?")
          density.toPx_0680j_4(DrawerMetrics.drawerWidth) }
      else -> { val c = payload as Wrapper; val continuation = c.continuation; if (continuation.isActive()) continuation.resumeWith(DismissResult.Dismissed); true }
    }
}

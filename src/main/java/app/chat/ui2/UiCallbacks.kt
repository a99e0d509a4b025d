/*
 * A single function object whose behaviour is picked by kind, with owner and target holding that
 * kind's receiver and data and arg carrying the per-call input. Kinds 0 and 1 handle key events
 * and return whether they consumed them. Kind 2 builds an ObserverEntry with a freshly numbered
 * id. Most other kinds turn an index into a list item for an item function. The rest update
 * MutableValue state or remove a waiter.
 */
package app.chat.ui2

import app.cards.CardKeyFunction
import app.chat.coroutines2.KeyFocusState
import app.collections.IndexedItems
import app.entries.EntryFunction
import app.feed.FeedItemFunction
import app.focus.FocusController
import app.focus.FocusControllerImpl
import app.input.KeyInput
import app.input.KeyInputs
import app.lists.ItemKeyFunction
import app.observe.ObserverEntry
import app.observe.ObserverIds
import app.observe.ObserverSource
import app.platform.KeyboardControllerImpl
import app.rows.RowKeyFunction
import app.selection.SelectionHolder
import app.state.MutableValue
import app.state.PendingAwaits
import app.tiles.TileKeyFunction
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.MemoryStar
import com.misatia.chat.data.MomentPost

public class UiCallbacks(
    public val owner: Any?,
    public val kind: Int,
    public val target: Any?,
) : (Any?) -> Any? {

    /**
     * Builds the kind 1 key handler; the parameter order is target first, the reverse of the
     * primary constructor.
     */
    public constructor(target: FocusController, owner: ActionLambda) : this(owner, 1, target)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Each branch casts owner, target and arg to the types its kind expects, so pairing a kind
        // with other values throws ClassCastException.
        return when (kind) {
            0 -> {
                val event = (arg as KeyInput).nativeEvent
                var handled: Boolean
                // Back key (4) while selecting clears the selection
                if ((owner as ActionLambda).selectionMode() == SelectionMode.Selection && event.keyCode == 4) {
                    val type = KeyInputs.type(event)
                    handled = true
                    // Only when KeyInputs.type reports 1 is the selection cleared with null and
                    // the event consumed; other types leave it unhandled.
                    if (type == 1) {
                        (target as SelectionHolder).update(null)
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }
            1 -> {
                val event = (arg as KeyInput).nativeEvent
                val focus = target as FocusController
                val device = event.device
                var handled = false
                // D-pad keys (19..23) move focus or show the keyboard
                if (device != null && (device.supportsSource(513) && ((!device.isVirtual
                            || event.source == 33554433) && (KeyInputs.type(event) == 2 && event.source != 257)))) {
                    if (KeyMatcher.isKey(19, event)) {
                        // The result of moveFocus becomes the handled flag, so a failed move lets
                        // the event pass on.
                        handled = (focus as FocusControllerImpl).moveFocus(5, true)
                    } else if (KeyMatcher.isKey(20, event)) {
                        handled = (focus as FocusControllerImpl).moveFocus(6, true)
                    } else if (KeyMatcher.isKey(21, event)) {
                        handled = (focus as FocusControllerImpl).moveFocus(3, true)
                    } else if (KeyMatcher.isKey(22, event)) {
                        handled = (focus as FocusControllerImpl).moveFocus(4, true)
                    } else if (KeyMatcher.isKey(23, event)) {
                        // Key 23 is consumed even when there is no keyboard to show.
                        val keyboard = (owner as ActionLambda).keyboard
                        if (keyboard != null) {
                            (keyboard as KeyboardControllerImpl).show()
                        }
                        handled = true
                    }
                }
                handled
            }
            2 -> {
                val source = arg as ObserverSource
                // The shared counter is read and advanced under ObserverIds.lock, so concurrent
                // callers get distinct ids; for example, nextId 7 yields id 7 and leaves 8.
                val id = synchronized(ObserverIds.lock) {
                    val current = ObserverIds.nextId
                    ObserverIds.nextId = 1 + current
                    current
                }
                ObserverEntry(id, source, owner as (Any?) -> Any?, target as (Any?) -> Any?)
            }
            3 -> {
                // The index arrives as any Number and is truncated with toInt; an out-of-range
                // index throws from the lookup. For example, arg 2 with target [a, b, c] passes c.
                val index = (arg as Number).toInt()
                (owner as ItemKeyFunction).invoke((target as IndexedItems).get(index))
            }
            4 -> {
                val index = (arg as Number).toInt()
                (owner as ItemKeyFunction).invoke((target as List<*>)[index])
            }
            5 -> {
                val index = (arg as Number).toInt()
                (owner as RowKeyFunction).invoke(index, (target as List<*>)[index])
            }
            6 -> {
                val index = (arg as Number).toInt()
                (owner as CardKeyFunction).invoke(index, (target as List<*>)[index])
            }
            7 -> {
                val index = (arg as Number).toInt()
                (owner as CardKeyFunction).invoke(index, (target as List<*>)[index])
            }
            8 -> {
                val index = (arg as Number).toInt()
                (owner as FeedItemFunction).invoke((target as List<*>)[index])
            }
            9 -> {
                // The emoji is paired with the post's id for the two-argument owner, and the
                // branch returns Unit.
                val emoji = arg as String
                (owner as (Any?, Any?) -> Any?).invoke((target as MomentPost).id, emoji)
                Unit
            }
            10 -> {
                val index = (arg as Number).toInt()
                (owner as TileKeyFunction).invoke(index, (target as List<*>)[index])
            }
            11 -> {
                val visible = target as MutableValue
                // Hides the value only when focus is gone, yet always returns false either way.
                if (!(owner as KeyFocusState).hasFocus()) {
                    visible.value = false
                }
                false
            }
            12 -> {
                val checked = arg as Boolean
                ((target as MutableValue).value as MutableMap<Any?, Any?>).put((owner as MemoryStar).id, checked)
                Unit
            }
            13 -> {
                val index = (arg as Number).toInt()
                (owner as FeedItemFunction).invoke((target as List<*>)[index])
            }
            14 -> {
                val index = (arg as Number).toInt()
                (owner as FeedItemFunction).invoke((target as List<*>)[index])
            }
            15 -> {
                val index = (arg as Number).toInt()
                (owner as EntryFunction).invoke((target as List<*>)[index])
            }
            16 -> {
                val index = (arg as Number).toInt()
                (owner as EntryFunction).invoke((target as List<*>)[index])
            }
            17 -> {
                val index = (arg as Number).toInt()
                (owner as EntryFunction).invoke((target as List<*>)[index])
            }
            18 -> {
                val index = (arg as Number).toInt()
                (owner as EntryFunction).invoke((target as List<*>)[index])
            }
            19 -> {
                val pending = owner as PendingAwaits
                val lock = pending.lock
                val waiter = target as j8.g_2
                // The waiter is removed under the pending object's own lock.
                synchronized(lock) {
                    (pending.awaiters as ArrayList<Any?>).remove(waiter)
                }
                Unit
            }
            20 -> {
                // Toggles the agent's id in the selected set
                val selected = target as MutableValue
                val current = selected.value as Set<Any?>
                val agent = owner as AddedAgent
                // Builds a new set instead of mutating the current one and assigns it back. For
                // example, {a} with id b becomes {a, b}, and {a} with id a becomes {}.
                val updated = if (current.contains(agent.id)) {
                    (selected.value as Set<Any?>) - agent.id
                } else {
                    (selected.value as Set<Any?>) + agent.id
                }
                selected.value = updated
                Unit
            }
            21 -> {
                val index = (arg as Number).toInt()
                (owner as EntryFunction).invoke((target as List<*>)[index])
            }
            22 -> {
                val index = (arg as Number).toInt()
                (owner as EntryFunction).invoke((target as List<*>)[index])
            }
            else -> {
                // Every kind above 22, and any negative kind, ends up here as an entry lookup.
                val index = (arg as Number).toInt()
                (owner as EntryFunction).invoke((target as List<*>)[index])
            }
        }
    }
}

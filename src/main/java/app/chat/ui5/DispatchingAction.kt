/*
 * Holds up to four captured values and a type code, and invoke casts them back by type: 0 passes
 * first as j8.u_2 with a SessionTask to j8.w_2.t, 1 puts false for a post id in one m1.w_2 and
 * removes it from two others, 2 deletes a journal entry then reloads the list, and every other
 * code passes a ReminderTask the same way. Casts succeed only if the caller put values in the
 * positions the chosen branch reads.
 */
package app.chat.ui5

import android.content.Context
import app.chat.reminders.ReminderTask
import app.chat.tasks.SessionTask
import com.misatia.chat.data.ChatSessionInfo
import com.misatia.chat.data.JournalEntry
import com.misatia.chat.data.JournalStore
import com.misatia.chat.data.LocalReminder
import com.misatia.chat.data.MomentPost
import x0.*
import j7.*

/** Zero-argument action whose behaviour is selected by [type]. */
class DispatchingAction : x7.a_2 {
    val type: Int
    val second: Any?
    val first: Any?
    val third: Any?
    val fourth: Any?

    // Deletes a journal entry and reloads the entries for the current key.
    constructor(context: Context, entry: JournalEntry, keyState: x0.z0_2<Any?>, entriesState: x0.z0_2<Any?>) {
        // This constructor fixes type 2 and stores the entry in first and the context in second,
        // matching the casts in that branch.
        type = 2
        second = context
        first = entry
        third = keyState
        fourth = entriesState
    }

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                j8.w_2.t(
                    first as j8.u_2, null,
                    SessionTask(second as Context, third as String, fourth as ChatSessionInfo, null, 9), 3
                )
                return j7.e0_2.a
            }
            1 -> {
                val visibility = first as m1.w_2
                val post = second as MomentPost
                visibility.put(post.id, false)
                (third as m1.w_2).remove(post.id)
                (fourth as m1.w_2).remove(post.id)
                return j7.e0_2.a
            }
            2 -> {
                val store = JournalStore
                val context = second as Context
                val keyState = third as x0.z0_2<Any?>
                // The key is read with !!, so keyState must hold a non-null String when the action
                // runs.
                val key = keyState.value as String?
                store.delete(context, key!!, (first as JournalEntry).id)
                val entriesState = fourth as x0.z0_2<Any?>
                // The key is read again after the delete, and the entries are reloaded only if it
                // is non-null.
                val currentKey = keyState.value as String?
                if (currentKey != null) {
                    entriesState.value = store.entries(context, currentKey)
                }
                return j7.e0_2.a
            }
            else -> {
                // Any code other than 0, 1 or 2 reaches this branch, including negative ones.
                j8.w_2.t(
                    first as j8.u_2, null,
                    ReminderTask(second as Context, third as LocalReminder, fourth as t0.d6_2, null, 1), 3
                )
                return j7.e0_2.a
            }
        }
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }
}

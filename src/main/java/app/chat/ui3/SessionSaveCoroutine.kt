/*
 * Runs a suspending save of a session's records to SessionStore as a hand-written coroutine body.
 * invoke builds a fresh instance through create and starts it with the unit value, and
 * invokeSuspend then steps through label. On label 0 it copies the current userRecords list, sets
 * label to 1 and calls saveRecords with itself as the continuation. It returns COROUTINE_SUSPENDED
 * if that call suspends, and the resume comes back with label 1 and ends with unit. All three
 * variants run identical steps.
 */
package app.chat.ui3

import android.content.Context
import com.misatia.chat.data.SessionStore
import records.RecordLists
import x0.p2_2
import x0.*
import j7.*

/** Saves the current records of a session through [SessionStore]. */
class SessionSaveCoroutine(
    val appContext: Context,
    val token: String,
    val sessionKey: String,
    val userRecords: x0.z0_2<Any?>,
    completion: kotlin.coroutines.Continuation<*>?,
    val variant: Int
) : p7.i_2(2, completion), x7.e_2 {
    // Tracks progress through the body: 0 before the save starts and 1 once saveRecords has been
    // called. Any other value makes invokeSuspend throw.
    var label = 0

    // value is ignored. The copy keeps the same captures and variant but gets its own label
    // starting at 0, so each invoke runs from the start.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return when (variant) {
            0 -> SessionSaveCoroutine(appContext, token, sessionKey, userRecords, completion, 0)
            1 -> SessionSaveCoroutine(appContext, token, sessionKey, userRecords, completion, 1)
            else -> SessionSaveCoroutine(appContext, token, sessionKey, userRecords, completion, 2)
        }
    }

    // scope is cast and handed to create, which ignores it. The return value is either
    // COROUTINE_SUSPENDED or unit from the first step.
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as j8.u_2?
        val continuation = completion as kotlin.coroutines.Continuation<*>
        return when (variant) {
            0 -> (create(coroutineScope, continuation) as SessionSaveCoroutine).invokeSuspend(j7.e0_2.a)
            1 -> (create(coroutineScope, continuation) as SessionSaveCoroutine).invokeSuspend(j7.e0_2.a)
            else -> (create(coroutineScope, continuation) as SessionSaveCoroutine).invokeSuspend(j7.e0_2.a)
        }
    }

    /** The body's start as invoke calls it, with the unit value. */
    fun invokeSuspend(result: Unit): Any? = invokeSuspend(Result.success<Any?>(result))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome: Any? = j7.e0_2.a
        val records: p2_2<*> = userRecords
        when (variant) {
            0 -> {
                val suspended = o7.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // State 1 is the resume path: result goes to A0 and the body ends with unit.
                    a.a_2.A0(result)
                } else {
                    a.a_2.A0(result)
                    val store = SessionStore
                    // The list is copied at this point, so records changed afterwards are not part
                    // of this save.
                    val list = RecordLists.toArrayList(records.value as List<*>?)
                    // label must be 1 before saveRecords runs, because a resume can arrive while
                    // the call is still in progress and must land in the state-1 branch.
                    label = 1
                    // The comparison is by identity, so only the exact COROUTINE_SUSPENDED object
                    // counts as suspension. Any other return finishes the step, and outcome stays
                    // unit.
                    if (store.saveRecords(appContext, token, list, sessionKey, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val suspended = o7.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.A0(result)
                } else {
                    a.a_2.A0(result)
                    val store = SessionStore
                    val list = RecordLists.toArrayList(records.value as List<*>?)
                    label = 1
                    if (store.saveRecords(appContext, token, list, sessionKey, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val suspended = o7.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.A0(result)
                } else {
                    a.a_2.A0(result)
                    val store = SessionStore
                    val list = RecordLists.toArrayList(records.value as List<*>?)
                    label = 1
                    if (store.saveRecords(appContext, token, list, sessionKey, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}

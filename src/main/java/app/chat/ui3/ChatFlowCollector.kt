/*
 * Reacts to each value a flow emits in one of six ways, chosen by caseIndex, with the untyped
 * fields extra, source and sink reinterpreted per case. Case 0 merges incoming records into a
 * state holder and caches the result by key. Case 1 publishes a predicate result for a transition,
 * and case 2 drops values until a predicate first fails. Case 3 forwards values to a collector
 * inside another coroutine context. Case 4 cancels and awaits the previous job before launching
 * the next, and the final branch prunes per-target entries for a transition. The secondary
 * constructors fix caseIndex and field roles for cases 2, 3 and 5.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.chat.ui3

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import app.chat.records.ChatRecordLists
import app.chat.coroutines.ChatSuspendLambda
import app.coroutines.JobReplacedException
import app.transition.TransitionTarget
import app.transition.keys.TransitionTargetKey
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.launch

class ChatFlowCollector : FlowCollector<Any?> {

    /**
     * Values other than 0 to 4 all reach the pruning branch.
     */
    val caseIndex: Int
    /**
     * emit casts these fields according to caseIndex, so arguments that don't match the chosen
     * case fail with ClassCastException on the first emit.
     */
    val extra: Any?
    val source: Any?
    val sink: Any?

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val records = (value as List<*>)
                val current = (sink as MutableState<List<*>>)
                // Incoming records are converted with fromChatRecords and merged with the list
                // already in the state. The merged list is written to the state and stored in the
                // map under the source key, so both hold the same list.
                val merged = ChatRecordLists.mergeChatRecords((current.value as List<*>), ChatRecordLists.fromChatRecords(records))
                current.value = merged
                (extra as MutableMap<String, Any?>).put((source as String), merged)
            }
            1 -> {
                // If value is true, the function held in the sink state is called with the
                // transition's current and target states. If value is false, false is published
                // without calling it.
                val transition = (source as Transition<Any?>)
                (extra as ProduceStateScope<Boolean>).value = if (value as Boolean) (((sink as MutableState<*>).value as (Any?, Any?) -> Boolean).invoke(transition.currentState, transition.targetState)) else false
            }
            2 -> {
                // Drops values while the predicate holds, then passes every value on.
                val matched = (extra as Ref.BooleanRef)
                val downstream = (source as FlowCollector<Any?>)
                // Once matched is set it stays set, so the predicate stops running. For example,
                // with predicate x < 3 and values 1, 2, 5, 1, the output is 5, 1.
                if (matched.element) {
                    downstream.emit(value)
                } else if (!(sink as suspend (Any?) -> Boolean).invoke(value)) {
                    matched.element = true
                    downstream.emit(value)
                }
            }
            3 -> {
                // source holds the thread context elements computed once in the constructor, so
                // they are not recomputed for each value.
                withContextUndispatched((extra as CoroutineContext), value, (source as Any), (sink as suspend (Any?) -> Unit))
            }
            4 -> {
                // Cancels and awaits the previous job before launching one for the new value.
                val jobRef = (extra as Ref.ObjectRef<Job?>)
                val previous = jobRef.element
                if (previous != null) {
                    previous.cancel(JobReplacedException())
                    // join waits until the cancelled job has finished, so the previous block has
                    // completed before the next launch starts.
                    previous.join()
                }
                val scope = (source as CoroutineScope)
                // The new job is stored so that the next emit can cancel it.
                jobRef.element = scope.launch(block = ChatSuspendLambda((sink as Function2<Any?, Any?, Any?>), value, scope, null, 19) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                // Keeps only the entries that belong to the current target state.
                val targetKey = TransitionTargetKey(((source as Transition<*>).targetState as TransitionTarget))
                val store = (extra as MutableMap<TransitionTargetKey, *>)
                // Keys are copied to a list first, because removing from the live key set while
                // iterating over it could throw ConcurrentModificationException.
                for (key in store.keys.toList()) {
                    if (key != targetKey) {
                        store.remove(key)
                    }
                }
                (sink as MutableObjectFloatMap<TransitionTargetKey>).removeIf { key, _ -> key != targetKey }
            }
        }
    }

    /**
     * Argument order here (extra, source, sink, caseIndex) differs from the field declaration
     * order.
     */
    constructor(extra: Any?, source: Any?, sink: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.extra = extra
        this.source = source
        this.sink = sink
    }

    /**
     * Builds the drop-while case. matched must start false, otherwise every value passes straight
     * through.
     */
    constructor(matched: Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) {
        caseIndex = 2
        extra = matched
        source = downstream
        sink = predicate
    }

    /**
     * The store and the z-index map are pruned together, both against the transition's current
     * targetState.
     */
    constructor(transition: Transition<*>, store: MutableMap<TransitionTargetKey, *>, zIndices: MutableObjectFloatMap<TransitionTargetKey>) {
        caseIndex = 5
        source = transition
        extra = store
        sink = zIndices
    }

    /**
     * downstream.emit is wrapped as a suspend lambda so case 3 can call it through the sink
     * field's function type.
     */
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) {
        caseIndex = 3
        extra = emitContext
        source = threadContextElements(emitContext)
        val emitRef: suspend (Any?) -> Unit = { it -> downstream.emit(it) }
        sink = emitRef
    }
}

/*
 * Packs four untyped slots and a kind code into one no-argument callback. On invoke it casts the
 * slots back and runs the action that kind selects. Most kinds update holders through their value
 * property or append to a list. Kinds 1, 2 and 4 and the fallback branch also start coroutines
 * with launch, which returns before the launched work runs. The secondary constructors reorder
 * typed arguments into the slot layout that their kind's branch expects, so each kind must be
 * paired with that layout.
 */
package app.chat.ui3

import android.content.Context
import app.chat.coroutines.ChatSuspendLambda
import app.pager.PagesState
import app.route.ChatRoute
import app.route.ChatRouteKind
import app.route.RealtimeCallRoute
import app.route.RouteSignals
import app.settings.SaveAuxiliaryServicesJob
import com.misatia.chat.data.AuxiliaryService
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentPost
import com.misatia.chat.data.PersonaPackCodec
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.chat.coroutines2.l3_2
import ui.actions.ViewState
import x0.*

class UiActionTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : () -> Unit {

    // Builds kind 1 with scope in first, list in second and context in third, matching that
    // branch's casts.
    constructor(scope: CoroutineScope, context: Context, fourth: Any?, list: m1.t_2) :
        this(scope, list, context, fourth, 1)

    // Builds kind 4 with text in first and scope in second, matching that branch's casts.
    constructor(scope: CoroutineScope, context: Context, text: String, onResult: (Any?) -> Unit) :
        this(text, scope, context, onResult, 4)

    // Same slots as the primary constructor with the first two arguments swapped.
    constructor(second: Any?, first: Any?, third: Any?, fourth: Any?, kind: Int, swapped: Boolean) :
        this(first, second, third, fourth, kind)

    // Builds kind 0. The fourth argument must be a ChatRoute, because the branch casts it to one.
    constructor(list: m1.t_2, text: String, fourth: Any?, third: String) :
        this(text, list, third, fourth, 0)

    // Every branch casts its slots without checking, so a slot filled for a different kind throws
    // ClassCastException at invoke.
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val list = second as m1.t_2
                val firstText = first as String
                val secondText = third as String
                val route = fourth as ChatRoute
                // The new call route takes its agent name and detail from the existing route, with
                // both texts placed around them.
                list.add(RealtimeCallRoute(firstText, route.agentName, secondText, route.detail))
            }
            1 -> {
                val scope = first as CoroutineScope
                val context = third as Context
                val list = second as m1.t_2
                // The launch returns immediately, so invoke finishes before the lambda runs.
                scope.launch { ChatSuspendLambda(context, fourth, list, 5).run() }
            }
            2 -> {
                val scope = first as CoroutineScope
                val list = second as m1.t_2
                val panelState = third as l3_2
                val routeKind = fourth as x0.z0_2<Any?>
                scope.launch { DelegatedSuspendTask(panelState, 0).run() }
                // The route value and the HOME signal are applied at once, without waiting for the
                // launched task.
                routeKind.value = ChatRouteKind.ME
                list.add(RouteSignals.HOME)
            }
            3 -> {
                val initialValue = second as Float
                val animationState = first as m.e0_2
                val targetValue = third as Float
                val animationSpec = fourth as m.d0_2
                // The state is rebuilt only when either float differs from the stored pair. For
                // example, if 0f to 1f is already stored and 0f to 1f arrives, nothing happens.
                if (!initialValue.equals(animationState.b) || !targetValue.equals(animationState.i)) {
                    animationState.b = initialValue
                    animationState.i = targetValue
                    animationState.k = m.k1_2(animationSpec, m.d_2.j, initialValue, targetValue, null)
                    animationState.o.b.value = true
                    animationState.l = false
                    animationState.m_3 = true
                }
            }
            4 -> {
                val scope = second as CoroutineScope
                val context = third as Context
                val text = first as String
                val onResult = fourth as (Any?) -> Unit
                scope.launch { ChatActionCoroutine2(context, text, onResult).run() }
            }
            5 -> {
                val text = first as String
                val onReply = second as (Any?, Any?) -> Any?
                val momentComment = third as MomentComment
                val onDone = fourth as (Any?) -> Any?
                if (text.trim().toString().length > 0) {
                    onReply(momentComment, text.trim().toString())
                    onDone(null)
                }
            }
            6 -> {
                val callback = second as (Any?, Any?) -> Any?
                val momentPost = first as MomentPost
                val momentComment = third as MomentComment
                val selected = fourth as x0.z0_2<Any?>
                // The post id and the comment go to the callback before the selection is cleared.
                callback(momentPost.id, momentComment)
                selected.value = null
            }
            7 -> {
                val imageLauncher = second as c.f_2
                val fileLauncher = first as c.f_2
                val filter = third as x0.p2_2<*>
                val showHint = fourth as x0.z0_2<Any?>
                // A blank filter sets the hint flag and launches nothing. The string "all" and
                // every other value each pick a different launcher.
                if ((filter.value as String).isBlank()) {
                    showHint.value = true
                } else if (filter.value as String == "all") {
                    imageLauncher.a("image/*")
                } else {
                    fileLauncher.a(z7.a_2.b())
                }
            }
            8 -> {
                val viewState = second as ViewState
                val pages = first as PagesState
                val list = third as List<*>
                val list2 = fourth as List<*>
                // All three values are written in sequence, and pages are set first.
                viewState.pagesState.value = pages
                viewState.items.value = list
                viewState.extraItems.value = list2
            }
            9 -> {
                val persona = second as Persona?
                val packText = first as x0.z0_2<Any?>
                val importText = third as x0.z0_2<Any?>
                val showDialog = fourth as x0.z0_2<Any?>
                // A null persona yields an empty pack text instead of skipping the dialog.
                val exported = persona?.let { PersonaPackCodec.export(it) } ?: ""
                packText.value = exported
                // The import text is cleared so that the dialog opens empty for input each time.
                importText.value = ""
                showDialog.value = true
            }
            10 -> {
                val composer = second as x0.g0_2
                val scopeValue = first as b1.a_2
                val locals = third as a1.h_2
                val reference = fourth as x0.t0_2
                val tracker = composer.M
                val previousScopeValue = tracker.b
                // Temporarily swaps the composer state and restores it afterwards.
                try {
                    tracker.b = scopeValue
                    val previousLocals = composer.G
                    val previousGroups = composer.o
                    val previousMap = composer.v
                    composer.o = null
                    composer.v = null
                    // The nested finally blocks restore the saved fields in reverse order, even if
                    // the call throws. The innermost flag is restored first and the tracker value
                    // last.
                    try {
                        composer.G = locals
                        val previousFlag = tracker.e
                        try {
                            tracker.e = false
                            composer.H(reference.a, reference.g, reference.b, true)
                        } finally {
                            tracker.e = previousFlag
                        }
                    } finally {
                        composer.G = previousLocals
                        composer.o = previousGroups
                        composer.v = previousMap
                    }
                } finally {
                    tracker.b = previousScopeValue
                }
            }
            else -> {
                // Any kind other than 0 to 10, including negative ones, ends up here.
                val scope = second as CoroutineScope
                val services = first as x0.z0_2<Any?>
                val service = third as AuxiliaryService
                val context = fourth as Context
                val list = services.value as List<*>
                val arrayList = ArrayList<Any?>()
                // Every entry whose id matches is removed, so duplicate ids all go. If nothing
                // matches, an equal copy is still assigned.
                for (item in list) {
                    if ((item as AuxiliaryService).id != service.id) {
                        arrayList.add(item)
                    }
                }
                services.value = arrayList
                // The filtered list is stored before the launch, so the holder passed to the save
                // job already holds it.
                scope.launch { SaveAuxiliaryServicesJob(context, services, 1).run() }
            }
        }
    }
}

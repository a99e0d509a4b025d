/*
 * Turns an edited value into state changes plus a background job, and the mode chosen by the
 * public constructor decides which. Mode 0 stores a rules string and launches
 * ChatActionContinuation with the context, that string and the result state. Mode 1 merges an
 * AuxiliaryService into the list, clears the selection and launches SaveAuxiliaryServicesJob on
 * the list state. States are kept untyped and cast back in invoke, so each constructor must
 * receive the state types its signature names.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.ui3.ChatActionContinuation
import com.misatia.chat.data.AuxiliaryService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConfigUpdateHandler private constructor(
    private val mode: Int,
    private val scope: CoroutineScope,
    private val selectedState: MutableState<*>,
    private val context: Context,
    private val servicesState: MutableState<*>,
    private val busyState: MutableState<Boolean>
) : (Any?) -> Unit {

    // Mode 0: stores the edited rules text and launches the follow-up job.
    constructor(
        scope: CoroutineScope,
        rulesState: MutableState<String>,
        context: Context,
        resultState: MutableState<*>,
        busyState: MutableState<Boolean>
    ) : this(0, scope, rulesState, context, resultState, busyState)

    // Mode 1: adds a new auxiliary service or replaces the edited one, then saves the list.
    constructor(
        scope: CoroutineScope,
        selectedState: MutableState<AuxiliaryService?>,
        servicesState: MutableState<List<AuxiliaryService>>,
        context: Context,
        busyState: MutableState<Boolean>
    ) : this(1, scope, selectedState, context, servicesState, busyState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Only the two public constructors set mode, so it is 0 or 1, and anything other than 0
        // takes the service branch.
        when (mode) {
            0 -> {
                val rules = p1 as String
                (selectedState as MutableState<String>).value = rules
                scope.launch(block = ChatActionContinuation(context, rules, servicesState, null, 2) as suspend CoroutineScope.() -> Unit)
                // launch returns without waiting, so busy is cleared while the job may still be
                // running.
                busyState.value = false
            }

            else -> {
                val service = p1 as AuxiliaryService
                val selected = selectedState as MutableState<AuxiliaryService?>
                val services = servicesState as MutableState<List<AuxiliaryService>>
                val previous = selected.value
                // A non-null selection means an edit, so the entry with the same id is replaced.
                // For example, [a(id 1), b(id 2)] with service id 2 becomes [a, service]. With no
                // selection, the service is appended to the end.
                val updated =
                    if (previous != null) {
                        services.value.map { if (it.id == service.id) service else it }
                    } else {
                        services.value + service
                    }
                services.value = updated
                // Clearing the selection makes the next call an append unless something is
                // selected again.
                selected.value = null
                scope.launch(block = SaveAuxiliaryServicesJob(context, services, null, 0))
                busyState.value = false
            }
        }
    }
}

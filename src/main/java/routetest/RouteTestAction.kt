package routetest

import android.content.Context
import androidx.compose.runtime.MutableState
import garnerio.PersonaImportAction
import kotlinx.coroutines.CoroutineScope

/**
 * The image route tests' button action under the name ChatScreenLambda gives it: PersonaImportAction's
 * kinds 1 (a scenery picture) and 2 (a portrait), as a `() -> Unit` for Button.
 */
class RouteTestAction(kind: Int, context: Context, scope: CoroutineScope, busy: MutableState<Boolean>, status: MutableState<String?>) : () -> Unit {
    private val action = PersonaImportAction(kind, context, scope, busy, status)

    override fun invoke() {
        action.invoke()
    }
}

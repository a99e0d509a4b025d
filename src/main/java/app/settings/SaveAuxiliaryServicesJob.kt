package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.AuxiliaryService
import com.misatia.chat.data.SettingsStore

/**
 * Persists the list auxServices holds at call time. Later edits need another call.
 */
suspend fun saveAuxiliaryServicesJob(context: Context, auxServices: MutableState<List<AuxiliaryService>>) {
    SettingsStore.saveAuxiliaryServices(context, auxServices.value)
}

/**
 * The forms the screens start: launched as a block (ConfigUpdateHandler) or run from a coroutine
 * (UiActionTask). Both persist the list the state holds when it runs.
 */
class SaveAuxiliaryServicesJob(
    private val context: Context,
    private val auxServices: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") mode: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(context: Context, auxServices: MutableState<*>, mode: Int) : this(context, auxServices, null, mode)

    @Suppress("UNCHECKED_CAST")
    suspend fun run() = saveAuxiliaryServicesJob(context, auxServices as MutableState<List<AuxiliaryService>>)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()
}

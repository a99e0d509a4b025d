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

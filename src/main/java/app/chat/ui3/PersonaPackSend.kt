package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.coroutines2.AddPersonaCoroutine
import com.misatia.chat.data.PersonaPackCodec
import kotlinx.coroutines.coroutineScope

/**
 * InputBarLambda kind 0: a persona pack's [text] sent in is imported as PersonaImportAction's
 * import is (saved as an override, added to the contacts); a text that decodes to no persona
 * imports nothing. Either way the import field ([importText]) empties and the dialog ([open])
 * closes. [name] is not read.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
suspend fun onSendCoroutine(context: Context, text: String, name: String?, importText: MutableState<*>, open: MutableState<*>) {
    val persona = PersonaPackCodec.import(text)
    if (persona != null) coroutineScope { AddPersonaCoroutine(context, persona).invoke(this) }
    (importText as MutableState<Any?>).value = ""
    (open as MutableState<Any?>).value = false
}

@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package cards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.chat.ui4.ChatComposeLambda
import blocks.ComposableBlocks
import com.misatia.chat.data.models.Persona
import garnerio.ScreenScaffold

/**
 * The profile list's persona pack card (kind 11, the one its caller builds): ChatComposeLambda
 * kind 8's 本地人设包 row, which puts the persona's pack in [packText], empties [importText] and
 * opens the pack dialog ([showDialog]). Without a persona there is no pack and no card.
 */
class PersonaStateContent(
    val persona: Persona?, val packText: MutableState<*>, val importText: MutableState<*>, val showDialog: MutableState<*>,
    val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (persona != null) {
                val row = ChatComposeLambda(persona, packText, importText, showDialog as Any?, 8)
                ScreenScaffold(ComposableBlocks.rememberBlock(-1830251403, row, composer), composer, 6)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

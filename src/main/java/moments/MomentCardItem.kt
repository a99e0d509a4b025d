@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package moments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.chat.ui5.composeWith
import com.misatia.chat.data.MomentPost
import garnerio.ActionRow
import garnerio.ScreenScaffold

/**
 * The profile list's moments card (kind 6, the one its caller builds): the 星圈 row with the
 * agent's latest post, which opens the agent's moments ([onClick]).
 */
class MomentCardItem(val post: MomentPost, val kind: Int, val onClick: Function0<Unit>) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            composeWith(composer) { ScreenScaffold { ActionRow("星圈", post.text, onClick) } }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

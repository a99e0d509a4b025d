@file:Suppress("FunctionName", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package garnerio

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui5.composeWith
import com.misatia.chat.data.Zodiac

// The parts the release profile list (ProfileLazyContent, ProfileInfoItem, SlotContentItem) calls
// by name.

/** item(key, content) with the content as a composable lambda instance; bit 0 of [defaults] leaves the key out. */
fun LazyListScope.addItem(key: Any?, content: ComposableLambda, defaults: Int) =
    item(if (defaults and 1 != 0) null else key, null, asItemContent(content))

/** The lambda instance as the item content type (an erased cast: a written one checks the arity). */
private fun <T> asItemContent(instance: ComposableLambda): T = instance as T

/** The gap between two of the list's cards. */
private val profileGap: ComposableLambda = composableLambdaInstance(-1402166551, false) { _: LazyItemScope, composer: Composer, _: Int ->
    layout.Layouts.gap(Modifier.height(12.dp), composer)
}
val lambdaSlot26: ComposableLambda = profileGap
val lambdaSlot27: ComposableLambda = profileGap
val lambdaSlot28: ComposableLambda = profileGap
val lambdaSlot16b: ComposableLambda = profileGap
val lambdaSlot17b: ComposableLambda = profileGap
val lambdaSlot18b: ComposableLambda = profileGap
val lambdaSlot19b: ComposableLambda = profileGap
val lambdaSlot20b: ComposableLambda = profileGap
val lambdaSlot21b: ComposableLambda = profileGap
val lambdaSlot22b: ComposableLambda = profileGap

/** The header's button label. */
val lambdaSlot22: (RowScope, Composer, Int) -> Unit = { _, composer, _ -> composeWith(composer) { Text("发消息") } }

/** The list's cards are the page's ScreenScaffold. */
fun SectionCard(content: ComposableLambda, composer: Composer, changed: Int) = ScreenScaffold(content, composer, changed)

/**
 * The list's action rows (kinds 5-9: 临时对话, 会话记录, 编辑人格, 模型配置, 语音设置), each in its
 * card. ProfileLazyContent names them ListItemGetter, but the first commit's ListItemGetter is the
 * key getter over a list (a Function1): an item body is a class of its own.
 */
fun ListItemGetter(action: Function0<Unit>, kind: Int) = ActionRowItem(action, kind)

class ActionRowItem(val action: Function0<Unit>, val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val title = listOf("临时对话", "会话记录", "编辑人格", "模型配置", "语音设置")[kind - 5]
            composeWith(composer) { ScreenScaffold { ActionRow(title, "", action) } }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

// Zodiac's lookups for a birthday that may be missing (none: shown empty, no sign).
fun Zodiac.displayBirthday(birthday: String?): String = displayBirthday(birthday.orEmpty())
fun Zodiac.of(birthday: String?): String? = birthday?.let { of(it) }

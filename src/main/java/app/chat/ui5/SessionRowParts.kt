package app.chat.ui5

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.backdrop.AstroColors
import com.misatia.chat.data.ChatSessionInfo

// The parts ItemListContent's rows name: a session row's title and label colours, its 重命名 and
// 删除, and an image model slot's move.

val AstroColors.onSurface: Color get() = textPrimary
val AstroColors.onSurfaceVariant: Color get() = textSecondary

/** A session row's 重命名 (kind 0): [renaming] takes the session and [text] its name, which opens the rename dialog. */
class SessionStateAction(
    private val info: ChatSessionInfo, private val renaming: MutableState<Any?>, private val text: MutableState<Any?>, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        renaming.value = info
        text.value = info.name
    }
}

/** The icon of a session row's 删除 button (ItemListContent gives kind 0, the only kind called). */
class ThemedLabel(private val colors: AstroColors, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer) {
        Icon(Icons.Outlined.Delete, "删除", tint = colors.danger)
    }
}

/** An image model slot's 上移 (kind 2): the slot at the index handed in changes places with the one above it. */
class ListStateAction(private val kind: Int, private val slots: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(index: Any?) {
        val at = index as Int
        val list = (slots.value as List<*>).toMutableList()
        if (at in 1 until list.size) {
            list[at] = list[at - 1].also { list[at - 1] = list[at] }
            slots.value = list
        }
    }
}

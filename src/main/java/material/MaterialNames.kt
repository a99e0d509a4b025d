@file:Suppress("FunctionName", "UNCHECKED_CAST")

// material3 parts under the readable made-up names (package material) that ChatRoomComposable and
// RoomListItemComposable use: a dialog's button row and its padding, the theme's colour and type
// tokens, a list item, the pull-to-refresh state and the size and spacing constants.
package material

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

typealias ItemColors = ListItemColors
typealias SheetScope = ColumnScope
typealias RefreshState = androidx.compose.material3.pulltorefresh.PullToRefreshState

/** The padding around a dialog's buttons. */
object BubblePadding {
    @JvmField val DEFAULT: PaddingValues = PaddingValues(bottom = 8.dp, end = 6.dp)
}

/** A list item's padding. */
object Spacings {
    @JvmField val ITEM: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
}

/** The largest height a scrolling column may take. */
object Sizes {
    @JvmField val MAX: Float = Dp.Infinity.value
}

/** How far a pull has to go before it refreshes. */
object RefreshDefaults {
    @JvmField val THRESHOLD: Float = 80f
}

/** A colour of the theme's colour scheme by its token name ("primary", "onSurface" ...). */
object ColorTokens {
    @JvmStatic fun resolve(token: String, composer: Composer): Color {
        val content: @Composable () -> Color = {
            val scheme = MaterialTheme.colorScheme
            when (token) {
                "onSurface" -> scheme.onSurface
                "onSurfaceVariant" -> scheme.onSurfaceVariant
                else -> scheme.primary
            }
        }
        return (content as (Composer, Int) -> Color)(composer, 0)
    }
}

/** A text style of the theme's typography by its token name ("labelLarge" ...). */
object ShapeTokens {
    @JvmStatic fun resolve(token: String, composer: Composer): TextStyle {
        val content: @Composable () -> TextStyle = {
            val type = MaterialTheme.typography
            when (token) {
                "bodyMedium" -> type.bodyMedium
                "titleMedium" -> type.titleMedium
                else -> type.labelLarge
            }
        }
        return (content as (Composer, Int) -> TextStyle)(composer, 0)
    }
}

/** A list item's headline and leading icon. */
class ItemSlots(private val headline: Function2<*, *, *>, private val leading: Function2<*, *, *>?) {
    fun label(): Function2<*, *, *> = headline
    fun icon(): Function2<*, *, *>? = leading
}

/** A list item's trailing content. */
class ItemStyle(@JvmField val content: Function2<*, *, *>?)

/** material3 ListItem, drawn through the shared [INSTANCE]. */
class ListItems private constructor() {
    companion object {
        @JvmField val INSTANCE = ListItems()
    }

    fun render(label: Function2<*, *, *>, icon: Function2<*, *, *>?, colors: ItemColors, modifier: Modifier, trailing: Function2<*, *, *>?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            ListItem(
                headlineContent = label as @Composable () -> Unit,
                modifier = modifier,
                leadingContent = icon as (@Composable () -> Unit)?,
                trailingContent = trailing as (@Composable () -> Unit)?,
                colors = colors,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** A dialog's button row (kind 3): the dismiss button, then the confirm button. */
class BubbleContent(val dismiss: Function2<*, *, *>?, val confirm: Function2<*, *, *>, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                (dismiss as (@Composable () -> Unit)?)?.invoke()
                (confirm as @Composable () -> Unit)()
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** The app's typography local (Typography.LOCAL), read as consume(TypographyKey). */
val TypographyKey = app.chat.coroutines2.Typography.LOCAL

/**
 * A motion scheme key's spec (material3 1.4's MotionSchemeKeyTokens.value()); material3 1.3.2 has no
 * motion scheme, so these are the standard scheme's springs.
 */
object MotionSpecs {
    @JvmStatic
    fun spec(key: tokens.MotionScheme, composer: androidx.compose.runtime.Composer): androidx.compose.animation.core.FiniteAnimationSpec<Float> =
        when (key) {
            tokens.MotionScheme.FastSpatial -> androidx.compose.animation.core.spring(0.9f, 1400f)
            tokens.MotionScheme.FastEffects -> androidx.compose.animation.core.spring(1f, 3800f)
        }
}

package app.chat.ui

import androidx.compose.runtime.Composer
import app.lifecycle2.Callback
import app.lifecycle2.NavEntry

/**
 * The content of a decorated navigation entry (kind 5, as app.chat.ui3.RoomScreenLambda's
 * decorating branch builds it): whatever key it is called with, it lets [decorator]'s decorating
 * composable render [entry], the entry wrapped so far.
 */
class ChatContentLambda(
    val decorator: Callback,
    val kind: Int,
    val entry: NavEntry<*>,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(key: Any?, composer: Any?, changed: Any?) {
        decorator.scope.invoke(entry, composer as Composer, 0)
    }
}

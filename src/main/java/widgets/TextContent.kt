package widgets

import androidx.compose.runtime.Composer
import app.chat.coroutines2.j7_2

/** A chip's label: the text in the chip's own colours. Kind 3 is the birthday picker's month chips. */
class TextContent(val text: String, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        j7_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    }
}

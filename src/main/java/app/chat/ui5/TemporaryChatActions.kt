/*
 * Supplies composable content as a three-argument function object. Kind 0 draws the agent header
 * for the stored text. Any other kind draws an animated label for the text, labelled "saveText",
 * with ButtonContents.saveLabel as its content. In both kinds nothing is drawn when V returns
 * false, and only Y is called.
 */
package app.chat.ui5

import androidx.compose.runtime.Composer
import app.chat.buttons.ButtonContents
import app.chat.ui7.ValueMapper
import x0.*

// Kind 0 draws the agent header as a list item; other kinds draw the animated "saveText" button label
class TemporaryChatActions(
    val text: String,
    val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {

    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        when (kind) {
            0 -> {
                // changed is false only when the 0x11 bits of p3 equal 16. For example, p3 = 16
                // gives false, while p3 = 17 or 0 gives true.
                val changed = (p3 and 0x11) != 16
                val composerImpl = p2 as x0.g0_2
                if (composerImpl.V(p3 and 1, changed)) {
                    showAgentHeader(text, p2, 0)
                } else {
                    composerImpl.Y()
                }
            }
            else -> {
                val changed = (p3 and 0x11) != 16
                val composerImpl = p2 as x0.g0_2
                if (composerImpl.V(p3 and 1, changed)) {
                    // The ValueMapper used as the transition spec is created only when the stored
                    // value is Composer.Empty, then reused on later calls.
                    var transitionSpec = composerImpl.Q()
                    if (transitionSpec === Composer.Empty) {
                        transitionSpec = ValueMapper(17)
                        composerImpl.o0(transitionSpec)
                    }
                    @Suppress("UNCHECKED_CAST")
                    l.m_2.a(
                        text,
                        null,
                        transitionSpec as (Any?) -> Any?,
                        null,
                        "saveText",
                        null,
                        ButtonContents.saveLabel,
                        p2,
                        1597824,
                        42
                    )
                } else {
                    composerImpl.Y()
                }
            }
        }
    }
}

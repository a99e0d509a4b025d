@file:Suppress("ClassName")

package s1

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** drawWithContent(block). */
@Suppress("UNCHECKED_CAST")
fun h_2.g(modifier: Modifier, block: Function1<*, *>): Modifier =
    modifier.drawWithContent(block as ContentDrawScope.() -> Unit)

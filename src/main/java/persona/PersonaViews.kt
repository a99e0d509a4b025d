/*
 * Draws a persona section card: a full-width glass surface with rounded corners that holds a
 * padded column of the caller's content. sectionCard takes the content as an untyped object plus a
 * composer, so callers that lack the composable calling convention can invoke it directly.
 */
package persona

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.GlassSurface

/** The persona editor's section card (ComposeContentLambda's persona kind), called in its compiled shape. */
object PersonaViews {
    @JvmStatic
    fun sectionCard(content: Any, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable ColumnScope.() -> Unit
        val card: @Composable () -> Unit = { SectionCard(body) }
        // Passes 0 as the changed mask, so the caller's changed bits are ignored.
        @Suppress("UNCHECKED_CAST")
        (card as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun SectionCard(content: @Composable ColumnScope.() -> Unit) {
    GlassSurface(RoundedCornerShape(16.dp), Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        Column(Modifier.fillMaxWidth().padding(14.dp), content = content)
    }
}

package membership

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.ui.trialBadgeLambda
import app.backdrop.currentAstroColors

/** Parts of the lifetime offer dialog (ComposeContentLambda kind 3). */
object MembershipParts {
    /** The buy button's label, "¥10 立即锁定" (the purchase dialog's own label lambda). */
    @JvmField
    val buyButtonLabel: ComposableLambda = trialBadgeLambda

    /** One line of the offer's feature list: a check mark and [text]. Called in its compiled shape. */
    @JvmStatic
    fun featureRow(text: String, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        val content: @Composable () -> Unit = { FeatureRow(text) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun FeatureRow(text: String) {
    val colors = currentAstroColors()
    Row(Modifier.fillMaxWidth().padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.Check, null, Modifier.size(16.dp), tint = colors.accent)
        Spacer(Modifier.width(8.dp))
        Text(text, color = colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
    }
}

package app.chat.ui5

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val spinner: @Composable () -> Unit = {
    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** A centred loading spinner, composed with the caller's composer. */
@Suppress("UNCHECKED_CAST")
fun LoadingSpinner(composer: Composer, changed: Int) {
    (spinner as (Composer, Int) -> Unit)(composer, changed)
}

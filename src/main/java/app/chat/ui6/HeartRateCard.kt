package app.chat.ui6

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import app.chat.ui3.SensorDisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

private val heartRateCard: @Composable () -> Unit = {
    val context = LocalContext.current
    val available = remember { mutableStateOf(true) }
    val bpm = remember { mutableStateOf<Any?>(null) }
    val steps = remember { mutableStateOf<Any?>(null) }
    // SensorDisposableEffect registers the heart-rate (kind 1) and step-counter (kind 2) sensors
    // while shown; a device without one leaves its reading empty.
    DisposableEffect(context) { SensorDisposableEffect(1, context, available, bpm)(this) as DisposableEffectResult }
    DisposableEffect(context) { SensorDisposableEffect(2, context, available, steps)(this) as DisposableEffectResult }
    Text("心率 ${bpm.value ?: "--"} 次/分 · 今日步数 ${steps.value ?: "--"}", Modifier.padding(16.dp))
}

/** The heart-rate reading card, composed with the caller's composer. */
@Suppress("UNCHECKED_CAST")
fun HeartRateCard(composer: Composer, changed: Int) {
    (heartRateCard as (Composer, Int) -> Unit)(composer, changed)
}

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

/**
 * One health reading while shown: SensorDisposableEffect registers the sensor of [kind] (1 heart
 * rate, 2 the step counter, 3 heart rate for the variability card) and [text] words the reading;
 * without the sensor the card says so.
 */
@Composable
private fun SensorCard(kind: Int, text: (Any?) -> String) {
    val context = LocalContext.current
    val available = remember { mutableStateOf(true) }
    val reading = remember { mutableStateOf<Any?>(null) }
    DisposableEffect(context) { SensorDisposableEffect(kind, context, available, reading)(this) as DisposableEffectResult }
    Text(if (available.value) text(reading.value) else "本机没有这个传感器", Modifier.padding(16.dp))
}

private val heartRateCard: @Composable () -> Unit = { SensorCard(1) { "心率 ${it ?: "--"} 次/分" } }

/** The heart-rate reading card, composed with the caller's composer. */
@Suppress("UNCHECKED_CAST")
fun HeartRateCard(composer: Composer, changed: Int) {
    (heartRateCard as (Composer, Int) -> Unit)(composer, changed)
}

/** The steps card (UiActions kinds 1 and 3): today's steps from the step counter. */
@Suppress("UNCHECKED_CAST")
fun StepsCard(composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { SensorCard(2) { "今日步数 ${it ?: "--"}" } }
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** The heart-rate variability card (UiActions kinds 0 and 4), read from the heart-rate sensor. */
@Suppress("UNCHECKED_CAST")
fun HrvCard(composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { SensorCard(3) { "心率 ${it ?: "--"} 次/分" } }
    (content as (Composer, Int) -> Unit)(composer, changed)
}

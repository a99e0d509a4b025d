package app.chat.ui6

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

private val heartRateCard: @Composable () -> Unit = {
    val context = LocalContext.current
    val bpm = remember { mutableStateOf<Float?>(null) }
    // Listens to the heart-rate sensor while shown; a device without one shows no reading.
    DisposableEffect(context) {
        val manager = context.getSystemService(SensorManager::class.java)
        val sensor = manager?.getDefaultSensor(Sensor.TYPE_HEART_RATE)
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) { bpm.value = event.values[0] }
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        if (sensor != null) manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        onDispose { manager?.unregisterListener(listener) }
    }
    Text(bpm.value?.let { "心率 ${it.toInt()} 次/分" } ?: "心率 --", Modifier.padding(16.dp))
}

/** The heart-rate reading card, composed with the caller's composer. */
@Suppress("UNCHECKED_CAST")
fun HeartRateCard(composer: Composer, changed: Int) {
    (heartRateCard as (Composer, Int) -> Unit)(composer, changed)
}

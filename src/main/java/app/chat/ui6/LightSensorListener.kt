/*
 * Copies the first light reading, cut down to an Int, into a Compose state whenever it is above
 * zero; both mode branches do exactly the same thing.
 */
package app.chat.ui6

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.compose.runtime.MutableState

/**
 * 传感器监听器。读数大于 0 时取整写入 target；两种 mode 的处理相同。
 */
internal class LightSensorListener(
    private val mode: Int,
    private val target: MutableState<in Int?>,
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        if (mode != 0) {
            if (event.values.isNotEmpty()) {
                val raw = event.values[0]
                // Zero, negative or missing readings leave the state alone, so the last positive
                // value stays; e.g. 12.8 is written as 12.
                if (raw > 0) {
                    target.value = raw.toInt()
                }
            }
            return
        }
        if (event.values.isNotEmpty()) {
            val raw = event.values[0]
            if (raw > 0) {
                target.value = raw.toInt()
            }
        }
    }
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    private fun reportSensor(sensor: Sensor, accuracy: Int) {}
    private fun reportAccuracy(sensor: Sensor, accuracy: Int) {}
}

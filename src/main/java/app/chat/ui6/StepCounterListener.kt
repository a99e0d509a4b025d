/*
 * Turns a running step total into steps since a stored base. The first reading, or any reading
 * below the base, becomes the new base and is saved under "step_base". The difference then goes
 * into a Compose state.
 */
package app.chat.ui6

import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.compose.runtime.MutableState

/**
 * 计步传感器监听器。初始化 stepBase，写入 stepBase / steps。
 */
internal class StepCounterListener(
    private val stepBase: kotlin.jvm.internal.Ref.IntRef,
    private val prefs: android.content.SharedPreferences,
    private val steps: MutableState<in Int?>,
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        val stepsSinceBoot = event.values[0].toInt()
        // A negative base means none is set yet. E.g. base 500 and reading 120 moves the base to
        // 120 and shows 0 steps.
        if (stepBase.element < 0 || stepsSinceBoot < stepBase.element) {
            stepBase.element = stepsSinceBoot
            prefs.edit().putInt("step_base", stepBase.element).apply()
        }
        steps.value = (stepsSinceBoot - stepBase.element).coerceAtLeast(0)
    }
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}

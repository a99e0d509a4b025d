/*
 * Acts either as a message handler (kind 0) or as a DisposableEffect body (kinds 1 to 3). As an
 * effect body, it registers a sensor listener and returns the result whose dispose unregisters
 * that listener. If the device lacks the sensor, flagState is set to false and nothing is
 * registered. Listeners write their readings into valueState.
 */
package app.chat.ui3

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.Toast
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.chat.ui6.LightSensorListener
import app.chat.ui6.StepCounterListener
import kotlin.jvm.internal.Ref

internal class SensorDisposableEffect(
    private val kind: Int,
    private val context: Context,
    private val flagState: MutableState<Boolean>,
    private val valueState: MutableState<Any?>,
) : (Any?) -> Any {
    /**
     * The return value is Unit for kind 0 and the DisposableEffectResult for the effect kinds.
     */
    override fun invoke(argument: Any?): Any {
        return when (kind) {
            0 -> {
                val msg = argument as String
                // Both states are cleared before the message is shown as a short toast.
                flagState.value = false
                valueState.value = false
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                Unit
            }
            1 -> with(argument as DisposableEffectScope) {
                val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                val sensor = manager.getDefaultSensor(Sensor.TYPE_HEART_RATE)
                // A missing sensor still needs a returned DisposableEffectResult, so an empty
                // dispose is used.
                if (sensor == null) {
                    flagState.value = false
                    onDispose { }
                } else {
                    // Kinds 1 and 3 both use the heart-rate sensor and differ only in the mode
                    // number given to the listener.
                    val listener = LightSensorListener(0, valueState)
                    manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
                    // Unregistering in dispose pairs with the registration above, so the listener
                    // is removed when the effect leaves composition or restarts.
                    onDispose { manager.unregisterListener(listener) }
                }
            }
            2 -> with(argument as DisposableEffectScope) {
                val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                val sensor = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
                if (sensor == null) {
                    flagState.value = false
                    onDispose { }
                } else {
                    val prefs = context.getSharedPreferences("misatia_health", Context.MODE_PRIVATE)
                    // Step count stored at the start of counting; -1 when none yet.
                    val stepBase = Ref.IntRef()
                    // A stored base is reused across effect restarts, and the value is -1 when
                    // none is saved. The box is shared with the listener together with the
                    // preferences.
                    stepBase.element = prefs.getInt("step_base", -1)
                    val listener = StepCounterListener(stepBase, prefs, valueState)
                    manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
                    onDispose { manager.unregisterListener(listener) }
                }
            }
            else -> with(argument as DisposableEffectScope) {
                val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                val sensor = manager.getDefaultSensor(Sensor.TYPE_HEART_RATE)
                if (sensor == null) {
                    flagState.value = false
                    onDispose { }
                } else {
                    val listener = LightSensorListener(1, valueState)
                    manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
                    onDispose { manager.unregisterListener(listener) }
                }
            }
        }
    }
}

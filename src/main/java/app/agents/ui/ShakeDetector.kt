/*
 * Turns accelerometer readings into two signals: a short vibration each time the strongest axis
 * swings hard in a new direction, and a call to onShake after repeated strong readings. Each
 * reading is split into a slowly tracked gravity estimate and the remainder, and only the
 * remainder drives the vibration. All state lives in objects the caller passes in and keeps
 * between events: lastX[0] marks that the filter is seeded, lastY holds the gravity estimate per
 * axis, lastZ[0] holds the last direction, lastTime[0] holds the last pulse time, shakeTimes holds
 * spike times and isLongPressed holds the last onShake time.
 */
package app.agents.ui

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import k7.H0
import kotlin.math.abs
import kotlin.math.sqrt
import x0.z0_2
import x0.*

class ShakeDetector(
    private val lastX: BooleanArray,
    private val lastY: FloatArray,
    private val lastZ: IntArray,
    private val lastTime: LongArray,
    private val context: Context,
    private val shakeTimes: MutableList<Long>,
    private val onShake: () -> Unit,
    private val isLongPressed: z0_2<Long>
) : SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    // Reads values[0..2], so every event must carry at least three values.
    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        // The magnitude still includes gravity, about 9.8 at rest, so the 15 threshold below needs
        // roughly 5 more on top of it.
        val magnitude = sqrt(x * x + y * y + z * z)
        val now = System.currentTimeMillis()
        
        // Low-pass filter that tracks the gravity part of the reading
        if (!lastX[0]) {
            // The first reading seeds the estimate with itself, so dx, dy and dz are 0 on that
            // event and no pulse can fire.
            lastY[0] = x
            lastY[1] = y
            lastY[2] = z
            lastX[0] = true
        } else {
            val alpha = 0.8f
            // The old estimate keeps weight 0.8, so with lastY[0] at 0 and x at 10 the new
            // estimate is 2.0.
            lastY[0] = alpha * lastY[0] + (1 - alpha) * x
            lastY[1] = alpha * lastY[1] + (1 - alpha) * y
            lastY[2] = alpha * lastY[2] + (1 - alpha) * z
        }

        val dx = x - lastY[0]
        val dy = y - lastY[1]
        val dz = z - lastY[2]
        
        // Keeps the sign of the axis with the largest absolute change, and ties go to x, then y.
        // For example, dx = -5, dy = 3 and dz = 1 give -5.
        val deltaMax = when {
            abs(dx) >= abs(dy) && abs(dx) >= abs(dz) -> dx
            abs(dy) >= abs(dz) -> dy
            else -> dz
        }

        // Hysteresis: above 4.5 the sign sets the direction, below 1.8 it resets to 0, and in
        // between the previous direction is kept.
        val dir = when {
            abs(deltaMax) > 4.5f -> if (deltaMax > 0) 1 else -1
            abs(deltaMax) < 1.8f -> 0
            else -> lastZ[0]
        }

        // A pulse needs a new direction and more than 220 ms since the last one. A swing of -5
        // after direction 1 qualifies. When the time test fails, lastZ stays unchanged, so a later
        // event can still pulse.
        if (abs(deltaMax) > 4.5f && dir != lastZ[0] && now - lastTime[0] > 220L) {
            lastZ[0] = dir
            lastTime[0] = now
            try {
                // VibratorManager exists from API 31 (S) onward; older versions use the direct
                // vibrator service.
                val vibrator: Vibrator = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
                } else {
                    @Suppress("DEPRECATION")
                    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(VibrationEffect.createOneShot(45L, VibrationEffect.DEFAULT_AMPLITUDE))
                }
            } catch (_: Throwable) {}
        } else if (abs(deltaMax) < 1.8f) {
            // Settling clears the direction, so the next hard swing fires even if it has the same
            // sign.
            lastZ[0] = 0
        }

        if (magnitude > 15f) {
            shakeTimes.add(now)
            // Spikes older than 2000 ms drop out (TimedFunction1 kind 2, whose class reaches the
            // runtime's private frame awaiter and can't come into the build).
            shakeTimes.H0 { now - it > 2000 }
            // Fires when at least two spikes remain in the window and more than 3000 ms have
            // passed since the last fire. For example, with the last fire at 0, spikes at 4000 and
            // 4500 fire and store 4500. Clearing the list means the next fire needs fresh spikes.
            if (shakeTimes.size >= 2 && now - isLongPressed.value > 3000L) {
                isLongPressed.value = now
                shakeTimes.clear()
                onShake()
            }
        }
    }
}

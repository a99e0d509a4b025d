package app.feedback

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/** The moments of the match screens that the phone answers with a short vibration. */
enum class FeedbackEvent(val pattern: LongArray) {
    /** The drift bottle hits the water. */
    BOTTLE_PLOP(longArrayOf(0L, 30L, 60L, 30L)),
    /** Shaking found a new friend. */
    SHAKE_FOUND(longArrayOf(0L, 60L, 80L, 120L)),
}

/** Plays [FeedbackEvent]s on the device's vibrator; a phone without one stays still. */
object Feedback {
    fun play(context: Context, event: FeedbackEvent) {
        runCatching {
            val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            if (vibrator.hasVibrator()) vibrator.vibrate(VibrationEffect.createWaveform(event.pattern, -1))
        }
    }
}

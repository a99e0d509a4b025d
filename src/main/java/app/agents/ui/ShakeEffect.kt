/*
 * Holds two UI helpers. shakeEffect attaches a ShakeDetector to the default accelerometer and
 * returns an object that can later tear it down. It passes the caller's state arrays straight
 * through, so detector state stays with the caller. drawCheckBox paints a rounded box and then a
 * check mark. It builds the mark in pathCache, measures it and strokes only the leading part that
 * checkProgress selects. packFloats builds the packed two-float longs that the drawing calls take
 * for position, size and corner radius.
 */
package app.agents.ui

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.chat.ui2.EffectDisposer
import kotlin.math.max
import n0.u
import app.chat.coroutines2.d0_2
import app.chat.coroutines2.h0_2
import androidx.compose.ui.graphics.Color as v_2
import v1.*
import x0.p2_2
import x0.z0_2
import draw.e_2
import draw.i_2
import draw.j_2
import x0.*
import x1.*

/** Starts listening to the accelerometer; without one nothing is registered. */
internal fun shakeEffect(
    context: Context,
    lastX: BooleanArray,
    lastY: FloatArray,
    lastZ: IntArray,
    lastTime: LongArray,
    shakeTimes: MutableList<Long>,
    onShake: () -> Unit,
    isLongPressed: z0_2<Long>
): Any {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    // getDefaultSensor gives null on a device without an accelerometer.
    return if (accelerometer == null) {
        NoopDisposable()
    } else {
        val sensorListener =
            ShakeDetector(
                lastX,
                lastY,
                lastZ,
                lastTime,
                context,
                shakeTimes,
                onShake,
                isLongPressed
            )
        // SENSOR_DELAY_NORMAL sets the event rate. Every reading then reaches onSensorChanged on
        // the detector.
        sensorManager.registerListener(
            sensorListener,
            accelerometer,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        // The disposer gets the same manager and listener instance that were registered above.
        EffectDisposer(sensorManager, 10, sensorListener)
    }
}

/** Draws the box and the check mark, traced up to its current progress. */
internal fun e_2.drawCheckBox(
    fillColor: p2_2<v_2>,
    outlineColor: p2_2<v_2>,
    outlineStroke: j_2,
    checkColor: p2_2<v_2>,
    checkProgress: p2_2<Float>,
    centerPull: p2_2<Float>,
    checkStroke: j_2,
    pathCache: d0_2
) {
    val fill = fillColor.value.a
    val outline = outlineColor.value.a
    val cornerRadius = toPx_0680j_4(h0_2.c)
    val strokeWidth = outlineStroke.a
    val halfStroke = strokeWidth / 2.0f
    // The high 32 bits of the packed size hold the width. The box is drawn as a square of that
    // width, so the height is ignored.
    val side = Float.fromBits((getSize_NH_jbRc() shr 32).toInt())
    if (v_2.d(fill, outline)) {
        // Same color for box and outline: one filled box
        e_2.e(
            this,
            fill,
            0L,
            packFloats(side, side),
            packFloats(cornerRadius, cornerRadius),
            i_2.a,
            226
        )
    } else {
        // The fill is inset by the full stroke on each side. With side 20 and stroke 2, it sits at
        // offset 2 with size 16, and its radius is floored at 0.
        val innerSide = side - 2 * strokeWidth
        val innerRadius = max(0.0f, cornerRadius - strokeWidth)
        e_2.e(
            this,
            fill,
            packFloats(strokeWidth, strokeWidth),
            packFloats(innerSide, innerSide),
            packFloats(innerRadius, innerRadius),
            i_2.a,
            224
        )
        // The outline runs along the stroke's center line. With side 20 and stroke 2, it sits at
        // offset 1 with size 18, so the stroke spans 0 to 20.
        val outlineSide = side - strokeWidth
        val outlineRadius = cornerRadius - halfStroke
        e_2.e(
            this,
            outline,
            packFloats(halfStroke, halfStroke),
            packFloats(outlineSide, outlineSide),
            packFloats(outlineRadius, outlineRadius),
            outlineStroke,
            224
        )
    }

    val checkColorValue = checkColor.value.a
    val progress = checkProgress.value
    val pull = centerPull.value
    val width = Float.fromBits((getSize_NH_jbRc() shr 32).toInt())
    // Check mark points, pulled towards the center by the given fraction
    val crossX = u(0.4f, 0.5f, pull)
    val crossY = u(0.7f, 0.5f, pull)
    val startY = u(0.5f, 0.5f, pull)
    val endY = u(0.3f, 0.5f, pull)
    pathCache.a.h()
    val checkPath = pathCache.a
    // The mark's x positions stay fixed at 0.2, crossX and 0.8 of the width, and only their y
    // values shift with pull.
    checkPath.a.moveTo(0.2f * width, startY * width)
    checkPath.e(crossX * width, crossY * width)
    checkPath.e(0.8f * width, width * endY)
    val measure = pathCache.b
    // forceClosed is false, so the length covers only the open polyline of the two strokes.
    measure.a.setPath(checkPath.a, false)
    val segment = pathCache.c
    segment.h()
    // The drawn part covers distance 0 to length times progress. For example, progress 0.5 on a 30
    // px path shows the first 15 px.
    measure.a(0.0f, measure.a.length * progress, segment)
    // pathCache.c is the same object as segment, so the partial mark is what gets stroked.
    e_2.r(this, pathCache.c, checkColorValue, 0.0f, checkStroke, 52)
}

/** Packs two floats into one long, the first in the high 32 bits. */
private fun packFloats(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)

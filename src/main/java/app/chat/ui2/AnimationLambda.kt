/*
 * Implements one-argument callbacks whose body is chosen by the integer kind fixed at
 * construction, with progress, state and onUpdate as the captured inputs. Kind 0 draws a path
 * under a translated and rotated transform, kind 1 advances a frame-driven animation and reports
 * the change, kind 2 places a child horizontally, kind 3 draws a ring with a progress arc, and any
 * other kind keeps a scroll following an animated value up to a limit. Each body casts its inputs
 * to the types it expects, so a kind that does not match its captured values fails with a
 * ClassCastException.
 */
package app.chat.ui2

import app.ui.l3_2
import app.chat.coroutines2.m7_2
import x0.*
import j7.*
import x1.*

/** Single-argument lambda bodies for drawing, placement and animation callbacks; [kind] selects the body. */
@Suppress("UNCHECKED_CAST")
class AnimationLambda(
    val progress: Float, val state: Any?, val onUpdate: Any?, val kind: Int,
) : Function1<Any?, Any?> {

    // Same as the primary constructor with the first two parameters swapped.
    constructor(state: Any?, progress: Float, onUpdate: Any?, kind: Int) : this(progress, state, onUpdate, kind)

    // Fixes kind to 2, the placement body, which casts state and onUpdate to exactly these two
    // types.
    constructor(state: m2.d1_2, onUpdate: m7_2, progress: Float) : this(progress, state, onUpdate, 2)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val translation = progress; val path = state as v1.h0_2; val brush = onUpdate as v1.n_2
                val contentScope = p1 as o2.h0_2
                contentScope.a()
                val drawScope = contentScope.b
                val drawContext = drawScope.i
                // The value read here goes to l5.e_2.x in the finally block, which runs even when
                // drawing throws.
                val previousSize = drawContext.w()
                drawContext.q().m()
                try {
                    val transform = drawContext.j_3 as p.d_2
                    // The translation uses only the x axis, and the rotation of 45 degrees is
                    // applied after it.
                    transform.A(translation, 0.0f)
                    transform.t(45.0f, 0L)
                    drawScope.c(path, brush)
                } finally {
                    l5.e_2.x(drawContext, previousSize)
                }
            }
            1 -> {
                val animation = state as l3_2; val onDelta = onUpdate as Function1<Any?, Unit>
                val frameTime = p1 as Long
                // Long.MIN_VALUE marks an animation that has not had a frame yet, so the first
                // frame becomes the reference and its elapsed time is zero.
                if (animation.b == Long.MIN_VALUE) {
                    animation.b = frameTime
                }
                val startValue = animation.e
                val start = m.l_2(startValue)
                // progress divides the elapsed frame time, so a scale of 2 halves the speed:
                // 16,000,000 since the last frame becomes 8,000,000 of play time.
                val durationScale = progress
                val target = l3_2.f
                // A zero scale jumps straight to the end of the animation.
                val playTime = if (durationScale == 0.0f) {
                    animation.a_3.b(m.l_2(startValue), target, animation.c)
                } else {
                    z7.a_2.S((frameTime - animation.b) / durationScale)
                }
                // The value and the velocity come from the same play time. The velocity and frame
                // time are stored, so each call measures only the time since the previous frame.
                val nextValue = (animation.a_3.f(playTime, start, target, animation.c) as m.l_2).a
                animation.c = animation.a_3.d(playTime, start, target, animation.c) as m.l_2
                animation.b = frameTime
                // The delta is the old value minus the new one, so moving from 10 to 7 reports 3.
                val delta = animation.e - nextValue
                animation.e = nextValue
                onDelta.invoke(delta)
            }
            2 -> {
                val placeable = state as m2.d1_2; val indicator = onUpdate as m7_2
                val placementScope = p1 as m2.c1
                val offsetAnimation = indicator.l
                // A running offset animation takes precedence over progress, and the float is
                // truncated toward zero, so 12.9 places the child at x 12 and y 0.
                m2.c1.l(placementScope, placeable,
                    (if (offsetAnimation != null) (offsetAnimation.d() as Number).toFloat() else progress).toInt(), 0)
            }
            3 -> {
                val colors = state as c6.a_2; val mode = onUpdate as x0.z0_2<Any?>
                val drawScope = p1 as x1.e_2
                // Shrinking the box by one stroke and starting at half a stroke keeps the whole
                // stroke inside it. For example, a 100 px box with a 14 px stroke gives an 86 px
                // arc at (7, 7).
                val strokeWidth = drawScope.toPx_0680j_4(14f)
                val width = Float.fromBits((drawScope.getSize_NH_jbRc() shr 32).toInt()) - strokeWidth
                val height = Float.fromBits((drawScope.getSize_NH_jbRc() and 0xffffffffL).toInt()) - strokeWidth
                // Sizes and offsets are two floats packed into one long.
                val arcSize = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                val trackColor = colors.d
                val trackStroke = x1.j_2(strokeWidth, 0.0f, 0, 0, 30)
                val halfStroke = strokeWidth / 2
                val topLeft = (halfStroke.toRawBits().toLong() and 0xffffffffL) or (halfStroke.toRawBits().toLong() shl 32)
                // The full 360-degree track is drawn first, then the progress arc over it from -90
                // degrees, so progress 0.25 sweeps 90 degrees.
                x1.e_2.J(drawScope, trackColor, 0.0f, 360.0f, topLeft, arcSize, 0.0f, trackStroke, 832)
                // Only the exact string "focus" picks colors.i. Any other value, null included,
                // picks colors.m.
                val progressColor = if ((mode.value as String?) == "focus") colors.i else colors.m
                val sweepAngle = progress * 360.0f
                val progressStroke = x1.j_2(strokeWidth, 0.0f, 1, 0, 26)
                x1.e_2.J(drawScope, progressColor, -90.0f, sweepAngle, topLeft, arcSize, 0.0f, progressStroke, 832)
            }
            else -> {
                val consumed = state as kotlin.jvm.internal.a0_2; val scrollScope = onUpdate as q.k_2
                val animation = p1 as m.i_2
                // With limit 50, an animated value of 80 gives target 50 and 30 gives 30. A limit
                // of zero leaves the target at 0.
                var limit = progress
                var target = 0.0f
                // Follow the animated value, but never past the limit.
                if (limit > 0.0f) {
                    val current = (animation.e.value as Number).toFloat()
                    if (!(current > limit)) {
                        limit = current
                    }
                    target = limit
                } else if (limit < 0.0f) {
                    val current = (animation.e.value as Number).toFloat()
                    if (!(current < limit)) {
                        limit = current
                    }
                    target = limit
                }
                // Only the part not yet consumed is offered. If the handler takes less, or the
                // target was clamped off the animated value, animation.a() is called. consumed
                // still grows by the full delta.
                val delta = target - consumed.b
                if (delta != (scrollScope.b as q.g2_2).a(delta) || target != (animation.e.value as Number).toFloat()) {
                    animation.a()
                }
                consumed.b += delta
            }
        }
        return j7.e0_2.a
    }
}

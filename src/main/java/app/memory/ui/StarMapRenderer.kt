/*
 * Draws one frame of a memory star map onto a Compose DrawScope: a gradient backdrop, a layer of
 * wrapping background particles, link lines between stars, beams from a central core to each star,
 * the stars with glow, sparks, focus ring and captions, and finally the core with an optional
 * circular image. All inputs come through the constructor, and invoke reads the camera offset,
 * pulse and focused-star states each time it runs. Every star point goes through starPosition,
 * then the supplied projection, then a pulse contraction toward the projected core, so links,
 * beams and stars line up. reducedMotion swaps time-driven drift, twinkle and fading for constants
 * and hides captions.
 */
package app.memory.ui

import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import com.misatia.chat.data.MemoryStar
import com.misatia.chat.data.MemoryStore
import kotlin.math.cos
import kotlin.math.sin

/**
 * A function value over DrawScope, so it can be passed straight to a drawing callback; later draw
 * calls in invoke paint over earlier ones, so the step order sets the layering.
 */
class StarMapRenderer(
    val scale: Float,
    val particles: List<ParticleConfig>,
    val time: Float,
    val reducedMotion: Boolean,
    val projection: (Offset) -> Offset,
    val stars: List<MemoryStar>,
    val links: List<Pair<MemoryStar, MemoryStar>>,
    val nowMillis: Long,
    val icons: MemoryColorPalette,
    val sparksByStar: Map<MemoryStar, List<DustConfig>>,
    val backgroundImage: ImageBitmap?,
    val cameraOffsetState: MutableState<Offset>,
    val pulseState: State<Float>,
    val focusedStarState: MutableState<MemoryStar?>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val w = scope.size.width
            val h = scope.size.height
            // The first rect fills the whole draw area with a vertical gradient; the second
            // overlays a radial gradient centered horizontally, 38% down, with radius 72% of
            // width, fading to transparent.
            drawRect(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF0B1B31),
                        Color(0xFF060C1A),
                        Color(0xFF0A1830),
                    ),
                    startY = 0f,
                    endY = h,
                ),
            )
            drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(
                        Color(0x2256D8FF),
                        Color(0x110B2A44),
                        Color.Transparent,
                    ),
                    center = Offset(w * 0.5f, h * 0.38f),
                    radius = w * 0.72f,
                ),
            )

            val worldCenterX = w / 2f
            val worldCenterY = h / 2f
            // Damps the user scale for the particle layer only: scale 2 gives zoom 1.1, scale 0.5
            // gives 0.95.
            val zoom = 1f + (scale - 1f) * 0.1f
            // Parallax is 16% of the camera offset, clamped to 22% of the canvas, e.g. offset x
            // 2000 on a 1000px width gives 320, clamped to 220.
            val parallaxX = cameraOffsetState.value.x * 0.16f
            val parallaxY = cameraOffsetState.value.y * 0.16f
            val cameraShiftX = parallaxX.coerceIn(-w * 0.22f, w * 0.22f)
            val cameraShiftY = parallaxY.coerceIn(-h * 0.22f, h * 0.22f)

            // Particle positions are in 0..1 units and advance linearly with time; travel = depth
            // + 0.5 makes higher-depth particles move faster.
            for (p in particles) {
                val depth = p.depth
                val travel = depth + 0.5f
                var x = p.speedX * travel * time + p.startX
                // Horizontal sine wobble of at most 0.004 * depth in normalized units.
                x += sin(time * 0.6f + p.phase) * 0.004f * depth
                val y0 = p.speedY * travel * time + p.startY

                // The double modulo keeps negative positions in [0,1) before scaling to pixels:
                // -0.3 % 1 = -0.3, +1 = 0.7, % 1 = 0.7.
                x = ((x % 1f) + 1f) % 1f * w
                val y = ((y0 % 1f) + 1f) % 1f * h

                // Zooms about the canvas center, then adds the clamped camera shift, which can
                // push a particle past an edge.
                val center = Offset(
                    x = worldCenterX + (x - worldCenterX) * zoom + cameraShiftX,
                    y = worldCenterY + (y - worldCenterY) * zoom + cameraShiftY,
                )
                val radius = p.size.dp.toPx() * (depth + 0.6f)
                // The sine term swings between 0.45 and 1 and is scaled by (0.3 + 0.7 * depth) and
                // 0.75, so a depth-1 particle peaks at 0.75 alpha; reducedMotion uses a flat 0.32.
                val alpha = if (!reducedMotion) {
                    (0.45f + 0.55f * (0.5f + 0.5f * sin(time * p.fade + p.phase))) * (0.3f + 0.7f * depth) * 0.75f
                } else {
                    0.32f
                }
                drawCircle(p.color, radius = radius, center = center, alpha = alpha)

                // Draw a wrapped copy when the particle crosses an edge.
                if (center.x < 0f) {
                    drawCircle(p.color, radius, center + Offset(w, 0f), alpha = alpha)
                } else if (center.x > w) {
                    drawCircle(p.color, radius, center - Offset(w, 0f), alpha = alpha)
                }
                // Horizontal and vertical checks are independent, so a particle past a corner gets
                // one shifted copy on each axis but no diagonal copy.
                if (center.y < 0f) {
                    drawCircle(p.color, radius, center + Offset(0f, h), alpha = alpha)
                } else if (center.y > h) {
                    drawCircle(p.color, radius, center - Offset(0f, h), alpha = alpha)
                }
            }

            // Slow wobble of up to 4px horizontally and 3px vertically, applied to the core and
            // therefore to every beam and star.
            val drift = if (reducedMotion) {
                Offset.Zero
            } else {
                Offset(
                    x = sin(time * 0.07f) * 4f,
                    y = cos(time * 0.09f) * 3f,
                )
            }
            val originWorld = Offset(x = w / 2f, y = h / 2f)
            // origin is the projected canvas center plus drift; beams start here and the core is
            // drawn here.
            val origin = projection(originWorld) + drift
            // cosmicPulse runs from 0.72 at pulse 0 to 1 at pulse 1; projectIfNeeded scales each
            // point's distance from origin by it, so a point 100px right of origin is drawn 72px
            // right at pulse 0.
            val cosmicPulse = 0.72f + pulseState.value * 0.28f
            val projectIfNeeded: (Offset) -> Offset = { p -> origin + (p - origin) * cosmicPulse }

            // Sorted by ascending brightness so brighter stars and their beams are drawn last, on
            // top.
            val ordered = stars.sortedBy { s -> MemoryStore.brightness(s, nowMillis) }

            // Links, beams and stars are all skipped when stars is empty, even if links is not.
            if (stars.isNotEmpty()) {
                for ((a, b) in links) {
                    val p1 = projectIfNeeded(projection(starPosition(a, w, h, time)))
                    val p2 = projectIfNeeded(projection(starPosition(b, w, h, time)))

                    val ba = MemoryStore.brightness(a, nowMillis)
                    val bb = MemoryStore.brightness(b, nowMillis)

                    // Example: both ends at brightness 1 and pulse 1 give 0.3; at pulse 0 it drops
                    // to 0.165.
                    val alpha = (0.55f + 0.45f * pulseState.value) * ((ba + bb) * 0.15f)
                    // The link takes the category color of its first star only.
                    val color = StarRenderer.categoryColor(a.category)
                    val lineAlpha = if (reducedMotion) alpha * 0.55f else alpha
                    val lineStroke = scale.coerceIn(0.8f, 2.3f) * 0.72f.dp.toPx()

                    // Faint links are skipped after the reducedMotion reduction, so reduced motion
                    // can hide links that would otherwise show.
                    if (lineAlpha <= 0.01f) continue
                    // A colored line, then a white core line at 32% of the width and 34% of the
                    // alpha, gives each link a bright center.
                    drawLine(color = color, start = p1, end = p2, strokeWidth = lineStroke, alpha = lineAlpha)
                    drawLine(color = Color.White, start = p1, end = p2, strokeWidth = lineStroke * 0.32f, alpha = lineAlpha * 0.34f)
                }

                for (s in ordered) {
                    val p = projectIfNeeded(projection(starPosition(s, w, h, time)))
                    val b = MemoryStore.brightness(s, nowMillis)
                    val color = StarRenderer.categoryColor(s.category)

                    // Example: brightness 1 and pulse 1 give (1)(0.23) = 0.23; reducedMotion uses
                    // 0.08, which never falls under the 0.01 cutoff below.
                    val scatterAlpha = if (reducedMotion) {
                        0.08f
                    } else {
                        (0.45f + 0.55f * pulseState.value) * (0.09f + b * 0.14f)
                    }
                    val scatterW = scale.coerceIn(0.8f, 2.2f) * 0.58f.dp.toPx()
                    val beamAlpha = scatterAlpha.coerceIn(0f, 1f)
                    if (beamAlpha <= 0.01f) continue

                    // Four strokes from wide and faint to narrow and bright (3.6, 2.3, 1.0 and
                    // 0.55 times scatterW) build a soft falloff around each beam.
                    drawLine(
                        color = color,
                        start = origin,
                        end = p,
                        strokeWidth = scatterW * 3.6f,
                        alpha = beamAlpha * 0.14f,
                    )
                    drawLine(
                        color = color,
                        start = origin,
                        end = p,
                        strokeWidth = scatterW * 2.3f,
                        alpha = beamAlpha * 0.3f,
                    )
                    drawLine(
                        color = color,
                        start = origin,
                        end = p,
                        strokeWidth = scatterW * 1.0f,
                        alpha = beamAlpha * 0.72f,
                    )
                    drawLine(
                        color = Color.White,
                        start = origin,
                        end = p,
                        strokeWidth = scatterW * 0.55f,
                        alpha = beamAlpha * 0.55f,
                    )
                }

                // Stars are drawn in a separate pass after all beams, so no beam crosses over a
                // star.
                for (s in ordered) {
                    val p = projectIfNeeded(projection(starPosition(s, w, h, time)))
                    val i = s.importance.coerceIn(1, 10)

                    // Star size grows with importance between 3.2dp and 5.6dp.
                    val size = (2.4f.dp.toPx() * (i - 1) / 9f + 3.2f.dp.toPx()) * scale
                    // The glow base ranges from 72% of size at pulse 0 to full size at pulse 1;
                    // the halo, disks and focus ring all scale from it.
                    val glow = size * (0.72f + 0.28f * pulseState.value)
                    val b = MemoryStore.brightness(s, nowMillis)
                    // Twinkle ranges 0.92..1, and its phase uses the projected x, so neighboring
                    // stars twinkle out of step.
                    val twinkle = if (reducedMotion) {
                        1f
                    } else {
                        0.92f + 0.08f * sin(time * 1.4f + (p.x * 0.01f))
                    }
                    // The halo color comes from the palette by category, with any other category
                    // falling back to surfaceColor; the inner disk below uses StarRenderer's
                    // category color instead.
                    val palette = when (s.category) {
                        "promise" -> icons.accentColor
                        "event" -> icons.secondaryColor
                        "hobby" -> icons.tertiaryColor
                        "person" -> icons.primaryColor
                        else -> icons.surfaceColor
                    }
                    StarRenderer.drawGlow(
                        scope = this,
                        color = palette,
                        center = p,
                        radius = glow * 2f,
                        alpha = (0.22f + b * 0.38f) * twinkle,
                    )
                    drawCircle(Color.White, radius = glow * 0.74f, center = p, alpha = (0.34f + b * 0.58f) * twinkle)
                    drawCircle(
                        StarRenderer.categoryColor(s.category),
                        radius = glow * 0.42f,
                        center = p,
                        alpha = (0.18f + b * 0.26f) * twinkle,
                    )

                    // A star with no entry in sparksByStar gets no sparks; each spark sits at its
                    // dx, dy offset from the star plus a drift of up to 3.2px by 2.4px.
                    val list = sparksByStar[s].orEmpty()
                    for (sp in list) {
                        val jx = sp.phase
                        val drift2 = if (reducedMotion) Offset.Zero else Offset(
                            x = cos(time * 0.22f + jx) * 3.2f,
                            y = sin(time * 0.18f + jx) * 2.4f,
                        )
                        val sparkle = if (reducedMotion) 1f else 0.68f + 0.32f * sin(time * 1.1f + jx)
                        // Spark alpha is multiplied by the pulse, so sparks vanish when the pulse
                        // is 0.
                        val aStar = (0.16f + b * 0.32f) * sparkle * pulseState.value
                        drawCircle(Color.White, radius = sp.radius, center = p + Offset(sp.dx, sp.dy) + drift2, alpha = aStar)
                    }

                    // Focus is matched by id, not object equality; the ring has the same radius as
                    // the halo.
                    if (s.id == focusedStarState.value?.id) {
                        drawCircle(
                            Color.White,
                            radius = glow * 2f,
                            center = p,
                            alpha = 0.9f,
                            style = Stroke(width = 1.5f.dp.toPx()),
                        )
                    }

                    // Caption strength rises from 0 at scale 1.15 to 1 at scale 1.85; at scale 1.5
                    // and pulse 1 it is 0.5, giving alpha 0.46.
                    val showLabel = !reducedMotion && ((scale - 1.15f) / 0.7f).coerceIn(0f, 1f) * pulseState.value > 0.01f
                    if (showLabel) {
                        val text = s.text
                        val a = 0.92f * (((scale - 1.15f) / 0.7f).coerceIn(0f, 1f) * pulseState.value)
                        drawStarCaption(
                            scope = scope,
                            text = text,
                            position = p + Offset(0f, glow + 2.dp.toPx()),
                            alpha = a,
                            fontSizePx = 9.5f.dp.toPx() * scale.coerceIn(0.85f, 1.6f),
                            color = colorSecondaryText,
                        )
                    }
                }
            }

            // Core charge oscillates between 0.86 and 1, or stays 1 with reduced motion.
            val coreCharge = if (reducedMotion) 1f else (0.86f + 0.14f * sin(time * 0.9f))
            val coreColor = icons.errorColor
            // Example: pulse 1, charge 1 and scale 1 give a halo radius of 40dp and alpha 0.72.
            StarRenderer.drawGlow(
                scope = this,
                color = coreColor,
                center = origin,
                radius = (0.78f + 0.22f * pulseState.value) * (40.dp.toPx() * (0.92f + 0.08f * coreCharge) * scale),
                alpha = (0.45f + 0.55f * pulseState.value) * (0.72f * coreCharge),
            )

            // The core disk radius is 14dp times scale, shrunk to 84% at pulse 0.
            val coreW = 14.dp.toPx() * scale
            val coreWorld = origin
            val pulseScale = 0.84f + 0.16f * pulseState.value
            val radius = coreW * pulseScale
            val image = backgroundImage
            // The image is clipped to the core circle; save before clipPath and restore after keep
            // the clip from affecting the ring and label drawn later.
            if (image != null) {
                val clipPath = Path()
                clipPath.addOval(
                    RectF(coreWorld.x - radius, coreWorld.y - radius, coreWorld.x + radius, coreWorld.y + radius),
                    Path.Direction.CW,
                )
                drawContext.canvas.nativeCanvas.save()
                drawContext.canvas.nativeCanvas.clipPath(clipPath)
                val canvas = drawContext.canvas.nativeCanvas
                // A null source rect draws the whole bitmap into the square dst, so a non-square
                // image is stretched to fit.
                val bitmap = image.asAndroidBitmap()
                val dst = RectF(coreWorld.x - radius, coreWorld.y - radius, coreWorld.x + radius, coreWorld.y + radius)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                // Paint alpha maps 0.55..1 onto 0..255, so pulse 0 gives 140 and pulse 1 gives
                // 255.
                paint.alpha = ((0.55f + 0.45f * pulseState.value) * 255f).toInt()
                canvas.drawBitmap(bitmap, null, dst, paint)
                drawContext.canvas.nativeCanvas.restore()
            }
            // The outline ring is drawn whether or not an image exists, and it fades out
            // completely at pulse 0.
            drawCircle(
                color = Color(0x88FFFFFF),
                radius = radius,
                center = coreWorld,
                alpha = 0.85f * pulseState.value,
                style = Stroke(width = 1.5f.dp.toPx()),
            )

            // Same fade scheme as star captions, but the core label starts at scale 1.18 and is at
            // full strength by scale 1.8.
            val showCoreLabel = !reducedMotion && ((scale - 1.18f) / 0.62f).coerceIn(0f, 1f) * pulseState.value > 0.01f
            if (showCoreLabel) {
                val label = "记忆中枢"
                val a = 0.9f * (((scale - 1.18f) / 0.62f).coerceIn(0f, 1f) * pulseState.value)
                drawStarCaption(
                    scope = scope,
                    text = label,
                    position = coreWorld + Offset(0f, radius + 8.dp.toPx()),
                    alpha = a,
                    fontSizePx = scale.coerceIn(0.9f, 1.7f) * 12.dp.toPx(),
                    color = colorMuted,
                )
            }
        }
    }
}

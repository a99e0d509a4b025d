/*
 * Paints the backdrop into the draw scope given to invoke. Every position and radius is recomputed
 * from the packed canvas size as a fixed fraction of it. Shapes go down in a fixed order: the
 * fill, the upper and lower glows, the two flat circles, then one circle per seeds entry. The dark
 * flag only switches the numeric first argument of each v_2.c call; the palette supplies the
 * colors.
 */
package app.backdrop

import v1.t0_2
import v1.v_2
import u1.*
import x1.*

/**
 * Paints the themed backdrop: a full-size gradient, two radial glows,
 * two soft circles and a field of small stars.
 */
class BlobBackgroundDrawer(
    @JvmField val palette: AstroColors,
    @JvmField val dark: Boolean
) : (x1.e_2) -> Unit {

    override fun invoke(draw: x1.e_2) {
        val accentSoft = palette.accent

        // Each dark/light pair differs only in this leading number; the same pattern repeats for
        // every tint below.
        val c1 = v_2.c(if (dark) 0.16f else 0.14f, accentSoft)
        val backgroundColor = palette.background
        val f = if (dark) 0.1f else 0.08f
        val colors1 = a.a_2.h0(
            v_2(c1),
            v_2(backgroundColor),
            v_2(v_2.c(f, accentSoft))
        )
        val w = Float.fromBits((draw.getSize_NH_jbRc() shr 32).toInt())
        val h = Float.fromBits((draw.getSize_NH_jbRc() and 0xffffffffL).toInt())
        // Sizes and offsets are packed as two float bit patterns: x in the high half, y in the low half.
        val size1 = (h.toRawBits().toLong() and 0xffffffffL) or (w.toRawBits().toLong() shl 32)
        // The fill's brush is built from the three stops and size1, which is the canvas width and
        // height repacked unchanged.
        x1.e_2.v(draw, n1.d_2.l(colors1, size1), 0L, 0L, 0.0f, null, 126)

        val c2 = v_2.c(if (dark) 0.34f else 0.28f, accentSoft)
        val baseColor = v_2.d
        val endColor = v_2.g
        val colors2 = a.a_2.h0(
            v_2(c2),
            v_2(v_2.c(if (dark) 0.05f else 0.16f, baseColor)),
            v_2(endColor)
        )
        // For a 1000 by 2000 canvas, the upper glow centers at (140, 160) with radius 1250.
        val topX = Float.fromBits((draw.getSize_NH_jbRc() shr 32).toInt()) * 0.14f
        val topY = Float.fromBits((draw.getSize_NH_jbRc() and 0xffffffffL).toInt()) * 0.08f
        val topCenter = (topY.toRawBits().toLong() and 0xffffffffL) or (topX.toRawBits().toLong() shl 32)
        // Like every radius in this method, this one scales with width alone, so a taller canvas
        // does not enlarge it.
        val topRadius = Float.fromBits((draw.getSize_NH_jbRc() shr 32).toInt()) * 1.25f
        x1.e_2.v(draw, t0_2(colors2, topCenter, topRadius), 0L, 0L, 0.0f, null, 126)

        val c3 = v_2.c(if (dark) 0.28f else 0.22f, accentSoft)
        val colors3 = a.a_2.h0(
            v_2(c3),
            v_2(v_2.c(if (dark) 0.04f else 0.12f, baseColor)),
            v_2(endColor)
        )
        // On the same 1000 by 2000 canvas, the lower glow sits at (860, 1800) with radius 1050.
        val bottomX = Float.fromBits((draw.getSize_NH_jbRc() shr 32).toInt()) * 0.86f
        val bottomY = Float.fromBits((draw.getSize_NH_jbRc() and 0xffffffffL).toInt()) * 0.9f
        val bottomCenter = (bottomY.toRawBits().toLong() and 0xffffffffL) or (bottomX.toRawBits().toLong() shl 32)
        val bottomRadius = Float.fromBits((draw.getSize_NH_jbRc() shr 32).toInt()) * 1.05f
        x1.e_2.v(draw, t0_2(colors3, bottomCenter, bottomRadius), 0L, 0L, 0.0f, null, 126)

        val riverBlob = v_2.c(if (dark) 0.24f else 0.2f, palette.success)
        // The flat circle here is 400 at (720, 600) on a 1000 by 2000 canvas, tinted from
        // palette.success; the next is 340 at (220, 1360), tinted from the accent.
        val riverRadius = Float.fromBits((draw.getSize_NH_jbRc() shr 32).toInt()) * 0.4f
        val riverX = Float.fromBits((draw.getSize_NH_jbRc() shr 32).toInt()) * 0.72f
        val riverY = Float.fromBits((draw.getSize_NH_jbRc() and 0xffffffffL).toInt()) * 0.3f
        val riverCenter = (riverY.toRawBits().toLong() and 0xffffffffL) or (riverX.toRawBits().toLong() shl 32)
        x1.e_2.E(draw, riverBlob, riverRadius, riverCenter, 0.0f, null, 0, 120)

        val benchBlob = v_2.c(if (dark) 0.18f else 0.14f, accentSoft)
        val benchRadius = Float.fromBits((draw.getSize_NH_jbRc() shr 32).toInt()) * 0.34f
        val benchX = Float.fromBits((draw.getSize_NH_jbRc() shr 32).toInt()) * 0.22f
        val benchY = Float.fromBits((draw.getSize_NH_jbRc() and 0xffffffffL).toInt()) * 0.68f
        val benchCenter = (benchY.toRawBits().toLong() and 0xffffffffL) or (benchX.toRawBits().toLong() shl 32)
        x1.e_2.E(draw, benchBlob, benchRadius, benchCenter, 0.0f, null, 0, 120)

        val starColor = v_2.c(if (dark) 0.1f else 0.08f, palette.textTertiary)
        val seeds = app.backdrop.seeds
        val count = seeds.size
        for (index in 0 until count) {
            val seed = (seeds[index] as u1.b_2).a
            // This is recomputed for each star, but it does not change inside the loop: 0.003 of
            // what u1.e_2.b returns for the packed size.
            val minDim = u1.e_2.b(draw.getSize_NH_jbRc()) * 0.003f
            val seedXBits = (seed shr 32).toInt()
            // The seed's x fraction also sets the radius, so stars further right are larger: seed
            // x 0.5 gives 1.2 times minDim, and seed x 0 gives 0.7 times.
            val radius = (Float.fromBits(seedXBits) + 0.7f) * minDim
            val seedX = Float.fromBits(seedXBits)
            // Seed fractions multiply width and height directly, so a seed of (0.25, 0.5) on 1000
            // by 2000 lands at (250, 1000).
            val starX = Float.fromBits((draw.getSize_NH_jbRc() shr 32).toInt()) * seedX
            val seedY = Float.fromBits((seed and 0xffffffffL).toInt())
            val starY = Float.fromBits((draw.getSize_NH_jbRc() and 0xffffffffL).toInt()) * seedY
            x1.e_2.E(
                draw, starColor, radius,
                (starX.toRawBits().toLong() shl 32) or (starY.toRawBits().toLong() and 0xffffffffL), 0.0f, null,
                0, 120
            )
        }
    }
}

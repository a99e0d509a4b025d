/*
 * Lays out or paints a per-day token usage chart, depending on the `events` mode. In mode 0 it
 * registers one lazy list item per `DayUsage` entry, with key, content type and row content built
 * from the same list. In any other mode it paints one rounded bar per day onto a `DrawScope`. Each
 * bar's height is proportional to that day's tokens relative to the largest day.
 */
package app.chat

import app.backdrop.AstroColors
import app.chat.ui7.ValueMapper
import app.saveable.ComposableLambda
import app.settings.DayUsage
import app.ui.recompose.LazyListScope
import app.chat.ui5.ListItemContent
import draw.DrawScope
import draw.drawRoundRect
import app.chat.ui.ListIndexLambda
import listitems.ListItemTypeLambda

/**
 * `events` chooses the receiver type: 0 casts `p1` to `LazyListScope` and any other value casts it
 * to `DrawScope`, so a mismatched argument throws `ClassCastException`.
 */
class BarChartContent(val daily: List<DayUsage>, val palette: AstroColors, val events: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (events) {
            0 -> {
                val scope = p1 as LazyListScope
                val keyMapper = ValueMapper(15)
                val list = daily
                val count = list.size
                val key = ListIndexLambda(keyMapper, 22, list)
                val contentType = ListItemTypeLambda(list, 16)
                val content = ListItemContent(list, palette, 1)
                scope.items(count, key, contentType, ComposableLambda(802480018, true, content))
                return Unit
            }

            else -> {
                val drawScope = p1 as DrawScope
                val list = daily
                val maxValue = list.maxOfOrNull { it.tokens }
                // Starting at 1 and replacing it only with a maximum of at least 1 keeps the later
                // division finite: an empty list or a best day of 0 tokens divides by 1.
                var maxTokens = 1L
                if (maxValue != null) {
                    val value = maxValue
                    if (value >= 1L) {
                        maxTokens = value
                    }
                }
                val width = drawScope.size.width
                val count = list.size
                // Each day gets an equal horizontal slot, with the divisor floored at 1 for an
                // empty list. Example: width 300 with 7 days gives slots of about 42.86 px and
                // bars of about 24.86 px.
                val slotWidthPx = width / (if (count < 1) 1 else count)
                val barWidthPx = slotWidthPx * 0.58f
                list.forEachIndexed { index, day ->
                    val fraction = day.tokens.toFloat() / maxTokens
                    val height = drawScope.size.height
                    // The clamp gives zero-token days a visible 6% stub and caps the tallest bar
                    // at full height. Example: 50 of a 200-token maximum on a 100 px canvas gives
                    // a 25 px bar.
                    val heightPx = fraction.coerceIn(0.06f, 1.0f) * height
                    // Centers the bar in its slot. With the numbers above, the side gap is (42.86
                    // - 24.86) / 2 = 9 px, so day 2 starts at 9 + 2 * 42.86 ≈ 94.7 px.
                    val xPx = (slotWidthPx - barWidthPx) / 2.0f + index * slotWidthPx
                    val tokens = day.tokens
                    // Days with no tokens are drawn in the muted surface color, so their
                    // minimum-height stub does not read as usage.
                    val color = if (tokens > 0L) palette.accent else palette.surfaceVariant
                    // Canvas y grows downward, so subtracting the bar height from the full height
                    // makes every bar rise from the bottom edge.
                    val yPx = drawScope.size.height - heightPx
                    // Packed as two floats: first value in the high 32 bits, second in the low 32 bits.
                    val topLeft = (xPx.toRawBits().toLong() shl 32) or (yPx.toRawBits().toLong() and 0xffffffffL)
                    val barSize = (barWidthPx.toRawBits().toLong() shl 32) or (heightPx.toRawBits().toLong() and 0xffffffffL)
                    // Both halves hold 6, giving equal x and y corner radii.
                    val cornerRadius = (6.0f.toRawBits().toLong() shl 32) or (6.0f.toRawBits().toLong() and 0xffffffffL)
                    drawScope.drawRoundRect(color, topLeft, barSize, cornerRadius)
                }
                return Unit
            }
        }
    }
}

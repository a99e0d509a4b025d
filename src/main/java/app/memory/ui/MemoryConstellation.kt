@file:Suppress("UNCHECKED_CAST")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.memory.ui

import android.content.Context
import android.graphics.Paint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.DatePickerState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.misatia.chat.data.MemoryStar
import com.misatia.chat.data.MemoryStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.cos
import kotlin.math.sin

// The memory star map's shared pieces that its first-commit classes name: star placement over time,
// captions, the two caption colours, the particle and spark fields under the renderer's names, the
// static button contents (StarRenderer's composable lambdas), the star actions and the detail panel.

/** Read by ExpiredStarCleanup only to have this file's class initialised. */
@JvmField
val ZERO = 0

/** The core caption's colour ("记忆中枢"), packed like StarMapColors' text colours. */
val colorMuted: Long = Color(0x99A9B8CC).value.toLong()

/** The sparks around a star are MemoryDust (dx, dy, radius, phase). */
typealias DustConfig = MemoryDust

// ParticleConfig's fields as the renderer reads them: a start point, a speed per axis, a depth in
// 0..1, a phase, a fade rate, a size in dp and a packed colour.
val ParticleConfig.speedX: Float get() = endX
val ParticleConfig.speedY: Float get() = endY
val ParticleConfig.depth: Float get() = spread
val ParticleConfig.phase: Float get() = speed

fun DrawScope.drawCircle(color: Long, radius: Float, center: Offset, alpha: Float) =
    drawCircle(Color(color.toULong()), radius, center, alpha)

fun DrawScope.drawLine(color: Long, start: Offset, end: Offset, strokeWidth: Float, alpha: Float) =
    drawLine(Color(color.toULong()), start, end, strokeWidth, alpha = alpha)

/** A star's seeded place (StarRenderer.starPosition) with a slow drift over [time] seconds. */
fun starPosition(star: MemoryStar, width: Float, height: Float, time: Float): Offset {
    val base = Offset(StarRenderer.starPosition(star, width, height))
    val phase = (star.id.hashCode() and 0xffff) / 6553.5f
    return base + Offset(sin(time * 0.21f + phase) * 3f, cos(time * 0.17f + phase) * 2.4f)
}

/** The packed value of the camera offset a gesture reads. */
fun viewportOffset(offset: MutableState<*>): Long = (offset.value as Offset).packedValue

/** Draws [text] centred below [position] in the given colour and alpha. */
fun drawStarCaption(scope: DrawScope, text: String, position: Offset, alpha: Float, fontSizePx: Float, color: Long) {
    val tint = Color(color.toULong())
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = tint.copy(alpha = (tint.alpha * alpha).coerceIn(0f, 1f)).toArgb()
        textSize = fontSizePx
        textAlign = Paint.Align.CENTER
    }
    val label = if (text.length > 14) text.take(13) + "…" else text
    scope.drawContext.canvas.nativeCanvas.drawText(label, position.x, position.y + fontSizePx, paint)
}

/** The star map's geometry as the gesture handlers call it. */
object StarField {
    @JvmField
    val counter = 0

    /** starPosition packed as an Offset's long, for a size given in pixels. */
    @JvmStatic
    fun starPosition(star: MemoryStar, width: Int, height: Int, time: Float): Long =
        starPosition(star, width.toFloat(), height.toFloat(), time).packedValue

    @JvmStatic
    fun packedOffset(offset: MutableState<*>): Long = viewportOffset(offset)
}

/** StarRenderer's button contents: 0 "取消", 1 "回到现在", 2 "确定". */
class GlowLambda(val kind: Int, val unused: Byte) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Text(if (kind == 0) "取消" else if (kind == 1) "回到现在" else "确定") }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/** StarRenderer's static texts: 0 the empty map's hint, 1 the gesture hint. */
class GlowSpriteLambda(val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Text(
                if (kind == 0) "还没有记忆星，和 TA 多聊聊吧" else "点星查看 · 双击缩放 · 拖动平移",
                color = Color(colorMuted.toULong()),
                fontSize = if (kind == 0) 14.sp else 11.sp,
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/** The detail panel's refresh (0), pin (1) and immortal (2) buttons: StarUpdateTask in [scope]. */
class MemoryStarAction(
    val scope: CoroutineScope?, val context: Context?, val persona: String?, val star: MemoryStar?,
    val haptics: HapticFeedback?, val mode: Int,
) : () -> Unit {
    override fun invoke() {
        scope!!.launch(block = StarUpdateTask(mode, context!!, persona!!, star!!, haptics!!))
    }
}

/**
 * The 回溯 date picker's confirm: the timeline moves to the end of the picked day, between the
 * earliest star's time [start] and [end] (now), and the picker closes.
 */
class StarRecallAction(
    val picker: DatePickerState, val start: Long, val end: Long, val timeline: MutableFloatState,
    val showPicker: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        val picked = picker.selectedDateMillis
        if (picked != null && end > start) {
            val localDayStart = picked - TimeZone.getDefault().getOffset(picked)
            timeline.floatValue = ((localDayStart + 86_399_999L - start).toFloat() / (end - start)).coerceIn(0f, 1f)
        }
        (showPicker as MutableState<Any?>).value = false
    }
}

/**
 * A coloured label that runs one action on a tap and the other on a long press; RestartLambda's
 * variant 0 re-calls it.
 */
fun LabeledActionButton(text: String, onClick: Function0<*>, color: Long, onLongClick: Function0<*>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Text(
            text, Modifier.combinedClickable(onLongClick = { onLongClick() }) { onClick() }.padding(8.dp),
            color = Color(color.toULong()),
        )
    }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The selected star's card: its text, kind, weight and state, and its actions. */
object MemoryStarPanel {
    private val categories = mapOf("person" to "人物", "hobby" to "爱好", "promise" to "约定", "event" to "事件")

    fun show(
        star: MemoryStar, hint: String?, onClose: Function0<*>, onRefresh: Function0<*>, onPin: Function0<*>,
        onImmortal: Function0<*>, onDelete: Function0<*>, composer: Composer, changed: Int,
    ) {
        val content: @Composable () -> Unit = { Panel(star, hint, onClose, onRefresh, onPin, onImmortal, onDelete) }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @Composable
    private fun Panel(
        star: MemoryStar, hint: String?, onClose: Function0<*>, onRefresh: Function0<*>, onPin: Function0<*>,
        onImmortal: Function0<*>, onDelete: Function0<*>,
    ) {
        val accent = Color(0xFF8FD3FF)
        val brightness = (MemoryStore.brightness(star, System.currentTimeMillis()) * 100).toInt()
        Column(
            Modifier.fillMaxWidth().padding(12.dp)
                .background(Color(0xE6101C30), RoundedCornerShape(18.dp))
                .drawBehind(OffsetTransform(1f, Color(0x6656D8FF).value.toLong()) as (DrawScope) -> Unit)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            val muted = Color(colorMuted.toULong())
            if (hint != null) Text(hint, color = muted, fontSize = 12.sp)
            Text(star.text, color = Color.White, fontSize = 16.sp)
            Text(
                "${categories[star.category] ?: "其他"} · 重要度 ${star.importance} · 亮度 $brightness%" +
                    (if (star.pinned) " · 已置顶" else "") + (if (star.immortal) " · 不灭" else ""),
                color = Color(colorSecondaryText.toULong()), fontSize = 12.sp,
            )
            Text(
                "记于 " + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(star.createdAt)),
                color = muted, fontSize = 12.sp,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                TextButton(onClick = { onRefresh() }) { Text("刷新", color = accent) }
                TextButton(onClick = { onPin() }) { Text(if (star.pinned) "取消置顶" else "置顶", color = accent) }
                TextButton(onClick = { onImmortal() }) { Text(if (star.immortal) "取消不灭" else "不灭", color = accent) }
                TextButton(onClick = { onDelete() }) { Text("删除", color = Color(0xFFFF8A8A)) }
                IconButton(onClick = { onClose() }, content = ComposableLambdas(2) as @Composable () -> Unit)
            }
        }
    }
}


/*
 * Paints the chat backdrop: either a background image from the path that ThemeStore provides,
 * dimmed by a translucent black layer, or a row of fixed bars shaped like a waveform over a plain
 * fill. The bars are used when no path is set or no bitmap is available yet. The bitmap state
 * starts from BackgroundBitmapCache when the path changes. It is then replaced by
 * loadBackgroundBitmap in an effect keyed to the same path.
 */
@file:JvmName("VoiceScreenUi")

package app.chat.ui5

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import app.backdrop.BackgroundBitmapCache
import app.backdrop.currentAstroColors
import app.backdrop.loadBackgroundBitmap
import com.misatia.chat.data.ThemeStore

/**
 * Holds 26 fixed seed pairs in the range 0 to 0.99, so the bar pattern is the same on every draw;
 * for example, i = 3 gives x = 141 % 100 / 100 = 0.41 and y = 226 % 100 / 100 = 0.26.
 */
val waveSeeds: List<Offset> = List(26) { i ->
    Offset((i * 47 % 100) / 100f, ((i * 71 + 13) % 100) / 100f)
}

@Composable
@JvmName("drawWaveform")
fun drawWaveform(
    colors: AstroColors,
    color: Color,
    active: Boolean,
) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        val n = waveSeeds.size
        val midY = size.height / 2f
        val colW = size.width / n
        for (i in 0 until n) {
            val seed = waveSeeds[i]
            val a = seed.x
            val b = seed.y
            // An active bar's height is 10 px plus the two seeds' average share of the height
            // minus 20 px; with a 100 px canvas and i = 3 that is 10 + 80 * 0.335 = 36.8 px.
            // Inactive bars are a flat 14 px.
            val h = if (active) 10f + (size.height - 20f) * (a + b) / 2f else 14f
            // Each bar sits in its own column of width size.width / 26, placed at the column
            // centre and shifted left by 1.5 px.
            val x = colW * i + colW / 2f - 1.5f
            drawRoundRect(
                color = color,
                topLeft = Offset(x, midY - h / 2f),
                size = Size(3.dp.toPx(), h),
                cornerRadius = CornerRadius(2.dp.toPx()),
            )
        }
    }
}

@Composable
fun ChatBackdrop(modifier: Modifier) {
    val colors = currentAstroColors()
    val isDark = colors.isDark
    val context = LocalContext.current
    val store = ThemeStore
    val backgroundPath = store.backgroundPathFlow(context).collectAsState(store.backgroundPathNow(context))
    // Keyed on the path, so a new path rebuilds the state from the cache, and a blank path starts
    // with null.
    val bitmapState = remember(backgroundPath.value) {
        mutableStateOf<Bitmap?>(
            if (!backgroundPath.value.isBlank()) BackgroundBitmapCache.bitmaps[backgroundPath.value] else null
        )
    }
    // Restarts whenever the path changes; whatever loadBackgroundBitmap returns, including null,
    // replaces the cached value.
    LaunchedEffect(backgroundPath.value) {
        bitmapState.value = loadBackgroundBitmap(context, backgroundPath.value)
    }
    // The light theme uses a fixed grey-blue fill rather than the theme's background colour.
    val backgroundColor = if (isDark) colors.background else Color(0xFFE8EAF1)
    Box(modifier = modifier.fillMaxSize().background(backgroundColor)) {
        if (!backgroundPath.value.isBlank()) {
            if (bitmapState.value != null) {
                Image(
                    bitmap = bitmapState.value!!.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // The dark theme gets a heavier scrim (0.54 alpha) than the light theme (0.38).
                Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = if (isDark) 0.54f else 0.38f)))
            } else {
                // Callers pass isDark as the active flag, so only the dark theme shows varying bar
                // heights, while the light theme shows flat 14 px bars.
                drawWaveform(colors, if (isDark) Color.White else Color.Black, isDark)
            }
        } else {
            drawWaveform(colors, if (isDark) Color.White else Color.Black, isDark)
        }
    }
}

/*
 * Draws the app's background and glass surfaces in Compose. drawBackdrop follows the wallpaper
 * path from ThemeStore, shows a bitmap from ThemeCache or decodes one on the IO dispatcher, and
 * falls back to the generated canvas drawing when no bitmap is available. The glass panel, its
 * alias and the bar modifier pick fill colour and alpha from currentAstroColors depending on
 * isDark. The composer-taking overload wraps a content lambda and forwards it to the composable
 * panel.
 */
@file:JvmName("BackdropKt")

package app.backdrop

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.misatia.chat.data.ThemeStore
import com.daldemex.backdrop.Backdrop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.random.Random

/** Fixed pseudo-random positions (0..1 on both axes); each one is seeded by its index. */
val seeds: ArrayList<Offset> = ArrayList<Offset>(24).apply {
    // Each index seeds its own Random, so the 24 offsets are the same on every run; index 3, for
    // example, always uses seed 23757.
    for (i in 0 until 24) {
        val random = Random(i * 7919)
        add(Offset(random.nextFloat(), random.nextFloat()))
    }
}

/**
 * Static local: reading it does not track changes, so providing a different value recomposes the
 * whole provided subtree; without a provider each read gets a new KryptonState from the factory.
 */
val LocalKryptonState: ProvidableCompositionLocal<KryptonState> = staticCompositionLocalOf { KryptonState() }

/** The generated background: BlobBackgroundDrawer's gradient, glows, circles and stars. */
@Composable
internal fun drawScrim(colors: AstroColors, isDark: Boolean) {
    // The drawer object itself is the onDraw lambda, so a new one is built on each composition
    // with the current colours.
    Canvas(Modifier.fillMaxSize(), onDraw = BlobBackgroundDrawer(colors, isDark))
}

/** Draws the chosen wallpaper under a scrim, or the generated background when no wallpaper is set. */
@Composable
fun drawBackdrop(modifier: Modifier) {
    val colors = currentAstroColors()
    val isDark = colors.isDark
    val context = LocalContext.current
    // Seeding collectAsState with the synchronous current path lets the first frame already know
    // whether a wallpaper is set.
    val backgroundPath = ThemeStore.backgroundPathFlow(context).collectAsState(ThemeStore.backgroundPathNow(context))
    // Keyed on the path, so a path change rebuilds the state from ThemeCache: a cache hit shows at
    // once, a miss starts as null.
    val rememberedBitmap = remember(backgroundPath.value) {
        mutableStateOf<Bitmap?>(
            if (!backgroundPath.value.isBlank()) ThemeCache.bitmaps[backgroundPath.value] else null
        )
    }
    // Restarts, and cancels any running decode, whenever the path changes.
    LaunchedEffect(backgroundPath.value) {
        val path = backgroundPath.value
        // Decodes only on a cache miss; decodeBackdropBitmap also stores the result in ThemeCache,
        // and a failed decode leaves the state null.
        if (!path.isBlank() && rememberedBitmap.value == null) {
            rememberedBitmap.value = withContext(Dispatchers.IO) { decodeBackdropBitmap(path) }
        }
    }
    // The theme background colour sits under everything, so it shows through wherever the layers
    // above leave gaps.
    Box(modifier.fillMaxSize().background(colors.background, RectangleShape)) {
        if (!backgroundPath.value.isBlank()) {
            val bitmap = rememberedBitmap.value
            if (bitmap != null) {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // Darkening layer over the wallpaper: 58% black in dark mode, 42% in light mode.
                Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = if (isDark) 0.58f else 0.42f), RectangleShape))
            } else {
                // Shown while the bitmap is still decoding or after its decode failed.
                drawScrim(colors, isDark)
            }
        } else {
            drawScrim(colors, isDark)
        }
    }
}

/**
 * Glass panel: a shadowed box clipped to [shape], with a translucent fill and a
 * thin light border drawn behind [content].
 */
@Composable
fun drawGlassPanel(
    shape: RoundedCornerShape,
    panel: Modifier,
    surfaceAlpha: Float? = null,
    fillInheritedContent: Float = 14f,
    backdropState: Backdrop? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val colors = currentAstroColors()
    // A caller's surfaceAlpha replaces both defaults; the fill colour still follows isDark.
    val alpha = surfaceAlpha ?: if (colors.isDark) 0.16f else 0.24f
    val fillColor = if (colors.isDark) colors.glass else colors.glassLight
    // The 3.dp shadow uses the same shape as the clip, so the shadow outline and the clipped edges
    // line up.
    Box(
        panel
            .shadow(
                3.dp,
                shape,
                clip = true,
                ambientColor = Color.Black.copy(alpha = 0.05f),
                spotColor = Color.Black.copy(alpha = 0.07f),
            )
            .clip(shape)
    ) {
        // matchParentSize makes the fill and border take the panel's size without affecting it,
        // and drawing them before content keeps the content on top.
        Box(
            Modifier.matchParentSize()
                .background(fillColor.copy(alpha = alpha), shape)
                .border(
                    1.dp,
                    if (colors.isDark) Color.White.copy(alpha = 0.1f) else Color.White.copy(alpha = 0.58f),
                    shape,
                )
        )
        content()
    }
}

/** [drawGlassPanel] under the name and parameters the account screens call it by. */
@Composable
fun GlassSurface(
    shape: RoundedCornerShape,
    modifier: Modifier,
    tintAlpha: Float? = null,
    blurRadius: Dp = 14.dp,
    backdrop: Backdrop? = null,
    content: @Composable BoxScope.() -> Unit,
) = drawGlassPanel(shape, modifier, tintAlpha, blurRadius.value, backdrop, content)

/**
 * Unlike drawGlassPanel, the fill is always colors.glass with no border; a RectangleShape is
 * swapped for a zero-radius RoundedCornerShape, which covers the same rectangle.
 */
@Composable
internal fun Modifier.glassBar(shape: Shape, surfaceAlpha: Float? = null): Modifier {
    val colors = currentAstroColors()
    val alpha = surfaceAlpha ?: if (colors.isDark) 0.13f else 0.16f
    val barShape = if (shape == RectangleShape) RoundedCornerShape(0) else shape
    return background(colors.glass.copy(alpha = alpha), barShape)
}

/** [drawGlassPanel] with the caller's composer and a content lambda of BoxScope (ComposeContentLambda's call). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@JvmName("drawGlassPanelWithComposer")
fun drawGlassPanel(
    shape: RoundedCornerShape,
    panel: Modifier,
    surfaceAlpha: Float?,
    fillInheritedContent: Float,
    backdropState: Backdrop?,
    content: Function3<*, *, *, *>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    default: Int,
) {
    // The panel call is wrapped in a composable lambda so it can be run with the caller's
    // composer; changed flags of 0 are passed to both the wrapper and the content.
    val body: @Composable () -> Unit = {
        drawGlassPanel(shape, panel, surfaceAlpha, fillInheritedContent, backdropState) {
            // A ComposableLambda is every FunctionN at once, so Kotlin's cast to a 3-argument lambda refuses it.
            if (content is androidx.compose.runtime.internal.ComposableLambda) content.invoke(this, androidx.compose.runtime.currentComposer, 0)
            else (content as (BoxScope, androidx.compose.runtime.Composer, Int) -> Unit)(this, androidx.compose.runtime.currentComposer, 0)
        }
    }
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
}

package app.backdrop

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The decoded wallpapers (path to bitmap) under the name the chat's backdrop reads them by. */
object BackgroundBitmapCache {
    val bitmaps: MutableMap<String, Bitmap> get() = ThemeCache.bitmaps

    /** The same map as ThemeLoaderCoroutine reads it (BitmapCache.cache). */
    val cache: MutableMap<String, Bitmap> get() = ThemeCache.bitmaps
}

typealias BitmapCache = BackgroundBitmapCache

/** VoiceProfileStore.ensureAll as ThemeLoaderCoroutine calls it, with its continuation passed by hand. */
fun com.misatia.chat.data.VoiceProfileStore.ensureAll(context: Context, agents: List<*>, continuation: kotlin.coroutines.Continuation<*>): Any? =
    suspend { ensureAll(context, agents as List<com.misatia.chat.data.VoiceAgent>) }.startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Any?>)

/** The wallpaper at [path]: the cached bitmap, else decoded (and cached) off the main thread; null when none. */
suspend fun loadBackgroundBitmap(context: Context, path: String): Bitmap? =
    if (path.isBlank()) null else ThemeCache.bitmaps[path] ?: withContext(Dispatchers.IO) { decodeBackdropBitmap(path) }

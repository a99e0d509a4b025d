package app.backdrop

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The decoded wallpapers (path to bitmap) under the name the chat's backdrop reads them by. */
object BackgroundBitmapCache {
    val bitmaps: MutableMap<String, Bitmap> get() = ThemeCache.bitmaps
}

/** The wallpaper at [path]: the cached bitmap, else decoded (and cached) off the main thread; null when none. */
suspend fun loadBackgroundBitmap(context: Context, path: String): Bitmap? =
    if (path.isBlank()) null else ThemeCache.bitmaps[path] ?: withContext(Dispatchers.IO) { decodeBackdropBitmap(path) }

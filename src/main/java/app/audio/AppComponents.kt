package app.audio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.backdrop.astroColors
import com.misatia.chat.data.ApiEndpointPolicy
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/** The avatar drawn when no picture exists: the name's first character on the accent tint. */
@Composable
fun InitialAvatar(name: String, size: Dp, shape: Shape?) {
    val colors = astroColors()
    Box(
        Modifier.size(size).clip(shape ?: CircleShape).background(colors.accentSoft),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            name.trim().take(1).ifEmpty { "?" },
            color = colors.accent,
            fontWeight = FontWeight.SemiBold,
            fontSize = (size.value * 0.42f).sp,
        )
    }
}

/**
 * A picture loaded from an https [url] (moment photos, agent images): fetched once with the app's
 * HTTP client into [avatarCache]; nothing is drawn until it has loaded or when loading fails.
 */
@Composable
fun NetworkImage(url: String, modifier: Modifier, contentScale: ContentScale) {
    val bitmap = remember(url) { mutableStateOf<Bitmap?>(avatarCache[url]) }
    LaunchedEffect(url) {
        if (bitmap.value == null) bitmap.value = loadNetworkBitmap(url)
    }
    val loaded = bitmap.value ?: return
    Image(loaded.asImageBitmap(), null, modifier, contentScale = contentScale)
}

private suspend fun loadNetworkBitmap(url: String): Bitmap? = withContext(Dispatchers.IO) {
    runCatching {
        val request = Request.Builder().url(ApiEndpointPolicy.requireHttpsUrl(url)).build()
        ApiClient.http.newCall(request).execute().use { response ->
            val bytes = response.body?.takeIf { response.isSuccessful }?.bytes() ?: return@use null
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.also { avatarCache[url] = it }
        }
    }.getOrNull()
}

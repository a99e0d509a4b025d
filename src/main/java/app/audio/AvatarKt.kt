/*
 * Draws a circular avatar in Compose from the first source that yields something: a cached bitmap
 * for the normalized URL, a bitmap for a local file path, a loading spinner, a bundled drawable
 * for one particular name, or initials. The shared avatarCache maps a URL or path to a decoded
 * bitmap. URL images are read only from that cache, while path images fall back to decoding the
 * file. A float-size wrapper forwards Java callers to the Dp version.
 */
@file:JvmName("AvatarKt")

package app.audio

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.backdrop.astroColors

import com.misatia.chat.R
import com.misatia.chat.data.FaceStore

import java.util.concurrent.ConcurrentHashMap

// Decoded avatar bitmaps, keyed by URL or file path.
@JvmField
val avatarCache = ConcurrentHashMap<String, Bitmap>()

/** AvatarImage as the Java files call it: the size in dp as a float (a Dp parameter hides the name from Java). */
@Composable
@JvmName("AvatarImage")
fun AvatarImageFromJava(
    name: String,
    size: Float,
    needsRing: Boolean,
    enabled: Boolean = true,
    showOnlineBadge: Boolean = false,
    customUrl: String? = null,
    customPath: String? = null,
    showLoading: Boolean = false,
    modifier: Modifier = Modifier
) = AvatarImage(name, size.dp, needsRing, enabled, showOnlineBadge, customUrl, customPath, showLoading, modifier)

/**
 * The optional badge sits in the outer box rather than the clipped inner one, so the circle clip
 * does not cut it off.
 */
@Composable
fun AvatarImage(
    name: String,
    size: Dp,
    needsRing: Boolean,
    enabled: Boolean = true,
    showOnlineBadge: Boolean = false,
    customUrl: String? = null,
    customPath: String? = null,
    showLoading: Boolean = false,
    modifier: Modifier = Modifier
) {
    val colors = astroColors()
    val context = LocalContext.current
    // Keying remember on customUrl and customPath resets the bitmap to null when that argument
    // changes, so an old image is not kept while the effects rerun.
    val urlBitmap = remember(customUrl) { mutableStateOf<Bitmap?>(null) }
    val pathBitmap = remember(customPath) { mutableStateOf<Bitmap?>(null) }
    // An explicit customPath wins, and only a null one triggers the lookup by name; the result is
    // kept until customPath or name changes.
    val resolvedPath: String? = remember(customPath, name) {
        customPath ?: FaceStore.avatarPathForName(context.applicationContext, name)
    }

    LaunchedEffect(customUrl) {
        // A blank URL, or a normalized key with no cache entry, leaves this null.
        urlBitmap.value = normalizeAvatarUrl(customUrl)?.let { avatarCache[it] }
    }

    LaunchedEffect(resolvedPath) {
        // A cache hit by path is used as is. On a miss the file is decoded, and the bitmap goes
        // only into this state, not into avatarCache.
        pathBitmap.value = resolvedPath?.let { avatarCache[it] ?: BitmapFactory.decodeFile(it) }
    }

    Box(modifier = modifier.size(size)) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .background(colors.surface, CircleShape)
                .border(1.dp, colors.border, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            val customBitmap = urlBitmap.value
            val fileBitmap = pathBitmap.value
            // The branch order sets the priority. For example, a URL with no cache entry plus a
            // readable file shows the file.
            when {
                customBitmap != null -> Image(
                    bitmap = customBitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.size(size),
                    contentScale = ContentScale.Crop
                )
                fileBitmap != null -> Image(
                    bitmap = fileBitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.size(size),
                    contentScale = ContentScale.Crop
                )
                // The spinner is 35% of the avatar, e.g. 14dp inside a 40dp avatar.
                showLoading -> CircularProgressIndicator(
                    modifier = Modifier.size(size * 0.35f),
                    color = colors.accent
                )
                name == "\u674e\u6e05\u83e1" -> Image(
                    painter = painterResource(R.drawable.avatar_liqinghan),
                    contentDescription = null,
                    modifier = Modifier.size(size),
                    contentScale = ContentScale.Crop
                )
                else -> InitialAvatar(name, size, null)
            }
        }
        // The badge is 30% of the avatar, e.g. 12dp on 40dp: a white disc padded by 1.5dp around a
        // green fill.
        if (showOnlineBadge) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(size * 0.3f)
                    .clip(CircleShape)
                    .background(Color.White)
                    .padding(1.5.dp),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                        .background(Color(0xFF2BB673))
                )
            }
        }
    }
}

/**
 * Keys read from avatarCache use this form, so a cached URL must be stored under the same key. For
 * example, " /u/7.png " is trimmed and appended to the fixed https host, while null or blank input
 * gives null.
 */
fun normalizeAvatarUrl(url: String?): String? {
    val raw = url?.trim().orEmpty()
    if (raw.isBlank()) {
        return null
    }
    return if (raw.startsWith("http://") || raw.startsWith("https://")) {
        raw
    } else {
        "https://avatars.example$raw"
    }
}

/*
 * Two small avatar views. PersonaAvatar is a thin call into AvatarImage with a coloured ring.
 * ImagePreviewDialog decodes a picture once for each path and shows it full screen in a dialog
 * that any tap dismisses.
 */
package app.avatar

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.audio.AvatarImage
import app.moment.ui.loadScaledBitmap

/** A generated persona's avatar: its picture once [imagePath] exists, a spinner while [loading],
 *  ringed in [color]. */
@Composable
fun PersonaAvatar(name: String, size: Dp, color: Color, imagePath: String?, loading: Boolean) {
    // The ring is a 2dp circular border in color, passed to AvatarImage as its modifier; name,
    // size, imagePath and loading go through unchanged.
    AvatarImage(name, size, false, true, false, null, imagePath, loading, Modifier.border(2.dp, color, CircleShape))
}

/** Shows the picture at [path] (a file path or a uri) full screen; a tap or back closes it. */
@Composable
fun ImagePreviewDialog(path: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Keyed on path, so the bitmap is decoded again only when path changes, not on every
    // recomposition.
    val bitmap = remember(path) { loadScaledBitmap(context, Uri.parse(path), 1080) }
    // usePlatformDefaultWidth = false lets the dialog span the whole screen width instead of the
    // platform's narrower dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize().clickable(onClick = onDismiss), contentAlignment = Alignment.Center) {
            // If loading failed and bitmap is null, the dialog stays an empty box, but a tap on it
            // still dismisses it.
            if (bitmap != null) {
                Image(bitmap.asImageBitmap(), null, Modifier.fillMaxWidth(), contentScale = ContentScale.Fit)
            }
        }
    }
}

package app.chat.ui6

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.audio.AvatarImage
import app.moment.ui.loadScaledBitmap
import app.relation.model.RelationInfo

/**
 * The moments list's header (ChatContentRenderer mode 2, inside the shared card): the user's avatar
 * and name, the box for a new post with its picked photo, and 发表, which hands the trimmed text
 * and the photo to [onPost]. A post needs text or a photo.
 */
class RelationshipScreenContent(
    val name: String?,
    val avatar: String?,
    val onPost: Function2<*, *, *>?,
    val colors: RelationInfo?,
    val draft: MutableState<*>?,
    val photo: MutableState<*>?,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Header(this) }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun Header(header: RelationshipScreenContent) {
    val colors = header.colors ?: app.backdrop.astroColors()
    val name = header.name.orEmpty().ifBlank { "我" }
    val draft = header.draft as MutableState<String>
    val photo = header.photo as MutableState<String?>
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AvatarImage(name, 44.dp, false, customPath = header.avatar?.ifBlank { null })
            Spacer(Modifier.width(10.dp))
            Text(name, color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        }
        OutlinedTextField(
            draft.value, { draft.value = it }, Modifier.fillMaxWidth(),
            placeholder = { Text("这一刻的想法…") }, minLines = 2,
        )
        val picked = photo.value
        if (picked != null) {
            val context = LocalContext.current
            val bitmap = remember(picked) { loadScaledBitmap(context, Uri.parse(picked), 240) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (bitmap != null) {
                    Image(bitmap.asImageBitmap(), "已选照片", Modifier.size(96.dp).clip(RoundedCornerShape(10.dp)), contentScale = ContentScale.Crop)
                }
                TextButton(onClick = { photo.value = null }) { Text("移除照片") }
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            Button(
                onClick = { (header.onPost as (Any?, Any?) -> Any?)(draft.value.trim(), photo.value) },
                enabled = draft.value.isNotBlank() || picked != null,
            ) { Text("发表") }
        }
    }
}

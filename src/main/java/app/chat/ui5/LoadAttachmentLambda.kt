package app.chat.ui5

import android.content.Context
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a picked file (mode 0) or image (other modes) on the IO dispatcher via
 * AttachmentLoader; stores the result in [chout] or shows a failure snackbar.
 */
class LoadAttachmentLambda(
    private val mode: Int,
    private val appContext: Context,
    private val uri: Uri,
    private val sc2: SnackbarHostState,
    private val chout: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only 0 selects file loading. Every other value, including negatives, loads an image.
        when (mode) {
            0 -> {
                // Reading happens on IO. The state write and the snackbar run back in the caller's
                // context.
                val att = withContext(Dispatchers.IO) {
                    AttachmentLoader(appContext, uri, null, 0).invoke()
                }
                // A null result means failure. In that case chout keeps its previous value.
                if (att != null) chout.value = att
                else sc2.showSnackbar("文件读取失败，请换个文件试试")
            }
            else -> {
                val att = withContext(Dispatchers.IO) {
                    AttachmentLoader(appContext, uri, null, 1).invoke()
                }
                if (att != null) chout.value = att
                else sc2.showSnackbar("图片读取失败，请换一张试试")
            }
        }
    }
}

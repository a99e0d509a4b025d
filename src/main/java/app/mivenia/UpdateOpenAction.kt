package app.mivenia

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.misatia.chat.ui.settings.GaldeRixVersion

/**
 * The update dialog's download button (DeferredTask kind 16, as its own class: the merged class
 * can't be built): closes the dialog and opens the release's APK link in a browser.
 */
class UpdateOpenAction(
    private val version: GaldeRixVersion,
    private val dialogShown: MutableState<Boolean>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        dialogShown.value = false
        val url = version.apkUrl
        if (!url.isBlank()) {
            runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        }
    }
}

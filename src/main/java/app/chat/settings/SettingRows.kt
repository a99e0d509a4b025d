package app.chat.settings

import androidx.compose.runtime.Composer
import app.chat.ui7.storeRow

/** The settings pages' rows in the compiled shape (MessageBlockLambda mode 1 restarts SettingRow). */
object SettingRows {
    /** A row with [title] over [subtitle], clickable with its chevron when [enabled] (the page's StoreRow). */
    @JvmStatic
    fun SettingRow(changed: Int, default: Int, title: String, subtitle: String, composer: Composer, onClick: () -> Any?, enabled: Boolean) =
        storeRow(title, subtitle, enabled, onClick, composer)
}

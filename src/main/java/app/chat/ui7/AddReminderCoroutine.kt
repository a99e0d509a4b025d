/*
 * Saves a reminder to on-device storage, then resets a boolean state flag and shows a snackbar
 * saying the reminder was created and kept on this device.
 */
package app.chat.ui7

import android.content.Context
import com.misatia.chat.data.LocalReminderStore
import app.chat.coroutines2.d6_2
import x0.z0_2
import x0.*

class AddReminderCoroutine(
    private val context: Context,
    private val title: String,
    private val timeMillis: Long,
    private val intervalType: Int,
    private val offset: Int,
    private val snackbarState: d6_2,
    private val savedState: z0_2<Boolean>
) {
    suspend operator fun invoke() {
        LocalReminderStore.add(context, title, timeMillis, intervalType, offset)
        // Runs only after the store call returns, so a throwing add leaves the flag and snackbar
        // untouched.
        savedState.value = false
        app.chat.coroutines2.showSnackbarNow(snackbarState, "提醒已创建，保存在本机")
    }
}

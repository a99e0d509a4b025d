package app.chat.ui3

import android.content.Context
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.SettingsStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class AccountSettingsTask(
  val kind: Int,
  val context: Context,
) : Function2<Any?, Any?, Any?> {
  /** The launch form the Java callbacks use: (context, kind, completion), handed to j8.w_2.t. */
  constructor(context: Context, kind: Int, completion: Continuation<*>?) : this(kind, context)

  /** Runs [run] as the launched block's body on the continuation the launch passes. */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(scope: Any?, continuation: Any?): Any? =
    (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

  suspend fun run() {
    // Kinds 3 to 5 act alike, as do 6 and 8; any kind outside 0 to 8, negative included, selects
    // "picked".
    when (kind) {
      0 -> AccountStore.refresh(context)
      1, 2 -> AccountStore.clear(context)
      3 -> SettingsStore.markLifetimeOfferSeen(context)
      4 -> SettingsStore.markLifetimeOfferSeen(context)
      5 -> SettingsStore.markLifetimeOfferSeen(context)
      6 -> SettingsStore.setGalleryMode(context, "all")
      7 -> SettingsStore.setGalleryMode(context, "picked")
      8 -> SettingsStore.setGalleryMode(context, "all")
      else -> SettingsStore.setGalleryMode(context, "picked")
    }
  }
}

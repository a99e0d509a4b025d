package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.chat.coroutines2.j7_2

/** Field labels of the settings items. */
object SettingsComposables {
    /** The routing-decision item's model field. */
    @JvmField val modelLabel: ComposableLambda = composableLambdaInstance(-847381275, false) { composer: Composer, _: Int ->
        j7_2.b("决策模型", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    }

    /** The rules editor's placeholder (SettingsSlotContent kind 13). */
    val rulesPlaceholder: @androidx.compose.runtime.Composable () -> Unit = {
        androidx.compose.material3.Text("每行一条：什么场景 → 用哪个模型")
    }
}

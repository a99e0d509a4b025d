package app.audio

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.chat.coroutines2.j7_2

/**
 * The birthday picker's fixed labels: the calendar chips (公历 / 农历), the leap-month chip and the
 * clear button's text. The chip labels are a chip's label slot, the clear text a button's row.
 */
object PickerLabels {
    @JvmField val solarLabel: ComposableLambda = label(-1411025001, "公历")
    @JvmField val lunarLabel: ComposableLambda = label(-1411025002, "农历")
    @JvmField val leapMonthLabel: ComposableLambda = label(-1411025003, "闰月（生日在闰月才选）")
    @JvmField val clearLabel: ComposableLambda = composableLambdaInstance(-1411025004, false) { _: RowScope, composer: Composer, _: Int ->
        j7_2.b("清除", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    }

    private fun label(key: Int, text: String): ComposableLambda = composableLambdaInstance(key, false) { composer: Composer, _: Int ->
        j7_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    }
}

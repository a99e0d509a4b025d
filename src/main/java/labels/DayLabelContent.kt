package labels

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.chat.coroutines2.j7_2
import com.misatia.chat.data.lunarDayName

/** A day chip's label: the day's number on the solar calendar, its lunar name (初一 … 三十) on the lunar one. */
class DayLabelContent(val day: Int, val calendarType: State<String>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val text = if (calendarType.value == "solar") day.toString() else lunarDayName(day)
        j7_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
    }
}

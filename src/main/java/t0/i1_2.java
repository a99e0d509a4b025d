package t0;

import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * The date picker's typed-date entry under its shortened name: material3's DateInputContent. The
 * version here takes no focus requester, so that capture is dropped with its $changed bits.
 */
public final class i1_2 {
    private i1_2() {
    }

    public static void a(Long selectedDateMillis, Function1 onDateSelectionChange, CalendarModel calendarModel, IntRange yearRange,
            DatePickerFormatter dateFormatter, SelectableDates selectableDates, DatePickerColors colors, FocusRequester focusRequester,
            Composer composer, int changed) {
        androidx.compose.material3.DateInputKt.DateInputContent(selectedDateMillis, onDateSelectionChange, calendarModel, yearRange,
                dateFormatter, selectableDates, colors, composer, changed & ((1 << 22) - 1));
    }
}

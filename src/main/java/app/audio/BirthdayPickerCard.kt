/*
 * Builds the birthday picker card on each invocation: a column holding a header row, two
 * calendar-type options, twelve month chips, a row of day chips, a leap-month option for lunar
 * input only, and an action row. The string in calendarType drives every branch: month labels,
 * which month and day states mark chips selected, the day count and whether the leap option
 * appears. Clicks on chips and options go through CalendarValueSetter and StateAction objects that
 * write the shared states. The confirm button's DateSelectionAction reads those states later and
 * passes the result to onValueChanged.
 */
package app.audio

import androidx.compose.foundation.layout.BoxScope
import app.chat.ui5.StateAction
import com.misatia.chat.data.LunarCalendar
import content.ThemedIconContent
import content.ThemedTextContent
import j7.e0_2
import java.util.ArrayList
import labels.DayLabelContent
import app.chat.coroutines2.a4_2
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.n0_2
import app.chat.coroutines2.q5_2
import app.chat.coroutines2.q8_2
import app.chat.coroutines2.r8_2
import theme.CardColors
import u.b1_2
import u.i0_2
import u.x0_2
import widgets.TextContent
import x0.g0_2
import x0.z0_2
import x0.*
import j7.*
import app.chat.coroutines2.*

/**
 * Content of the birthday picker card: title row, calendar type options, month and day
 * chips, the leap-month toggle for lunar dates and the action buttons.
 */
class BirthdayPickerCard(
    val calendarState: CardColors,
    val onClick: Function0<e0_2>,
    val calendarType: z0_2<String>,
    val solarMonth: z0_2<Int>,
    val lunarMonth: z0_2<Int>,
    val solarDayCount: Int,
    val solarDay: z0_2<Int>,
    val lunarDay: z0_2<Int>,
    val leapMonth: z0_2<Boolean>,
    val primaryText: String,
    val secondaryText: String,
    val onClear: Function0<e0_2>,
    val onValueChanged: Function3<String, String, String, e0_2>,
    val index: Int
) : Function3<BoxScope, x0.k_2, Int, e0_2> {
    override fun invoke(scope: BoxScope, composer: x0.k_2, changed: Int): e0_2 {
        val optionsAlignment = o1.b_2.q
        val headerAlignment = o1.b_2.r
        val composerImpl = composer as g0_2
        // When this check fails, the whole card body below is skipped and only Y runs in the else
        // branch.
        if (composerImpl.V(changed and 1, (changed and 0x11) != 16)) {
            val modifier = o1.n_2.a
            val paddedModifier = u.c_2.q(modifier, 20f)
            // A new a4_2 is built only when the slot read back is emptySlot; any other value is
            // used as it is and passed to o.o_2.k as a Function0.
            var cardClick: Any? = composerImpl.Q()
            val emptySlot = x0.j_2.a
            if (cardClick === emptySlot) {
                cardClick = a4_2(6)
                composerImpl.o0(cardClick)
            }
            val cardModifier = o.o_2.k(paddedModifier, null, null, false, null, cardClick as Function0<e0_2>, 28)
            val column = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0)
            val columnHash = composerImpl.T.hashCode()
            val columnLocals = composerImpl.l()
            val columnModifier = o1.a_2.c(cardModifier, composer)
            val constructor = o2.e_2.b
            // Every layout group here follows the same steps: h0, then k with the constructor when
            // S is true or r0 otherwise, then the x0.r_2 calls with the o2.e_2 values picked up
            // above. Each such group is matched by a later q(true), and each e0 group by a
            // q(false), so these calls must stay nested in this order.
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.r0()
            }
            val setPolicy = o2.e_2.e
            x0.r_2.G(column, composer, setPolicy)
            val setLocals = o2.e_2.d
            x0.r_2.G(columnLocals, composer, setLocals)
            val setHash = o2.e_2.f
            x0.r_2.w(composer, columnHash, setHash)
            val applyKey = o2.e_2.g
            x0.r_2.C(composer, applyKey)
            val setModifier = o2.e_2.c
            x0.r_2.G(columnModifier, composer, setModifier)

            // Header row: title and close icon
            val startArrangement = u.i_2.a
            val headerRow = x0_2.a(startArrangement, headerAlignment, composer, 48)
            val headerHash = composerImpl.T.hashCode()
            val headerLocals = composerImpl.l()
            val headerModifier = o1.a_2.c(modifier, composer)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.r0()
            }
            x0.r_2.G(headerRow, composer, setPolicy)
            x0.r_2.G(headerLocals, composer, setLocals)
            x0.r_2.w(composer, headerHash, setHash)
            x0.r_2.C(composer, applyKey)
            x0.r_2.G(headerModifier, composer, setModifier)
            val typography = r8_2.a
            val titleStyle = (composerImpl.j(typography) as q8_2).g
            val titleWeight = d3.k_2.l
            if (!(1.0f > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero")
            }
            j7_2.b("设置生日", i0_2(1.0f, true), calendarState.textPrimary, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0,
                titleStyle, composer, 1572864, 0, 131000)
            val iconContent = i1.m_2.d(481059661, ThemedIconContent(calendarState, 18), composer)
            // The header icon runs onClick, the same callback the action row's
            // ThemedTextContent(calendarState, 10) button uses, so both buttons share one
            // callback.
            q5_2.e(onClick, null, false, null, null, null, iconContent, composer, 1572864, 62)
            composerImpl.q(true)
            // The gaps between sections are fixed: 10 after the header, 12 after the options, 14
            // before the days and the leap option, and 18 before the buttons.
            u.c_2.d(b1_2.f(modifier, 10f), composer)

            // Calendar type options
            val optionsRow = x0_2.a(u.i_2.g(8f), optionsAlignment, composer, 6)
            val optionsHash = composerImpl.T.hashCode()
            val optionsLocals = composerImpl.l()
            val optionsModifier = o1.a_2.c(modifier, composer)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.r0()
            }
            x0.r_2.G(optionsRow, composer, setPolicy)
            x0.r_2.G(optionsLocals, composer, setLocals)
            x0.r_2.w(composer, optionsHash, setHash)
            x0.r_2.C(composer, applyKey)
            x0.r_2.G(optionsModifier, composer, setModifier)
            val calendarType = this.calendarType
            // Only the exact strings "solar" and "lunar" select an option. Any other value leaves
            // both unselected, while later sections treat it like lunar for months and days but
            // hide the leap option.
            val isSolar = calendarType.value == "solar"
            // Each option's StateAction is built only when the slot read back is emptySlot, and it
            // is given the calendarType state itself rather than its current value.
            var selectSolar: Any? = composerImpl.Q()
            if (selectSolar === emptySlot) {
                selectSolar = StateAction(12, calendarType)
                composerImpl.o0(selectSolar)
            }
            n0_2.b(isSolar, selectSolar as Function0<e0_2>, PickerLabels.solarLabel, null, false, null, null, null, null,
                composer, 432, 4088)
            val isLunarSelected = calendarType.value == "lunar"
            var selectLunar: Any? = composerImpl.Q()
            if (selectLunar === emptySlot) {
                selectLunar = StateAction(13, calendarType)
                composerImpl.o0(selectLunar)
            }
            n0_2.b(isLunarSelected, selectLunar as Function0<e0_2>, PickerLabels.lunarLabel, null, false, null, null, null,
                null, composer, 432, 4088)
            composerImpl.q(true)
            u.c_2.d(b1_2.f(modifier, 12f), composer)

            // Month chips
            val monthLabelStyle = (composerImpl.j(typography) as q8_2).n
            j7_2.b("月份", null, calendarState.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, monthLabelStyle,
                composer, 6, 0, 131066)
            // chipSpacing serves both as the gap under each section label and as an argument to
            // every chip's modifier.
            val chipSpacing = 6f
            u.c_2.d(b1_2.f(modifier, chipSpacing), composer)
            val monthRowModifier = o.o_2.s(modifier, o.o_2.r(composer), false)
            val monthRow = x0_2.a(startArrangement, optionsAlignment, composer, 0)
            val monthRowHash = composerImpl.T.hashCode()
            val monthRowLocals = composerImpl.l()
            val monthRowContentModifier = o1.a_2.c(monthRowModifier, composer)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.r0()
            }
            x0.r_2.G(monthRow, composer, setPolicy)
            x0.r_2.G(monthRowLocals, composer, setLocals)
            x0.r_2.w(composer, monthRowHash, setHash)
            x0.r_2.C(composer, applyKey)
            x0.r_2.G(monthRowContentModifier, composer, setModifier)
            // Twelve labels are built either way: solar labels append a suffix to the number
            // (month 3 gives "3月"), and lunar labels come from LunarCalendar.monthName.
            val monthLabels = ArrayList<String>()
            if (calendarType.value == "solar") {
                for (month in 1..12) {
                    monthLabels.add("${month}月")
                }
            } else {
                for (month in 1..12) {
                    monthLabels.add(LunarCalendar.monthName(month))
                }
            }
            // This keyed group wraps the month loop and is closed by the q(false) right after it.
            composerImpl.e0(-1529463590)
            val solarMonth = this.solarMonth
            val lunarMonth = this.lunarMonth
            var position = 0
            while (position < monthLabels.size) {
                val label = monthLabels[position]
                val month = position + 1
                // Selection compares against the one-based month: position 2 gives month 3, so the
                // third chip is selected when the active month state holds 3.
                val selected = if (calendarType.value == "solar") {
                    solarMonth.value == month
                } else {
                    lunarMonth.value == month
                }
                val positionChanged = composerImpl.d(position)
                var selectMonth: Any? = composerImpl.Q()
                // The setter is rebuilt when d(position) is true or the slot is empty. It receives
                // the zero-based position and flag 1, unlike the day chips, which pass the
                // one-based day and flag 0.
                if (positionChanged || selectMonth === emptySlot) {
                    selectMonth = CalendarValueSetter(position, calendarType, solarMonth, lunarMonth, 1)
                    composerImpl.o0(selectMonth)
                }
                n0_2.b(selected, selectMonth as Function0<e0_2>, i1.m_2.d(-519702342, TextContent(label, 3), composer),
                    u.c_2.t(modifier, 0.0f, 0.0f, chipSpacing, 0.0f, 11), false, null, null, null, null, composer,
                    3456, 4080)
                // Advances to the next index, since month is position + 1.
                position = month
            }
            composerImpl.q(false)
            // Closes the month row; the day section starts a new row with its own group.
            composerImpl.q(true)

            // Day chips
            val sectionSpacing = 14f
            u.c_2.d(b1_2.f(modifier, sectionSpacing), composer)
            val dayLabelStyle = (composerImpl.j(r8_2.a) as q8_2).n
            j7_2.b("日期", null, calendarState.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, dayLabelStyle,
                composer, 6, 0, 131066)
            u.c_2.d(b1_2.f(modifier, chipSpacing), composer)
            val dayRowModifier = o.o_2.s(modifier, o.o_2.r(composer), false)
            val dayRow = x0_2.a(u.i_2.a, optionsAlignment, composer, 0)
            val dayRowHash = composerImpl.T.hashCode()
            val dayRowLocals = composerImpl.l()
            val dayRowContentModifier = o1.a_2.c(dayRowModifier, composer)
            val dayRowConstructor = o2.e_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(dayRowConstructor)
            } else {
                composerImpl.r0()
            }
            x0.r_2.G(dayRow, composer, o2.e_2.e)
            x0.r_2.G(dayRowLocals, composer, o2.e_2.d)
            x0.r_2.w(composer, dayRowHash, o2.e_2.f)
            x0.r_2.C(composer, o2.e_2.g)
            x0.r_2.G(dayRowContentModifier, composer, o2.e_2.c)
            // Lunar months always offer 30 days
            val dayCount = if (calendarType.value == "solar") solarDayCount else 30
            composerImpl.e0(-769334012)
            val solarDay = this.solarDay
            val lunarDay = this.lunarDay
            for (day in 1..dayCount) {
                val selected = if (calendarType.value == "solar") {
                    solarDay.value == day
                } else {
                    lunarDay.value == day
                }
                val dayChanged = composerImpl.d(day)
                var selectDay: Any? = composerImpl.Q()
                if (dayChanged || selectDay === emptySlot) {
                    selectDay = CalendarValueSetter(day, calendarType, solarDay, lunarDay, 0)
                    composerImpl.o0(selectDay)
                }
                n0_2.b(selected, selectDay as Function0<e0_2>, i1.m_2.d(-1978828889, DayLabelContent(day, calendarType), composer),
                    u.c_2.t(modifier, 0.0f, 0.0f, chipSpacing, 0.0f, 11), false, null, null, null, null, composer,
                    3456, 4080)
            }
            composerImpl.q(false)
            composerImpl.q(true)

            // Leap month toggle, lunar only
            val isLunar = calendarType.value == "lunar"
            val leapMonth = this.leapMonth
            // Both branches open a group with a different key and share the q(false) below, so the
            // group count stays the same whichever calendar is active.
            if (isLunar) {
                composerImpl.e0(1878980940)
                u.c_2.d(b1_2.f(modifier, sectionSpacing), composer)
                val isLeap = leapMonth.value
                // The toggle's StateAction is given the leapMonth state. That value matters again
                // only in DateSelectionAction, which adds the leap marker to lunar results only.
                var toggleLeap: Any? = composerImpl.Q()
                if (toggleLeap === emptySlot) {
                    toggleLeap = StateAction(11, leapMonth)
                    composerImpl.o0(toggleLeap)
                }
                n0_2.b(isLeap, toggleLeap as Function0<e0_2>, PickerLabels.leapMonthLabel, null, false, null, null, null,
                    null, composer, 432, 4088)
            } else {
                composerImpl.e0(1870641971)
            }
            composerImpl.q(false)
            u.c_2.d(b1_2.f(modifier, 18f), composer)

            // Action buttons
            val buttonRowModifier = b1_2.d(modifier, 1.0f)
            val buttonRow = x0_2.a(u.i_2.b, headerAlignment, composer, 54)
            val buttonRowHash = composerImpl.T.hashCode()
            val buttonRowLocals = composerImpl.l()
            val buttonRowContentModifier = o1.a_2.c(buttonRowModifier, composer)
            val buttonRowConstructor = o2.e_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(buttonRowConstructor)
            } else {
                composerImpl.r0()
            }
            x0.r_2.G(buttonRow, composer, o2.e_2.e)
            x0.r_2.G(buttonRowLocals, composer, o2.e_2.d)
            x0.r_2.w(composer, buttonRowHash, o2.e_2.f)
            x0.r_2.C(composer, o2.e_2.g)
            x0.r_2.G(buttonRowContentModifier, composer, o2.e_2.c)
            // The clear button is shown unless d1 holds for both primaryText and secondaryText;
            // either branch opens a group that the q(false) after it closes.
            if (g8.m_2.d1(primaryText) && g8.m_2.d1(secondaryText)) {
                composerImpl.e0(-294218735)
            } else {
                composerImpl.e0(-285250714)
                q5_2.i(onClear, null, false, null, null, null, PickerLabels.clearLabel, composer, 805306368, 510)
            }
            composerImpl.q(false)
            q5_2.i(onClick, null, false, null, null, null,
                i1.m_2.d(1156530196, ThemedTextContent(calendarState, 10), composer), composer, 805306368, 510)
            val onValueChanged = this.onValueChanged
            val index = this.index
            // The non-short-circuit or calls both f and d on every pass, and the confirm action is
            // rebuilt if either returns true or the slot is empty.
            val keysChanged = composerImpl.f(onValueChanged) or composerImpl.d(index)
            var confirm: Any? = composerImpl.Q()
            if (keysChanged || confirm === emptySlot) {
                // DateSelectionAction reads the state values only inside its invoke. A stored
                // instance therefore still reports the latest month, day and leap choice when
                // pressed, even though it is not rebuilt when those change.
                confirm = DateSelectionAction(onValueChanged, index, calendarType, solarMonth, leapMonth, lunarMonth, lunarDay)
                composerImpl.o0(confirm)
            }
            q5_2.i(confirm as Function0<e0_2>, null, false, null, null, null,
                i1.m_2.d(1296336573, ThemedTextContent(calendarState, 11), composer), composer, 805306368, 510)
            // Closes the action row and then the outer column opened at the top of the body.
            composerImpl.q(true)
            composerImpl.q(true)
        } else {
            composerImpl.Y()
        }
        return e0_2.a
    }
}

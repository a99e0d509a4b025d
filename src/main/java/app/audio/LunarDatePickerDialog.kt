package app.audio

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cake
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.backdrop.GlassSurface
import app.backdrop.currentAstroColors
import app.screens.SettingsEntry
import com.misatia.chat.data.ProfileStore
import com.misatia.chat.data.birthdayLabel
import java.time.YearMonth
import kotlinx.coroutines.launch

/**
 * The user's birthday: a row with the saved date (solar or lunar) that opens the birthday picker
 * card in a dialog. The card starts at the saved date; saving or clearing writes it through
 * ProfileStore.setBirthday and closes the dialog.
 */
@Composable
fun LunarDatePickerDialog() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val colors = currentAstroColors()
    val birthday = remember { ProfileStore.birthdayFlow(context) }.collectAsState(ProfileStore.birthdayNow()).value
    var open by remember { mutableStateOf(false) }
    val label = birthday?.let { birthdayLabel(it.calendar, it.mmdd, it.lunar) }
    SettingsEntry(icon = Icons.Filled.Cake, title = "生日", subtitle = label ?: "点击设置生日", onClick = { open = true })
    if (!open) return
    // "MM-DD" and "[闰]M-D" as the store keeps them; anything unreadable starts at the 1st of month 1.
    val solar = birthday?.mmdd.orEmpty().split("-").mapNotNull { it.toIntOrNull() }
    val lunarText = birthday?.lunar.orEmpty()
    val lunar = lunarText.removePrefix("闰").split("-").mapNotNull { it.toIntOrNull() }
    val calendarType = remember { mutableStateOf(if (birthday?.calendar == "lunar") "lunar" else "solar") }
    val solarMonth = remember { mutableStateOf(solar.getOrNull(0)?.takeIf { it in 1..12 } ?: 1) }
    val solarDay = remember { mutableStateOf(solar.getOrNull(1)?.takeIf { it in 1..31 } ?: 1) }
    val lunarMonth = remember { mutableStateOf(lunar.getOrNull(0)?.takeIf { it in 1..12 } ?: 1) }
    val lunarDay = remember { mutableStateOf(lunar.getOrNull(1)?.takeIf { it in 1..30 } ?: 1) }
    val leapMonth = remember { mutableStateOf(lunarText.startsWith("闰")) }
    // Days of the solar month in a leap year, so 2月29日 can be picked.
    val solarDayCount = YearMonth.of(2000, solarMonth.value).lengthOfMonth()
    val close = { open = false }
    val card = BirthdayPickerCard(
        colors, close, calendarType, solarMonth, lunarMonth, solarDayCount, solarDay, lunarDay, leapMonth,
        birthday?.mmdd.orEmpty(), birthday?.lunar.orEmpty(),
        onClear = {
            scope.launch { ProfileStore.setBirthday(context, calendarType.value, "", "") }
            close()
        },
        onValueChanged = { calendar, mmdd, lunarDate ->
            scope.launch { ProfileStore.setBirthday(context, calendar, mmdd, lunarDate) }
            close()
        },
        index = minOf(solarDay.value, solarDayCount),
    )
    Dialog(onDismissRequest = close) {
        GlassSurface(shape = RoundedCornerShape(28.dp), modifier = Modifier.fillMaxWidth(), tintAlpha = if (colors.isDark) 0.8f else 0.84f) {
            card.invoke(this, currentComposer, 0)
        }
    }
}

@file:Suppress("ClassName", "UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// material3's date picker header frame under its shortened name (t0.e2_2 restarts it): the internal
// DateEntryContainer, whose JVM name (DateEntryContainer-au3_HiA) Java can't write.
package t0

import androidx.compose.material3.DatePickerColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

object y2_2 {
    /** DateEntryContainer: the title, headline and mode toggle above [content], at least [headerMinHeight] dp tall. */
    @JvmStatic
    fun a(modifier: Modifier, title: Function2<*, *, *>?, headline: Function2<*, *, *>?, modeToggleButton: Function2<*, *, *>?,
          colors: DatePickerColors, headlineTextStyle: TextStyle, headerMinHeight: Float, content: Function2<*, *, *>,
          composer: Composer, changed: Int) {
        val frame: @Composable () -> Unit = {
            androidx.compose.material3.DateEntryContainer(modifier, title as (@Composable () -> Unit)?, headline as (@Composable () -> Unit)?,
                modeToggleButton as (@Composable () -> Unit)?, colors, headlineTextStyle, Dp(headerMinHeight), content as @Composable () -> Unit)
        }
        (frame as (Composer, Int) -> Unit)(composer, 0)
    }
}

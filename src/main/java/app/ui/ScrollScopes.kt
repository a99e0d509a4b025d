@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Foundation's nested scroll scope (an internal interface) for Java callers: scrollBy(offset,
// source) with the packed offset and the source's number (1 = user input).
package app.ui

import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

object ScrollScopes {
    @JvmStatic
    fun scrollBy(scope: Any?, offset: Long, source: Int): Long = (scope as NestedScrollScope).scrollBy(
        Offset(offset), if (source == 1) NestedScrollSource.UserInput else NestedScrollSource.SideEffect,
    ).packedValue
}

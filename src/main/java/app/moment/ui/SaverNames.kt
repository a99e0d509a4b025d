package app.moment.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.mutableIntStateOf

// The members SettingPromptAction's saver kinds (3, 13, 24) read, under R8's names: the pull state's
// animated fraction (a.d()), a list's or grid's scroll position (e / d) with its index (b) and
// offset (c); each reads the library's public value behind the field.
val PullToRefreshState.a: PullToRefreshState get() = this
fun PullToRefreshState.d(): Float = distanceFraction
val LazyListState.e: LazyListState get() = this
val LazyListState.b: IntState get() = mutableIntStateOf(firstVisibleItemIndex)
val LazyListState.c: IntState get() = mutableIntStateOf(firstVisibleItemScrollOffset)
val LazyGridState.d: LazyGridState get() = this
val LazyGridState.b: IntState get() = mutableIntStateOf(firstVisibleItemIndex)
val LazyGridState.c: IntState get() = mutableIntStateOf(firstVisibleItemScrollOffset)
fun IntState.g(): Int = intValue

/*
 * Builds the content for one feature card chosen by index. Indices 0 to 2 each map to a fixed
 * card, and every other index, including negative ones, falls through to the last card. Tapping a
 * card launches a coroutine on the given scope that shows a snackbar with that card's title
 * string.
 */
package app.chat.ui7

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One feature card per index; a tap reports the feature through the snackbar.
internal fun featureCardItem(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    index: Int,
): @Composable LazyItemScope.() -> Unit = {
    when (index) {
        0 -> FeatureCard(
            "\u548c\u98ce\u5929\u6c14",
            "\u67e5\u57ce\u5e02\u5b9e\u65f6\u5929\u6c14\uff0c\u81ea\u52a8\u53d1\u5929\u6c14\u5361\u7247",
        ) {
            // showSnackbar is a suspend call that waits until the snackbar is dismissed. It has to
            // run in a launched coroutine, because the click callback itself cannot suspend.
            scope.launch { snackbarHostState.showSnackbar("\u548c\u98ce\u5929\u6c14") }
        }
        1 -> FeatureCard(
            "\u8bb0\u5fc6",
            "\u8bb0\u4f4f\u4f60\u548c agent \u8bf4\u8fc7\u7684\u91cd\u70b9",
        ) {
            scope.launch { snackbarHostState.showSnackbar("\u8bb0\u5fc6") }
        }
        2 -> FeatureCard(
            "\u77e5\u8bc6\u5e93",
            "\u4e0a\u4f20\u6587\u6863\uff0c\u968f\u65f6\u63d0\u95ee",
        ) {
            scope.launch { snackbarHostState.showSnackbar("\u77e5\u8bc6\u5e93") }
        }
        else -> FeatureCard(
            "\u8054\u7f51\u641c\u7d22",
            "\u9700\u8981\u6700\u65b0\u4fe1\u606f\u65f6\u81ea\u52a8\u67e5",
        ) {
            scope.launch { snackbarHostState.showSnackbar("\u8054\u7f51\u641c\u7d22") }
        }
    }
}

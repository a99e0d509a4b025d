/*
 * Builds the transition between navigation screens: none, or a horizontal slide with fade, chosen
 * by the construction flag.
 */
package app.chat.ui3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

/**
 * swipeEdge is not read; the result depends only on compactLayout.
 */
class NavDisplayPaneFactory(private val compactLayout: Boolean) : Function2<AnimatedContentTransitionScope<*>, Int, ContentTransform> {
    // No animation when compactLayout is set; otherwise slide and fade both screens horizontally.
    override operator fun invoke(scope: AnimatedContentTransitionScope<*>, swipeEdge: Int): ContentTransform = if (compactLayout) {
        EnterTransition.None togetherWith ExitTransition.None
    } else {
        (slideInHorizontally(tween(260, easing = FastOutSlowInEasing)) { -it } + fadeIn(tween(220))) togetherWith
            (slideOutHorizontally(tween(240, easing = FastOutSlowInEasing)) { it } + fadeOut(tween(180)))
    }
}

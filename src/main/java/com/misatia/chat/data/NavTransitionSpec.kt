/*
 * Packs several small callbacks into one Function1 whose behaviour is picked by kind: room
 * operations (0, 1), navigation content transitions (2, 3), horizontal slide offsets (4, 5), and a
 * binding update for any other kind. The reverse flag means something different per kind. It is
 * forwarded to RoomStore and BindingHelper, it turns off animation in kinds 2 and 3, and it sets
 * the slide direction in kinds 4 and 5. Kind 2 builds kind 4 and kind 5 instances as offset
 * lambdas, so the tab-switch direction reaches them through the reverse field.
 */
package com.misatia.chat.data

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import app.binding.BindingHelper
import app.binding.BindingTarget
import app.nav.tabIndexOf
import app.route.RouteA
import app.route.RouteB
import app.route.RouteB0
import app.route.RouteC
import app.route.RouteC0
import app.route.RouteD0
import app.route.RouteE
import app.route.RouteE0
import app.route.RouteF
import app.route.RouteF0
import app.route.RouteG
import app.route.RouteG0
import app.route.RouteH
import app.route.RouteH0
import app.route.RouteI
import app.route.RouteI0
import app.route.RouteK
import app.route.RouteK0
import app.route.RouteL
import app.route.RouteM
import app.route.RouteM0
import app.route.RouteN
import app.route.RouteO
import app.route.RouteP
import app.route.RouteQ
import app.route.RouteR
import app.route.RouteS
import app.route.RouteT
import app.route.RouteU
import app.route.RouteV
import app.route.RouteX
import app.route.RouteY
import app.route.RouteZ

class NavTransitionSpec(
    val reverse: Boolean,
    val kind: Int
) : Function1<Any, Any?> {
    /**
     * p1 is cast to whatever type the chosen kind expects, so passing another type throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any): Any? = run {
        when (kind) {
            0 -> RoomStore.mapRoom(reverse, p1 as AiRoom)
            1 -> RoomStore.selectRoom(reverse, p1 as AiRoom)
            2 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // Both states get a tab index; a null index on either side skips the tab-switch
                // branch below.
                val from = tabIndexOf((scope.initialState as r4.c_2<*>).key)
                val to = tabIndexOf((scope.targetState as r4.c_2<*>).key)
                val key = (scope.targetState as r4.c_2<*>).key
                // Routes that open as a sub page sliding in from the side.
                val isSubRoute = key is RouteL || key is RouteP || key is RouteR || key is RouteF0 ||
                    key is RouteT || key is RouteG0 || key is RouteG || key is RouteQ ||
                    key is RouteI0 || key is RouteK || key is RouteH0 || key is RouteH ||
                    key is RouteK0 || key is RouteV || key is RouteS || key is RouteB0 ||
                    key is RouteE0 || key is RouteC0 || key is RouteB || key is RouteF ||
                    key is RouteC || key is RouteE || key is RouteY || key is RouteM ||
                    key is RouteI || key is RouteA || key is RouteD0 || key is RouteM0
                // Routes that cross-fade.
                val isFadeRoute = key is RouteU || key is RouteO || key is RouteZ ||
                    key is RouteN || key is RouteX
                // Branch order matters. Reverse turns off animation outright, and a sub route
                // slides in even when both ends have tab indexes, so tab direction only applies to
                // other targets.
                if (reverse) {
                    EnterTransition.None togetherWith ExitTransition.None
                } else if (isSubRoute) {
                    // The new page enters from a full width to the right while the old one drifts
                    // a third of its width left, and both fade.
                    slideInHorizontally(
                        animationSpec = tween(260, easing = FastOutSlowInEasing),
                        initialOffsetX = { it }
                    ) + fadeIn(tween(220)) togetherWith
                        slideOutHorizontally(
                            animationSpec = tween(240, easing = FastOutSlowInEasing),
                            targetOffsetX = { -it / 3 }
                        ) + fadeOut(tween(180))
                } else if (from != null && to != null && from != to) {
                    // Switching between main tabs slides in the direction of the target tab.
                    val forward = to > from
                    // Offsets come from kinds 4 and 5 with reverse set to forward. On a 1080 px
                    // width going forward, entry starts at +540 and exit ends at -360; going back,
                    // the signs flip.
                    slideInHorizontally(
                        animationSpec = tween(300, easing = FastOutSlowInEasing),
                        initialOffsetX = NavTransitionSpec(forward, 4) as (Int) -> Int
                    ) + fadeIn(tween(220)) togetherWith
                        slideOutHorizontally(
                            animationSpec = tween(300, easing = FastOutSlowInEasing),
                            targetOffsetX = NavTransitionSpec(forward, 5) as (Int) -> Int
                        ) + fadeOut(tween(190))
                } else if (isFadeRoute) {
                    // Cross-fade is used only when neither slide case applied.
                    fadeIn(tween(260, easing = FastOutSlowInEasing)) togetherWith
                        fadeOut(tween(190, easing = FastOutSlowInEasing))
                } else {
                    // Any other target switches instantly.
                    EnterTransition.None togetherWith ExitTransition.None
                }
            }
            3 -> {
                if (reverse) {
                    EnterTransition.None togetherWith ExitTransition.None
                } else {
                    // This mirrors the sub-route slide: the incoming page comes from a third of
                    // its width to the left, and the outgoing page leaves fully to the right.
                    slideInHorizontally(
                        animationSpec = tween(260, easing = FastOutSlowInEasing),
                        initialOffsetX = { -it / 3 }
                    ) + fadeIn(tween(220)) togetherWith
                        slideOutHorizontally(
                            animationSpec = tween(240, easing = FastOutSlowInEasing),
                            targetOffsetX = { it }
                        ) + fadeOut(tween(180))
                }
            }
            // With reverse true the offset is +width/2, otherwise -width/2; integer division
            // truncates, so 1081 gives 540.
            4 -> (if (!reverse) -(p1 as Int) else (p1 as Int)) / 2
            // With reverse true the offset is -width/3, otherwise +width/3.
            5 -> (if (reverse) -(p1 as Int) else (p1 as Int)) / 3
            else -> {
                // Unit is returned explicitly so this branch yields a value like the others.
                BindingHelper.update(p1 as BindingTarget, reverse)
                Unit
            }
        }
    }
}

@file:Suppress("ClassName", "FunctionName")

// The navigation display's scene locals under their shortened names: b_2.a is the
// AnimatedContentScope a scene is shown in; a_2(scene) pairs the scene's key with the scene.
package s4

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object b_2 {
    @JvmField
    val a: ProvidableCompositionLocal<AnimatedContentScope> =
        staticCompositionLocalOf { error("No AnimatedContentScope provided for this scene") }
}

fun a_2(scene: r4.c_2<*>): Pair<Any?, r4.c_2<*>> = scene.key to scene

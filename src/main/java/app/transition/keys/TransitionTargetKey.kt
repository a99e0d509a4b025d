package app.transition.keys

import app.transition.TransitionTarget
import kotlin.reflect.KClass

/** Names a scene among a transition's scenes: its class and its key. */
data class TransitionTargetKey(val sceneClass: KClass<*>, val key: Any) {
    constructor(scene: TransitionTarget) : this(scene::class, scene.key)
}

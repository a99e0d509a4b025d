package app.chat.ui2

/** The listeners registered while a composable lasts (EffectDisposer kind 1 removes one). */
class ListenerRegistry {
    val listeners: MutableList<(Any?) -> Unit> = mutableListOf()
}

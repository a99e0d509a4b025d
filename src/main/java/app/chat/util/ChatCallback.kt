package app.chat.util

/**
 * R8-merged restore lambdas of the app's runtime-saveable copy; the kind picks the body (the same
 * bodies as kinds 11 and 12 of app/chat/ui3/ValueMappingFunction.kt, which is not built).
 */
class ChatCallback(val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // The saveable state holder's restore: its saved states, one map per key.
        11 -> l1.c_2(value as MutableMap<Any, Map<String, List<Any?>>>)
        // The default saver's restore: the value as it was saved.
        12 -> value
        else -> throw IllegalArgumentException("ChatCallback kind $kind")
    }
}

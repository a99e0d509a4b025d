package app.chat.ui2

import androidx.compose.runtime.saveable.SaverScope

/**
 * R8-merged save lambdas that wrap another save function; the kind picks the body. Kind 7 is
 * createSaver's (a list saver's save): the list the wrapped function makes is stored as an
 * ArrayList, each item checked to be savable, and an empty list saves nothing.
 */
class SaverWrapper(val kind: Int, private val save: (Any?, Any?) -> Any?) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, value: Any?): Any? = when (kind) {
        7 -> {
            val list = save(scope, value) as List<*>
            for (item in list) {
                if (item != null) require((scope as SaverScope).canBeSaved(item)) { "item can't be saved" }
            }
            if (list.isNotEmpty()) ArrayList(list) else null
        }
        else -> throw IllegalArgumentException("SaverWrapper kind $kind")
    }
}

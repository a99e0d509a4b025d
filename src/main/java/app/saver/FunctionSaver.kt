package app.saver

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * The app's copy of runtime-saveable's Saver(save, restore): a saver made of its two functions.
 * R8 merged it with other classes; the kind (8, the only one any file names) picks this one.
 */
class FunctionSaver(
    private val saveBlock: (Any?, Any?) -> Any?,
    val kind: Int,
    private val restoreBlock: (Any?) -> Any?,
) : Saver<Any?, Any> {
    override fun SaverScope.save(value: Any?): Any? = saveBlock(this, value)

    override fun restore(value: Any): Any? = restoreBlock(value)
}

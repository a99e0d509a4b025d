package app.chat.ui7

import com.misatia.chat.data.MemoryStar

/** A memory star's list key, its id (ValueMapper's kind 0, written apart until ValueMapper builds). */
object StarIdKey : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = (value as MemoryStar).id
}

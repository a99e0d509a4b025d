package app.chat.ui2

/** LazyListScope.items' key for an index (kind 3): the selector applied to the row at that index. */
class ItemKeyLambda(val selector: (Any?) -> Any, val kind: Int, val rows: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(rows[index])
}

/** LazyListScope.items' content type for an index (kind 1): all rows are of one type. */
class ItemTypeLambda(val kind: Int, val rows: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

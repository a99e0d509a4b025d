package collection

/** androidx.collection's growable int list. */
typealias MutableInts = androidx.collection.MutableIntList

/** The list's backing array (IntList.content is Kotlin-internal). */
val MutableInts.content: IntArray get() = IntListContent.of(this)

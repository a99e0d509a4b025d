package collection

/** androidx.collection's growable int list. */
typealias MutableInts = androidx.collection.MutableIntList

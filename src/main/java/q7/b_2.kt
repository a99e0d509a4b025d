/*
 * Presents an enum's entries array as a read-only random-access List. Its size is the array
 * length, and membership and index lookups use each constant's ordinal instead of scanning.
 */
package q7

import k7.d_2
import k7.p0
import java.io.Serializable
import java.util.RandomAccess

public class b_2<T : Enum<T>>(private val entries: Array<out T>) :
    d_2<T>(0),
    a_2<T>,
    RandomAccess,
    Serializable {
    override fun b(): Int {
        return entries.size
    }

    /**
     * A single lookup at the element's ordinal replaces a scan, and the identity check rejects any
     * other object at that position.
     */
    override fun contains(element: T): Boolean {
        // Check by identity
        return entries.p0(element.ordinal) === element
    }

    override fun get(index: Int): T {
        val count = entries.size
        // Indices outside 0 until size are rejected with both the index and the size in the
        // message.
        if (index < 0 || index >= count) {
            throw IndexOutOfBoundsException("index: $index, size: $count")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        // Check by identity
        val ordinal = element.ordinal
        return if (entries.p0(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.p0(ordinal) === element) ordinal else -1
    }
}

/*
 * Pairs a navigation key with a content key, metadata and a composable that receives the key when
 * Content() runs. Equality treats the content lambda by reference, so two entries that differ only
 * in their lambda instance are not equal.
 */
package app.lifecycle2

import androidx.compose.runtime.Composable

class NavEntry<T : Any>(
    val key: T,
    @JvmField val contentKey: Any,
    val metadata: Map<String, Any?>,
    val content: @Composable (T) -> Unit
) {
    constructor(entry: NavEntry<T>, content: @Composable (T) -> Unit) :
        this(entry.key, entry.contentKey, entry.metadata, content)

    /**
     * contentKey becomes a Pair of the key's string and class name, e.g. "Home" gives ("Home",
     * "class kotlin.String").
     */
    constructor(key: T, content: @Composable (T) -> Unit) :
        this(key, key.toString() to key::class.toString(), emptyMap(), content)

    @Composable
    fun Content() {
        content(key)
    }

    /** Content() under the name the recovered lambdas (ToggleAction) call. */
    @Composable
    fun renderContent() = Content()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as NavEntry<*>
        // Identity comparison on content means a copy made with the first secondary constructor
        // equals the source only when it is given the same lambda instance.
        return key == other.key &&
            contentKey == other.contentKey &&
            metadata == other.metadata &&
            content === other.content
    }

    override fun hashCode(): Int {
        val keyHash = key.hashCode() * 31
        val contentKeyHash = contentKey.hashCode() * 31 + keyHash
        val metadataHash = metadata.hashCode() * 31 + contentKeyHash
        // Each part ends up multiplied by 31 exactly once, e.g. hashes 1, 2, 3, 4 give 31 × 10 =
        // 310.
        return content.hashCode() * 31 + metadataHash
    }

    override fun toString(): String =
        "NavEntry(key=$key, contentKey=$contentKey, metadata=$metadata, content=$content)"
}

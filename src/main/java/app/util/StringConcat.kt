package app.util

/** Java's String.concat, as the status line parser in ComposeUtils.kt calls it. */
fun String.concat(other: String): String = this + other

/*
 * Static isBlank for Java: true for empty or whitespace-only text.
 */
package strings

/** kotlin.text's isBlank. */
object StringUtils {
    @JvmStatic fun isBlank(text: CharSequence): Boolean = text.isBlank()
}

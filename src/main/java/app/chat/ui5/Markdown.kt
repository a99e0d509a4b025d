package app.chat.ui5

/**
 * One block of a reply read as markdown: [Code], [Heading], [Quote], [BulletList], [OrderedList],
 * [Table] and [Paragraph]. [MarkdownParser] makes them and MarkdownContent (ChatCompose.kt) draws
 * them.
 */
abstract class ContentNode

/** The name Quote gives the base. */
typealias MarkdownBlock = ContentNode

/** Lines of plain text between the other blocks. */
data class Paragraph(val lines: ArrayList<String>) : ContentNode()

/** Splits a reply into blocks, line by line; inline marks (**bold**, `code`) stay in the text. */
object MarkdownParser {
    private val heading = Regex("""^(#{1,6})\s+(.*)$""")
    private val quote = Regex("""^>\s?(.*)$""")
    private val bullet = Regex("""^\s*[-*+]\s+(.*)$""")
    private val numbered = Regex("""^\s*\d+[.)]\s+(.*)$""")
    private val tableRow = Regex("""^\s*\|.*\|\s*$""")
    private val tableRule = Regex("""^[\s|:\-]+$""")

    fun parse(text: String): List<ContentNode> {
        val blocks = ArrayList<ContentNode>()
        val lines = text.replace("\r\n", "\n").split('\n')
        var i = 0
        // Consecutive lines that match [pattern] become one block, each line's first group kept.
        fun run(pattern: Regex): ArrayList<String> {
            val items = ArrayList<String>()
            while (i < lines.size) {
                items.add((pattern.find(lines[i]) ?: break).groupValues[1])
                i++
            }
            return items
        }
        while (i < lines.size) {
            val line = lines[i]
            when {
                line.trimStart().startsWith("```") -> {
                    val lang = line.trimStart().removePrefix("```").trim()
                    val code = ArrayList<String>()
                    i++
                    while (i < lines.size && !lines[i].trimStart().startsWith("```")) code.add(lines[i++])
                    i++
                    blocks.add(Code(lang, code.joinToString("\n")))
                }
                line.isBlank() -> i++
                heading.matches(line) -> {
                    val m = heading.find(line)!!
                    blocks.add(Heading(m.groupValues[1].length, m.groupValues[2].trim()))
                    i++
                }
                quote.matches(line) -> blocks.add(Quote(run(quote).joinToString("\n")))
                bullet.matches(line) -> blocks.add(BulletList(run(bullet)))
                numbered.matches(line) -> blocks.add(OrderedList(run(numbered)))
                tableRow.matches(line) -> {
                    val rows = ArrayList<List<String>>()
                    while (i < lines.size && tableRow.matches(lines[i])) {
                        val row = lines[i++]
                        if (!tableRule.matches(row)) rows.add(row.trim().removePrefix("|").removeSuffix("|").split('|').map { it.trim() })
                    }
                    blocks.add(Table(rows))
                }
                else -> {
                    val paragraph = ArrayList<String>()
                    while (i < lines.size && lines[i].isNotBlank() && startsBlock(lines[i]).not()) paragraph.add(lines[i++])
                    blocks.add(Paragraph(paragraph))
                }
            }
        }
        return blocks
    }

    private fun startsBlock(line: String) = line.trimStart().startsWith("```") || heading.matches(line) ||
        quote.matches(line) || bullet.matches(line) || numbered.matches(line) || tableRow.matches(line)
}

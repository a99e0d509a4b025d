/*
 * Sorts text into NONE, MILD or SERIOUS by regex search. The serious list is checked first, so a
 * text matching both lists is SERIOUS.
 */
package com.misatia.chat.data

object OffenseDetector {

    enum class Level { NONE, MILD, SERIOUS }
    data class Result(val level: Level, val reason: String = "")

    /**
     * The look-arounds stop 滚 from matching inside other words. The optional prefixes never change
     * whether a match is found.
     */
    private val seriousPatterns = listOf(
        "(你|给您|给你)?\\s*(快点)?\\s*(?<![摇翻打圆滚])(滚|滚开|滚蛋|滚远点)(?![动烫筒轮珠雪瓜])".toRegex(),
        "(你|给我)?\\s*(闭嘴|闭嘴吧|住口)".toRegex(),
        "(你)?\\s*(死开|去死|死去|消失吧|别出现)".toRegex(),
        "(你|你这个|你个)?\\s*(傻逼|废物|脑残|弱智|蠢货|白痴|有病)".toRegex(),
        "(你)?\\s*(算什么东西|有什么本事|有什么用|什么都不是|毫无价值)".toRegex()
    )

    private val mildPatterns = listOf(
        "你(好|真|太|很|有点|有点太)?\\s*(烦|烦人|讨厌)".toRegex(),
        "(?<!麻)(烦|讨厌)\\s*(死|透)?\\s*你".toRegex(),
        "(别|少|不要)?\\s*(?<!^麻|[^你好真太很]麻)(烦|吵|来烦)\\s*(我|了|啦)".toRegex(),
        "(不要|别|不想|不|懒得|谁)\\s*理(我|你)".toRegex(),
        "你(怎么|为什么)?这么(敷衍|无聊|没意思)".toRegex(),
        "算了不跟你说了".toRegex(),
        "再见吧".toRegex()
    )

    fun detect(text: String): Result {
        val t = text.trim()
        /**
         * Blank or whitespace-only text is always NONE.
         */
        if (t.isEmpty()) return Result(Level.NONE)
        if (seriousPatterns.any { it.containsMatchIn(t) }) {
            return Result(Level.SERIOUS, "言语攻击")
        }
        if (mildPatterns.any { it.containsMatchIn(t) }) {
            return Result(Level.MILD, "态度不好")
        }
        return Result(Level.NONE)
    }
}

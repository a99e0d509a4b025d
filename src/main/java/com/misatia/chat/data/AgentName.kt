/*
 * Normalizes a user-entered agent name for storage and display, and turns an id into a filename
 * fragment.
 */
package com.misatia.chat.data

/**
 * 清洗 AI/Agent 名字：去掉首尾空白和装饰后缀，供存库、显示、文件名用。
 */
object AgentName {
    // 名字里要去掉的装饰后缀
    private val suffix = listOf("", "", "", "")

    /**
     * 从用户输入里还出一个干净的名字。
     * - 去掉首尾空白；
     * - 扒掉装饰后缀，再去掉首尾的 ·、空格和全角空格；
     * - 洗完是空白的，就退回原输入去掉首尾空白的样子。
     */
    fun clean(raw: String): String {
        var s = raw.trim()
        suffix.forEach { s = s.replace("" + it, "").replace("" + it, "").replace(it, "") }
        s = s.trim().trim('·', ' ', '\u3000')
        return if (s.isBlank()) raw.trim() else s
    }

    /** 拿名字给存档文件起名用（替换不安全字符为 _，限 64 字符，空白时用 "agent"）。 */
    fun safeFilePart(id: String): String {
        // Every character outside the allowed set becomes "_", so a non-empty name such as "小明"
        // yields "__". Only an empty or all-whitespace id falls back to "agent".
        val t = id.trim().replace(Regex("[^A-Za-z0-9_-]"), "_").take(64)
        return if (t.isBlank()) "agent" else t
    }
}

/*
 * Holds the inputs for generating one image, plus a description built from its purpose and note.
 */
package com.misatia.chat.data

/** One image to generate. */
data class ImageTask(
    val prompt: String,
    val purpose: String,
    val note: String = "",
    val preferredSize: String? = null,
    val vertical: Boolean = false,
    val agentId: String? = null,
    /** 参考图的本机路径。 */
    val referenceImagePath: String? = null,
    val contextAware: Boolean = false,
    val selfie: Boolean = false
) {
    /**
     * Blank parts are dropped, so a blank note yields just the purpose, and two filled parts yield
     * "purpose；note".
     */
    val description: String
        get() = listOf(purpose, note).filter { it.isNotBlank() }.joinToString("；")
}

package com.misatia.chat.data

/** 一份文档的名字和从中提取出的文本。 */
data class ExtractedDocument(val name: String, val text: String)

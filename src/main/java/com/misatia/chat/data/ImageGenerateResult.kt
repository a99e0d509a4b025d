/*
 * Pairs a generated image file with the name of the model that produced it.
 */
package com.misatia.chat.data

import java.io.File

data class ImageGenerateResult(val file: File, val model: String)

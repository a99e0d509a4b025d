package com.misatia.chat.data

/**
 * A topic with its label, posting prompt and photo scene.
 */
data class LifeTopic(
    val key: String,
    val label: String,
    val postingPrompt: String,
    val photoScene: String,
    val purpose: PhotoCarrierKind,
)

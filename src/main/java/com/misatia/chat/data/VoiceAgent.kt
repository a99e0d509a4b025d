package com.misatia.chat.data

/** An agent as the voice settings see it: its id (the key of its voice profile) and display name. */
data class VoiceAgent(
    val id: String,
    val name: String,
)

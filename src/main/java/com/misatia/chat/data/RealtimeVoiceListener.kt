/*
 * Callbacks for a realtime voice session: status, transcripts, reply text and errors.
 */
package com.misatia.chat.data

interface RealtimeVoiceListener {
    fun onStatus(status: String, message: String = "")
    fun onUserTranscript(text: String)
    fun onAssistantDelta(text: String)
    fun onAssistantDone(text: String)
    fun onError(message: String)
}

/*
 * Three callbacks for a voice recorder's progress: recording, finished, and an error carrying the
 * exception.
 */
package com.misatia.chat.data;

public interface VoiceRecorderListener {
    void onRecording();

    void onFinished();

    void onError(Exception exception);

}

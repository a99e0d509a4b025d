/*
 * Runnable that defers one call until run. Variants 0 to 2 cast the target to
 * LocalSpeechService.Worker for a start-failed, recording or finished notifier. Any other variant
 * treats it as a Function0 for RealtimeVoiceCallEngine.runOnMainThread.
 */
package com.misatia.chat.data;

import kotlin.jvm.functions.Function0;

public final class WorkerRunnable implements Runnable {
    /**
     * Typed as Object so one class can carry either a Worker or a Function0. A target that does
     * not match the variant fails its cast in run.
     */
    public final Object target;
    public final int variant;

    public WorkerRunnable(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                LocalSpeechService.Worker.notifyStartFailed((LocalSpeechService.Worker) this.target);
                return;
            case 1:
                LocalSpeechService.Worker.notifyRecording((LocalSpeechService.Worker) this.target);
                return;
            case 2:
                LocalSpeechService.Worker.notifyFinished((LocalSpeechService.Worker) this.target);
                return;
            default:
                RealtimeVoiceCallEngine.runOnMainThread((Function0) this.target);
                return;
        }
    }
}

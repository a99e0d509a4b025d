/*
 * Tears down audio playback when a MediaPlayer reports completion. It releases the
 * LoudnessEnhancer held in enhancerState if one is present, then releases the finished player and
 * clears both states. Finally it sets playingState to false. Both variants do the same.
 */
package app.chat.ui5;

import android.media.MediaPlayer;
import android.media.audiofx.LoudnessEnhancer;

import androidx.compose.runtime.MutableState;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final MutableState enhancerState;
    public final MutableState playerState;
    public final MutableState playingState;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.variant) {
            case 0: {
                MutableState mutableState = this.enhancerState;
                LoudnessEnhancer loudnessEnhancer = (LoudnessEnhancer) mutableState.getValue();
                if (loudnessEnhancer != null) {
                    loudnessEnhancer.release();
                }
                mutableState.setValue(null);
                // The player released here is the callback argument, not the value in playerState,
                // which is only cleared.
                mediaPlayer.release();
                this.playerState.setValue(null);
                // Because playingState is set last, observers see playback stopped only after both
                // resources are released and cleared.
                this.playingState.setValue(Boolean.FALSE);
                return;
            }
            default: {
                MutableState mutableState = this.enhancerState;
                LoudnessEnhancer loudnessEnhancer = (LoudnessEnhancer) mutableState.getValue();
                if (loudnessEnhancer != null) {
                    loudnessEnhancer.release();
                }
                mutableState.setValue(null);
                mediaPlayer.release();
                this.playerState.setValue(null);
                this.playingState.setValue(Boolean.FALSE);
                return;
            }
        }
    }

    public PlaybackCompletionListener(MutableState enhancerState, MutableState playerState, MutableState playingState, int variant) {
        this.variant = variant;
        this.enhancerState = enhancerState;
        this.playerState = playerState;
        this.playingState = playingState;
    }
}

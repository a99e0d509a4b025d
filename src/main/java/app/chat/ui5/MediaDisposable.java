/*
 * Releases audio resources when a Compose disposable effect leaves composition. The
 * LoudnessEnhancer held in enhancerState is released first, then the MediaPlayer in playerState,
 * and each state is set to null after its release. Both variants run the same steps.
 */
package app.chat.ui5;

import android.media.MediaPlayer;
import android.media.audiofx.LoudnessEnhancer;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.DisposableEffectResult;

public final class MediaDisposable implements DisposableEffectResult {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final MutableState enhancerState;
    public final MutableState playerState;

    public MediaDisposable(MutableState enhancerState, MutableState playerState, int variant) {
        this.variant = variant;
        this.enhancerState = enhancerState;
        this.playerState = playerState;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0: {
                MutableState mutableState = this.enhancerState;
                LoudnessEnhancer loudnessEnhancer = (LoudnessEnhancer) mutableState.getValue();
                // The holder may already be empty, for example after the completion listener has
                // cleared it, so release is called only on a present object.
                if (loudnessEnhancer != null) {
                    loudnessEnhancer.release();
                }
                // Clearing the state after release stops later readers from reaching a released
                // enhancer. It also makes a second dispose a no-op.
                mutableState.setValue(null);
                MutableState playerHolder = this.playerState;
                MediaPlayer mediaPlayer = (MediaPlayer) playerHolder.getValue();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                playerHolder.setValue(null);
                return;
            }
            default: {
                MutableState mutableState = this.enhancerState;
                LoudnessEnhancer loudnessEnhancer = (LoudnessEnhancer) mutableState.getValue();
                if (loudnessEnhancer != null) {
                    loudnessEnhancer.release();
                }
                mutableState.setValue(null);
                MutableState playerHolder = this.playerState;
                MediaPlayer mediaPlayer = (MediaPlayer) playerHolder.getValue();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                playerHolder.setValue(null);
                return;
            }
        }
    }
}

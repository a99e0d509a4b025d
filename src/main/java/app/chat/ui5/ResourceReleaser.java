/*
 * A DisposableEffect cleanup whose variant decides what the shared MutableState holds and how it
 * is released: a LocalSpeechService is closed, a RealtimeVoiceCallEngine hung up, or a MediaPlayer
 * released. Compose calls dispose when the effect leaves composition or its keys change.
 */
package app.chat.ui5;

import android.media.MediaPlayer;

import com.misatia.chat.data.LocalSpeechService;
import com.misatia.chat.data.RealtimeVoiceCallEngine;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class ResourceReleaser implements DisposableEffectResult {
    public final int variant;
    public final MutableState state;

    public ResourceReleaser(int i, MutableState mutableState) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final void dispose() {
        // A null state value makes variants 0, 1 and 3 do nothing, while variant 2 still writes
        // null.
        switch (this.variant) {
            case 0:
                LocalSpeechService localSpeechService = (LocalSpeechService) this.state.getValue();
                if (localSpeechService != null) {
                    localSpeechService.close();
                    return;
                }
                return;
            case 1:
                RealtimeVoiceCallEngine realtimeVoiceCallEngine = (RealtimeVoiceCallEngine) this.state.getValue();
                if (realtimeVoiceCallEngine != null) {
                    realtimeVoiceCallEngine.hangUp();
                    return;
                }
                return;
            case 2:
                MediaPlayer mediaPlayer = (MediaPlayer) this.state.getValue();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // Only variant 2 clears the state after releasing, so later readers see null
                // instead of a released MediaPlayer; the default variant leaves the released
                // player in the state.
                this.state.setValue(null);
                return;
            default:
                MediaPlayer mediaPlayer2 = (MediaPlayer) this.state.getValue();
                if (mediaPlayer2 != null) {
                    mediaPlayer2.release();
                    return;
                }
                return;
        }
    }
}

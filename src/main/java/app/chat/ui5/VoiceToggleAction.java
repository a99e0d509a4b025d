/*
 * A callback tied to one ChatMessage and one MutableState. Variant 0 flips a Boolean state, but
 * only for voice messages. Every other variant stores the message's imagePath in the state.
 */
package app.chat.ui5;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VoiceToggleAction implements Function0 {

    public final ChatMessage settings;

    public final MutableState state;

    public final int variant;

    public VoiceToggleAction(ChatMessage settings, MutableState state, final int variant) {
        this.variant = variant;
        this.settings = settings;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // For messages of any other type the state is left unchanged, but Unit is still
                // returned.
                if (this.settings.getType() == MessageType.VOICE) {
                    // Toggle voice
                    MutableState state = this.state;
                    state.setValue(!(Boolean) state.getValue());
                }
                return Unit.INSTANCE;
            case 1:
                // Variants 1, 2 and any unlisted value all copy imagePath from the message into
                // the state at call time.
                this.state.setValue(this.settings.imagePath);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(this.settings.imagePath);
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.settings.imagePath);
                return Unit.INSTANCE;
        }
    }
}

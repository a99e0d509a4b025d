/*
 * A menu-item handler that copies a ChatMessage's content to the clipboard and then closes the
 * menu; both variants run exactly the same steps.
 */
package app.chat.ui5;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SendStartAction implements Function0 {
    public final int variant;
    public final MutableState $hasRecordedAudio;
    public final androidx.compose.ui.platform.ClipboardManager $listState;
    public final ChatMessage $rangeToFormat;

    /**
     * Argument order is clipboard, message, menu state, then the variant; the clipboard lands in
     * $listState and the message in $rangeToFormat.
     */
    public SendStartAction(androidx.compose.ui.platform.ClipboardManager clipboard, ChatMessage chatMessage, MutableState mutableState, int i) {
        this.variant = i;
        this.$listState = clipboard;
        this.$rangeToFormat = chatMessage;
        this.$hasRecordedAudio = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The AnnotatedString is built with empty span and paragraph style lists, so only
                // the plain content string reaches the clipboard.
                androidx.compose.ui.text.AnnotatedString annotatedText = new androidx.compose.ui.text.AnnotatedString(this.$rangeToFormat.content, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                this.$listState.setText(annotatedText);
                // The menu closes only after setText returns; if setText throws, it stays open.
                ChatComposeKt.setMenuExpanded(this.$hasRecordedAudio, false);
                break;
            }
            default: {
                androidx.compose.ui.text.AnnotatedString annotatedText = new androidx.compose.ui.text.AnnotatedString(this.$rangeToFormat.content, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                this.$listState.setText(annotatedText);
                ChatComposeKt.setMenuExpanded(this.$hasRecordedAudio, false);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

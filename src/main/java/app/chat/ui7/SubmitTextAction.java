/*
 * Runs a click action that reads three states when invoked and passes their values, with a
 * conversation id fixed at construction, to a four-argument handler.
 */
package app.chat.ui7;

import g8.m_2;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class SubmitTextAction implements Function0 {
    public final long conversationId;
    public final MutableState limitState;
    public final MutableState offsetState;
    public final MutableState textState;
    public final Function4 handler;

    public SubmitTextAction(Function4 handler, long conversationId, MutableState textState, MutableState offsetState, MutableState limitState) {
        this.handler = handler;
        this.conversationId = conversationId;
        this.textState = textState;
        this.offsetState = offsetState;
        this.limitState = limitState;
    }

    /**
     * Arguments go as text, id, offset, limit; offset and limit take any Number and are narrowed
     * by intValue, so a Long of 5000000000 arrives as 705032704.
     */
    @Override
    public Object invoke() {
        // The entered text is trimmed before it is handed on
        handler.invoke(m_2.v1((String) textState.getValue()).toString(), Long.valueOf(conversationId), Integer.valueOf(((Number) offsetState.getValue()).intValue()), Integer.valueOf(((Number) limitState.getValue()).intValue()));
        return Unit.INSTANCE;
    }
}

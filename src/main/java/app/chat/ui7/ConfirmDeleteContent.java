/*
 * Renders a submit control whose click action passes the current text, the conversation id, an
 * offset and a limit to the handler given at construction. Each composition either skips, or
 * reuses a remembered SubmitTextAction and passes it to q5_2.b with an enabled flag.
 */
package app.chat.ui7;

import g8.m_2;
import kotlin.Unit;
import app.chat.coroutines2.q5_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import x0.j_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ConfirmDeleteContent implements Function2 {
    public final long conversationId;
    public final Function4 handler;
    public final MutableState textState;
    public final MutableState offsetState;
    public final MutableState limitState;

    public ConfirmDeleteContent(Function4 handler, long conversationId, MutableState textState, MutableState offsetState, MutableState limitState) {
        this.conversationId = conversationId;
        this.handler = handler;
        this.textState = textState;
        this.offsetState = offsetState;
        this.limitState = limitState;
    }

    /**
     * Takes the Composer and the changed bit mask; if shouldExecute returns false, the group is
     * skipped and nothing is emitted.
     */
    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        if (!((Composer) composer).shouldExecute((intValue & 3) != 2, intValue & 1)) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            Function4 handler = this.handler;
            // The id serves as a remember key and in the enabled check, so an id of 0 or less
            // keeps the control disabled whatever the text.
            long conversationId = this.conversationId;
            Composer composerImpl = (Composer) composer;
            // The non-short-circuit OR makes both changed calls run every time; the states are not
            // keys, since the action reads their values only when clicked.
            boolean changed = composerImpl.changed(handler) | composerImpl.changed(conversationId);
            Object remembered = composerImpl.rememberedValue();
            // A new action is stored when either key changed or the slot holds j_2.a; moving from
            // conversation 5 to 6 rebuilds it.
            if (changed || remembered == j_2.a) {
                remembered = new SubmitTextAction(handler, conversationId, this.textState, this.offsetState, this.limitState);
                composerImpl.updateRememberedValue(remembered);
            }
            // Enabled only with non-blank text and a valid id
            q5_2.b((Function0) remembered, null, true ^ m_2.d1((String) this.textState.getValue()) && conversationId > 0, null, null, null, null, null, ComposableSingletons$MakeListActionSheetScreenKt.submitButtonContent, composer, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}

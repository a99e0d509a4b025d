package app.chat.ui7;

import g8.m_2;
import j7.Unit;
import app.chat.coroutines2.q5_2;
import x0.Composer;
import x0.ComposerImpl;
import x0.MutableState;
import x0.j_2;
import x7.Function0;
import x7.Function2;
import x7.g_2;

public final class ConfirmDeleteContent implements Function2 {
    public final long conversationId;
    public final g_2 handler;
    public final MutableState textState;
    public final MutableState offsetState;
    public final MutableState limitState;

    public ConfirmDeleteContent(g_2 handler, long conversationId, MutableState textState, MutableState offsetState, MutableState limitState) {
        this.conversationId = conversationId;
        this.handler = handler;
        this.textState = textState;
        this.offsetState = offsetState;
        this.limitState = limitState;
    }

    @Override // x7.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        if (!((ComposerImpl) composer).V(intValue & 1, (intValue & 3) != 2)) {
            ((ComposerImpl) composer).Y();
        } else {
            g_2 handler = this.handler;
            long conversationId = this.conversationId;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The non-short-circuit | makes both calls run every time. With || the second call
            // would be skipped whenever the first returns true.
            boolean changed = composerImpl.f(handler) | composerImpl.e(conversationId);
            Object remembered = composerImpl.Q();
            // Only handler and conversationId feed this check, and the three states are captured
            // when the action is first built. Passing different state objects with the same
            // handler and id therefore keeps the earlier action.
            if (changed || remembered == j_2.a) {
                remembered = new SubmitTextAction(handler, conversationId, this.textState, this.offsetState, this.limitState);
                composerImpl.o0(remembered);
            }
            // Enabled only with non-blank text and a valid id
            q5_2.b((Function0) remembered, null, true ^ m_2.d1((String) this.textState.getValue()) && conversationId > 0, null, null, null, null, null, ComposableSingletons$MakeListActionSheetScreenKt.submitButtonContent, composer, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}

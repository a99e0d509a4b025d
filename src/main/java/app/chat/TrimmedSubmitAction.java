/*
 * Gives a no-argument callback that first sets showState to false. It then runs the text held in
 * textState through m_2.v1 and toString, and passes the result to onSubmit; variant 0 checks it
 * with m_2.d1 first.
 */
package app.chat;

import g8.m_2;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TrimmedSubmitAction implements Function0 {
    public final MutableState showState;
    public final MutableState textState;
    public final Function1 onSubmit;
    public final int variant;

    public TrimmedSubmitAction(Function1 onSubmit, MutableState showState, MutableState textState, int i) {
        this.variant = i;
        this.onSubmit = onSubmit;
        this.showState = showState;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.showState.setValue(Boolean.FALSE);
                // showState is already cleared before this check, so it ends false even when
                // nothing is submitted. onSubmit runs only when m_2.d1 returns false for the
                // current text.
                if (!m_2.d1((String) this.textState.getValue())) {
                    String trimmed = m_2.v1((String) this.textState.getValue()).toString();
                    this.onSubmit.invoke(trimmed);
                }
                return Unit.INSTANCE;
            default:
                this.showState.setValue(Boolean.FALSE);
                // Any variant other than 0 skips the m_2.d1 check, so onSubmit runs on every
                // invoke.
                String trimmed2 = m_2.v1((String) this.textState.getValue()).toString();
                this.onSubmit.invoke(trimmed2);
                return Unit.INSTANCE;
        }
    }
}

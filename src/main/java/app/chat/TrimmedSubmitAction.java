package app.chat;

import g8.m_2;

import j7.e0_2;

import x0.z0_2;

import x7.a_2;
import x7.c_2;

/**
 * Both variants set showState to false before calling onSubmit, so it is already false even if
 * onSubmit throws.
 */
public final class TrimmedSubmitAction implements a_2 {
    public final z0_2 showState;
    public final z0_2 textState;
    public final c_2 onSubmit;
    public final int variant;

    public TrimmedSubmitAction(c_2 onSubmit, z0_2 showState, z0_2 textState, int i) {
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
                // Variant 0 calls onSubmit only when m_2.d1 returns false for the current text.
                // The default branch calls it for every text.
                if (!m_2.d1((String) this.textState.getValue())) {
                    String trimmed = m_2.v1((String) this.textState.getValue()).toString();
                    this.onSubmit.invoke(trimmed);
                }
                return e0_2.a;
            default:
                this.showState.setValue(Boolean.FALSE);
                String trimmed2 = m_2.v1((String) this.textState.getValue()).toString();
                this.onSubmit.invoke(trimmed2);
                return e0_2.a;
        }
    }
}

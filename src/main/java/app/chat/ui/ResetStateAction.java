/*
 * Action that clears earlier results and launches a PersonaGenerateTask in the given coroutine
 * scope. In variant 0, if the check on the input string is true, only a prompt message is written
 * and nothing starts. Otherwise it marks busy, clears the message, result, preview and detail,
 * cancels any Job held in jobState, and then launches. Variant 1 follows the same cancel, clear
 * and launch order with the states in other roles. The two constructors differ only in whether
 * Context comes before or after detailState, and that order alone picks the variant.
 */
package app.chat.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

// The states play different roles in the two variants; names follow variant 0.
public final class ResetStateAction implements Function0 {
    public final int variant;
    public final CoroutineScope scope;
    public final MutableState inputState;
    public final MutableState messageState;
    public final MutableState busyState;
    public final MutableState resultState;
    public final MutableState jobState;
    public final MutableState previewState;
    public final Context context;
    public final MutableState detailState;
    public final MutableState sourceState;

    /**
     * Context before detailState selects variant 1.
     */
    public ResetStateAction(CoroutineScope scope, MutableState inputState, MutableState messageState, MutableState busyState, MutableState resultState, MutableState jobState, MutableState previewState, Context context, MutableState detailState, MutableState sourceState) {
        this.variant = 1;
        this.scope = scope;
        this.inputState = inputState;
        this.messageState = messageState;
        this.busyState = busyState;
        this.resultState = resultState;
        this.jobState = jobState;
        this.previewState = previewState;
        this.context = context;
        this.detailState = detailState;
        this.sourceState = sourceState;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.variant) {
            case 0:
                // When this check is true, busy and job state are left as they were and no task is
                // launched.
                if (g8.m_2.d1((String) this.inputState.getValue())) {
                    this.messageState.setValue("先写一句你想要的智能体是什么样子");
                } else {
                    this.busyState.setValue(Boolean.TRUE);
                    this.messageState.setValue(null);
                    this.resultState.setValue(null);
                    // A run stored in jobState is cancelled before the slot is cleared; an empty
                    // slot skips the cancel.
                    Job current = (Job) this.jobState.getValue();
                    if (current != null) {
                        current.cancel((CancellationException) null);
                    }
                    this.jobState.setValue(null);
                    this.previewState.setValue(null);
                    this.detailState.setValue(null);
                    // The task receives the same state objects this action clears, in its own
                    // order. The trailing 0 equals this action's variant.
                    j8.w_2.t(this.scope, null, new PersonaGenerateTask(this.context, this.inputState, this.busyState, this.scope, this.resultState, this.sourceState, this.detailState, this.previewState, this.jobState, this.messageState, null, 0), 3);
                }
                unit = Unit.INSTANCE;
                break;
            default:
                // In this variant inputState takes the busy flag and resultState holds the running
                // Job.
                this.inputState.setValue(Boolean.TRUE);
                this.messageState.setValue(null);
                this.busyState.setValue(null);
                Job current2 = (Job) this.resultState.getValue();
                if (current2 != null) {
                    current2.cancel((CancellationException) null);
                }
                this.resultState.setValue(null);
                this.jobState.setValue(null);
                this.previewState.setValue(null);
                // Same launch as variant 0 with the states in a different order and a trailing 1.
                j8.w_2.t(this.scope, null, new PersonaGenerateTask(this.context, this.detailState, this.inputState, this.scope, this.messageState, this.busyState, this.previewState, this.jobState, this.resultState, this.sourceState, null, 1), 3);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }

    /**
     * detailState before Context selects variant 0.
     */
    public ResetStateAction(CoroutineScope scope, MutableState inputState, MutableState messageState, MutableState busyState, MutableState resultState, MutableState jobState, MutableState previewState, MutableState detailState, Context context, MutableState sourceState) {
        this.variant = 0;
        this.scope = scope;
        this.inputState = inputState;
        this.messageState = messageState;
        this.busyState = busyState;
        this.resultState = resultState;
        this.jobState = jobState;
        this.previewState = previewState;
        this.detailState = detailState;
        this.context = context;
        this.sourceState = sourceState;
    }
}

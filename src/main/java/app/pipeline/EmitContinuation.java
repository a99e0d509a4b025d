/*
 * Stores the suspended state of a call to ChatFlowCollector.emit and re-enters that call when
 * resumed. It records the resumed result and a label.
 */
package app.pipeline;

import app.chat.ui3.ChatFlowCollector;

import kotlin.coroutines.Continuation;

import p7.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl{public final ChatFlowCollector collector;public Object result;public int label;
/**
 * Before calling emit again with null and itself, invokeSuspend sets the sign bit of label, the
 * flag Kotlin suspend state machines test to recognise a resumed call rather than a fresh one.
 */
public EmitContinuation(ChatFlowCollector collector,Continuation continuation){super(continuation);this.collector=collector;}@Override public final Object invokeSuspend(Object result){this.result=result;this.label|=Integer.MIN_VALUE;return this.collector.emit(null,this);}}

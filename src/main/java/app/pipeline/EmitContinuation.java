package app.pipeline;

import app.chat.coroutines.ChatCollector;

import kotlin.coroutines.Continuation;

import p7.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl{public final ChatCollector collector;public Object result;public int label;
/**
 * Records the result and sets label's sign bit, then re-enters emit with this continuation.
 */
public EmitContinuation(ChatCollector collector,Continuation continuation){super(continuation);this.collector=collector;}@Override public final Object invokeSuspend(Object result){this.result=result;this.label|=Integer.MIN_VALUE;return this.collector.emit(null,this);}}

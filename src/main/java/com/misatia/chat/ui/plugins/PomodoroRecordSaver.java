/*
 * Writes one PomodoroRecord into DataStore preferences as a two-argument suspend lambda. invoke
 * first calls create, which makes a new instance holding the MutablePreferences in value. It then
 * runs invokeSuspend on that copy, which encodes the record to JSON with PomodoroTracker's shared
 * json instance. The string is stored under PomodoroTracker.recordKey. The write never suspends,
 * so the body runs to completion in one step.
 */
package com.misatia.chat.ui.plugins;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Stores the serialized record under the record key of the received target.
 */
public final class PomodoroRecordSaver extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PomodoroRecord record;

    /**
     * Set by create to the preferences being edited and read back only in invokeSuspend.
     */
    public Object value;

    public PomodoroRecordSaver(PomodoroRecord record, Continuation continuation) {
        super(2, continuation);
        this.record = record;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        // A new instance per call keeps each edit's preferences apart from this one's.
        PomodoroRecordSaver clone = new PomodoroRecordSaver(record, continuation);
        clone.value = value;
        return clone;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((PomodoroRecordSaver) create((androidx.datastore.preferences.core.MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        final androidx.datastore.preferences.core.MutablePreferences collector = (androidx.datastore.preferences.core.MutablePreferences) this.value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume result is rethrown before any write happens.
        kotlin.ResultKt.throwOnFailure(result);
        // Saving again replaces the earlier string under the same key.
        collector.set(PomodoroTracker.recordKey, PomodoroTracker.json.encodeToString(PomodoroRecord.Companion.serializer(), record));
        return Unit.INSTANCE;
    }
}
